package auth.signin;

import app.signin.internal.Preconditions;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelableFields;
import safeparcel.ParcelWriter;

/**
 * The result of {@link SignInClient#beginSignIn}. It holds the {@link #getPendingIntent()} used
 * to let the user select a credential; the selected credential can then be read with {@link
 * SignInClient#getSignInCredentialFromIntent}.
 */
@ParcelableFields.ClassTag(creator = "BeginSignInResultCreator")
public final class BeginSignInResult extends AbstractSafeParcelable {
  /**
   * Rebuilds the result from a parcel by matching field id 1.
   */
  public static final Parcelable.Creator<BeginSignInResult> CREATOR =
      new BeginSignInResultParcelCreator();

  @ParcelableFields.FieldTag(getter = "getPendingIntent", id = 1)
  public final PendingIntent pendingIntent;

  @ParcelableFields.ConstructorTag
  public BeginSignInResult(
      @ParcelableFields.ParamTag(id = 1) PendingIntent pendingIntent) {
    // A pending intent is always present. A parcel without field 1 fails to read here.
    this.pendingIntent = Preconditions.checkNotNull(pendingIntent);
  }

  /** Returns an intent to launch to get user permission to sign-in. */
  public final PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Field id 1 must match the ParamTag id on the constructor.
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter
        .writeParcelable(parcel, 1, getPendingIntent(), flags, false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }
}
