/*
 * Holds the telemetry settings for one connection: a RootTelemetryConfiguration, switches for
 * method invocation and method timing telemetry, allow and disallow lists of method keys, and a
 * cap on logged invocations. Every field is final and set once by the constructor. writeToParcel
 * sends them as fields 1 to 6, taking all but the root through the getters named in the @Field
 * annotations, and ConnectionInfoCreator reads a nested instance back through CREATOR.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotation.KeepAnnotation;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.ConstructorParameter;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.ParcelableClass;

/** A parcelable represent the configuration for the telemetry logging for a connection. */
@ParcelableClass(creator = "ConnectionTelemetryConfigurationCreator")
@KeepAnnotation
public class ConnectionTelemetryConfiguration extends AbstractSafeParcelable {

  /**
   * ConnectionInfoCreator hands this creator to ParcelReader when it meets field 4 of a
   * ConnectionInfo.
   */
  @NonNull
  @KeepAnnotation
  public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR =
      new ConnectionTelemetryConfigurationCreator();

  /**
   * Each getter attribute names the accessor below that returns the field, e.g.
   * getRootTelemetryConfiguration for id 1.
   */
  @Field(id = 1, getter = "getRootTelemetryConfiguration")
  public final RootTelemetryConfiguration rootTelemetryConfiguration;

  @Field(id = 2, getter = "getMethodInvocationTelemetryEnabled")
  public final boolean methodInvocationTelemetryEnabled;

  @Field(id = 3, getter = "getMethodTimingTelemetryEnabled")
  public final boolean methodTimingTelemetryEnabled;

  /**
   * May be null, so readers have to handle a missing list as well as an empty one.
   */
  @Field(id = 4, getter = "getMethodInvocationMethodKeyAllowlist")
  @Nullable
  public final int[] methodInvocationMethodKeyAllowlist;

  @Field(id = 5, getter = "getMaxMethodInvocationsLogged")
  public final int maxMethodInvocationsLogged;

  /**
   * Nullable like the allowlist and written last, at id 6, after the count at id 5.
   */
  @Field(id = 6, getter = "getMethodInvocationMethodKeyDisallowlist")
  @Nullable
  public final int[] methodInvocationMethodKeyDisallowlist;

  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    int objectHeaderStart = ParcelWriter.beginObjectHeader(parcel);
    // The root is written straight from the field, the other five through their getters, which
    // return the stored values unchanged.
    ParcelWriter.writeParcelable(parcel, 1, this.rootTelemetryConfiguration, flags, false);
    ParcelWriter.writeBoolean(parcel, 2, getMethodInvocationTelemetryEnabled());
    ParcelWriter.writeBoolean(parcel, 3, getMethodTimingTelemetryEnabled());
    ParcelWriter.writeIntArray(parcel, 4, getMethodInvocationMethodKeyAllowlist(), false);
    ParcelWriter.writeInt(parcel, 5, getMaxMethodInvocationsLogged());
    ParcelWriter.writeIntArray(parcel, 6, getMethodInvocationMethodKeyDisallowlist(), false);
    ParcelWriter.finishObjectHeader(parcel, objectHeaderStart);
  }

  /**
   * The arrays are stored by reference, so the caller's arrays and this object share their
   * contents.
   */
  @Constructor
  public ConnectionTelemetryConfiguration(
      @ConstructorParameter(id = 1) @NonNull
          RootTelemetryConfiguration rootTelemetryConfiguration,
      @ConstructorParameter(id = 2) boolean methodInvocationTelemetryEnabled,
      @ConstructorParameter(id = 3) boolean methodTimingTelemetryEnabled,
      @ConstructorParameter(id = 4) @Nullable int[] methodInvocationMethodKeyAllowlist,
      @ConstructorParameter(id = 5) int maxMethodInvocationsLogged,
      @ConstructorParameter(id = 6) @Nullable
          int[] methodInvocationMethodKeyDisallowlist) {
    this.rootTelemetryConfiguration = rootTelemetryConfiguration;
    this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
    this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
    this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
    this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
    this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
  }

  /** @return The maximum number of method invocations logged during a connection. */
  @KeepAnnotation
  public int getMaxMethodInvocationsLogged() {
    return this.maxMethodInvocationsLogged;
  }

  /** @return The keys of the methods for which invocations are logged. */
  @KeepAnnotation
  @Nullable
  public int[] getMethodInvocationMethodKeyAllowlist() {
    // Returns the stored array itself; changing its elements changes what this configuration
    // reports and writes.
    return this.methodInvocationMethodKeyAllowlist;
  }

  /** @return The keys of the methods for which invocations are not logged. */
  @KeepAnnotation
  @Nullable
  public int[] getMethodInvocationMethodKeyDisallowlist() {
    return this.methodInvocationMethodKeyDisallowlist;
  }

  /** @return Whether method invocation telemetry is enabled. */
  @KeepAnnotation
  public boolean getMethodInvocationTelemetryEnabled() {
    return this.methodInvocationTelemetryEnabled;
  }

  /** @return Whether method timing telemetry is enabled. */
  @KeepAnnotation
  public boolean getMethodTimingTelemetryEnabled() {
    return this.methodTimingTelemetryEnabled;
  }

  @NonNull
  public final RootTelemetryConfiguration getRootTelemetryConfiguration() {
    return this.rootTelemetryConfiguration;
  }
}
