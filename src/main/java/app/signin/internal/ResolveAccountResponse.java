/*
 * Carries the outcome of resolving an account: a version code, an optional binder for an account
 * accessor, a ConnectionResult and two flags, written to a Parcel as fields 1 to 5. The binder is
 * kept raw and turned into an AccountAccessor only when getAccountAccessor is called, and equality
 * looks at the connection result and that converted accessor.
 */
package app.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import common.ConnectionResult;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.ConstructorParameter;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.ParcelableClass;
import safeparcel.SafeParcelable.VersionField;

/** Response parcelable from the bound service to resolve an account */
@ParcelableClass(creator = "ResolveAccountResponseCreator")
public final class ResolveAccountResponse extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ResolveAccountResponse> CREATOR =
      new ResolveAccountResponseCreator();

  @VersionField(id = 1)
  public final int versionCode;

  /**
   * Kept as a raw IBinder so it can be written with writeIBinder; it may be null.
   */
  @Nullable
  @Field(id = 2)
  public final IBinder accountAccessor;

  @Field(id = 3, getter = "getConnectionResult")
  public final ConnectionResult connectionResult;

  @Field(id = 4, getter = "getSaveDefaultAccount")
  public final boolean saveDefaultAccount;

  @Field(id = 5, getter = "isFromCrossClientAuth")
  public final boolean fromCrossClientAuth;

  @Constructor
  public ResolveAccountResponse(
      @ConstructorParameter(id = 1) int versionCode,
      @Nullable @ConstructorParameter(id = 2)
          IBinder accountAccessor,
      @ConstructorParameter(id = 3)
          ConnectionResult connectionResult,
      @ConstructorParameter(id = 4) boolean saveDefaultAccount,
      @ConstructorParameter(id = 5) boolean fromCrossClientAuth) {
    this.versionCode = versionCode;
    this.accountAccessor = accountAccessor;
    this.connectionResult = connectionResult;
    this.saveDefaultAccount = saveDefaultAccount;
    this.fromCrossClientAuth = fromCrossClientAuth;
  }

  public final ConnectionResult getConnectionResult() {
    return this.connectionResult;
  }

  @Nullable
  public final AccountAccessor getAccountAccessor() {
    IBinder accountAccessor = this.accountAccessor;
    // Without a binder there is nothing to convert, so null is returned instead of calling
    // asInterface.
    if (accountAccessor == null) {
      return null;
    }
    // Each call converts again through AccountAccessor.Stub.asInterface, so repeated calls need
    // not return the same object.
    return AccountAccessor.Stub.asInterface(accountAccessor);
  }

  public final boolean getSaveDefaultAccount() {
    return this.saveDefaultAccount;
  }

  public final boolean isFromCrossClientAuth() {
    return this.fromCrossClientAuth;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int objectHeaderStart = ParcelWriter.beginObjectHeader(dest);
    ParcelWriter.writeInt(dest, 1, this.versionCode);
    ParcelWriter.writeIBinder(dest, 2, this.accountAccessor, false);
    ParcelWriter.writeParcelable(dest, 3, this.connectionResult, flags, false);
    ParcelWriter.writeBoolean(dest, 4, this.saveDefaultAccount);
    ParcelWriter.writeBoolean(dest, 5, this.fromCrossClientAuth);
    ParcelWriter.finishObjectHeader(dest, objectHeaderStart);
  }

  @Override
  public final boolean equals(@Nullable Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ResolveAccountResponse)) {
      return false;
    }
    ResolveAccountResponse other = (ResolveAccountResponse) obj;
    // versionCode and both flags are left out, so two responses with the same ConnectionResult and
    // no binders are equal whatever saveDefaultAccount holds.
    return this.connectionResult.equals(other.connectionResult)
        && ObjectUtils.equal(getAccountAccessor(), other.getAccountAccessor());
  }
}
