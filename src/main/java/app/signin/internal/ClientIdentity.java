/*
 * Pairs a process id with an optional package name and carries them through a Parcel as fields 1
 * and 2, which ClientIdentityCreator reads back by the same ids into the two-argument constructor.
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
import safeparcel.SafeParcelable.Version;

/** Metadata that identifies the client application. */
@ParcelableClass(creator = "ClientIdentityCreator")
@KeepAnnotation
@Version(1000)
public class ClientIdentity extends AbstractSafeParcelable {

  @NonNull
  @KeepAnnotation
  public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();

  /**
   * Defaults to 0 when a parcel lacks field 1, the same value the creator starts from before
   * reading.
   */
  @KeepAnnotation
  @Field(id = 1, defaultValueUnchecked = "0")
  public final int pid;

  /**
   * Defaults to null when a parcel lacks field 2, matching the creator's starting value.
   */
  @KeepAnnotation
  @Nullable
  @Field(id = 2, defaultValueUnchecked = "null")
  public final String packageName;

  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    int objectHeaderStart = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeInt(parcel, 1, this.pid);
    ParcelWriter.writeString(parcel, 2, this.packageName, false);
    ParcelWriter.finishObjectHeader(parcel, objectHeaderStart);
  }

  @Constructor
  public ClientIdentity(
      @ConstructorParameter(id = 1) int pid,
      @ConstructorParameter(id = 2) @Nullable String packageName) {
    this.pid = pid;
    this.packageName = packageName;
  }

  @Override
  public final boolean equals(@Nullable Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ClientIdentity)) {
      return false;
    }
    // Both parts must match; packageName goes through ObjectUtils.equal since either side may be
    // null.
    return ((ClientIdentity) obj).pid == this.pid
        && ObjectUtils.equal(((ClientIdentity) obj).packageName, this.packageName);
  }

  @Override
  public final int hashCode() {
    // Hashing pid alone agrees with equals, since equal identities always share a pid.
    return this.pid;
  }

  @NonNull
  @Override
  public final String toString() {
    String packageName = this.packageName;
    // String concatenation prints a null name as null, e.g. pid 42 without a name gives 42:null.
    return pid + ":" + packageName;
  }
}
