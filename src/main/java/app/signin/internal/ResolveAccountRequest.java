/*
 * Bundles the account to resolve, a session id and an optional GoogleSignInAccount hint with a
 * version code, written to a Parcel as fields 1 to 4 that ResolveAccountRequestCreator reads back.
 * Fresh requests come from the three-argument constructor, which fixes the version code; the
 * four-argument one takes the version as read from the parcel.
 */
package app.signin.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.ConstructorParameter;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.ParcelableClass;
import safeparcel.SafeParcelable.VersionField;

/** Request parcelable to resolve an account. */
@ParcelableClass(creator = "ResolveAccountRequestCreator")
public final class ResolveAccountRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ResolveAccountRequest> CREATOR =
      new ResolveAccountRequestCreator();

  /**
   * Holds 2 for requests made through the short constructor, or whatever field 1 held when read
   * from a parcel, with 0 if that field was absent.
   */
  @VersionField(id = 1)
  public final int versionCode;

  @Field(id = 2, getter = "getAccount")
  public final Account account;

  @Field(id = 3, getter = "getSessionId")
  public final int sessionId;

  @Nullable
  @Field(id = 4, getter = "getSignInAccountHint")
  public final GoogleSignInAccount signInAccountHint;

  @Constructor
  public ResolveAccountRequest(
      @ConstructorParameter(id = 1) int versionCode,
      @ConstructorParameter(id = 2) Account account,
      @ConstructorParameter(id = 3) int sessionId,
      @Nullable @ConstructorParameter(id = 4)
          GoogleSignInAccount signInAccountHint) {
    this.versionCode = versionCode;
    this.account = account;
    this.sessionId = sessionId;
    this.signInAccountHint = signInAccountHint;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int objectHeaderStart = ParcelWriter.beginObjectHeader(dest);
    ParcelWriter.writeInt(dest, 1, this.versionCode);
    ParcelWriter.writeParcelable(dest, 2, this.account, flags, false);
    ParcelWriter.writeInt(dest, 3, this.sessionId);
    // The hint is handed to the writer as is, including when it is null.
    ParcelWriter.writeParcelable(dest, 4, this.signInAccountHint, flags, false);
    ParcelWriter.finishObjectHeader(dest, objectHeaderStart);
  }

  /**
   * For example, new ResolveAccountRequest(account, 7, null) yields versionCode 2, sessionId 7 and
   * no hint.
   */
  public ResolveAccountRequest(Account account, int sessionId, @Nullable GoogleSignInAccount signInAccountHint) {
    this(2, account, sessionId, signInAccountHint);
  }
}
