/*
 * Carries an extras Bundle, a Feature array, a version number and an optional
 * ConnectionTelemetryConfiguration through a Parcel as fields 1 to 4; ConnectionInfoCreator reads
 * those ids back into the four-argument constructor. The fields are public and not final, so
 * holders may change them after construction.
 */
package app.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import common.Feature;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.ConstructorParameter;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.ParcelableClass;

/** Connection details: extras, features, version and telemetry configuration. */
@ParcelableClass(creator = "ConnectionInfoCreator")
public final class ConnectionInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();

  @Field(id = 1)
  public Bundle extras;

  @Field(id = 2)
  public Feature[] features;

  @Field(id = 3, defaultValue = "0")
  public int version;

  @Nullable
  @Field(id = 4)
  public ConnectionTelemetryConfiguration telemetryConfiguration;

  /**
   * Leaves extras, features and telemetryConfiguration null and version 0, the same values the
   * creator uses when a field is missing.
   */
  public ConnectionInfo() {}

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int objectHeaderStart = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeBundle(parcel, 1, this.extras, false);
    // The caller's flags are passed on to the array elements and, below, to the nested
    // configuration.
    ParcelWriter.writeTypedArray(parcel, 2, this.features, flags, false);
    ParcelWriter.writeInt(parcel, 3, this.version);
    ParcelWriter.writeParcelable(parcel, 4, this.telemetryConfiguration, flags, false);
    ParcelWriter.finishObjectHeader(parcel, objectHeaderStart);
  }

  @Constructor
  public ConnectionInfo(
      @ConstructorParameter(id = 1) Bundle extras,
      @ConstructorParameter(id = 2) Feature[] features,
      @ConstructorParameter(id = 3) int version,
      @Nullable
          @ConstructorParameter(id = 4) ConnectionTelemetryConfiguration telemetryConfiguration) {
    this.extras = extras;
    this.features = features;
    this.version = version;
    this.telemetryConfiguration = telemetryConfiguration;
  }
}
