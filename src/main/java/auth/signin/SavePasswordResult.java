/*
 * Holds the PendingIntent returned by a save-password call and carries it across a Parcel. The
 * constructor passes the intent through Preconditions.checkNotNull, equality and hashing depend on
 * that intent alone, and writeToParcel stores it as field 1 inside an object header for CREATOR to
 * rebuild.
 */
package auth.signin;

import internal.ObjectUtils;
import app.signin.internal.Preconditions;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelableFields;
import safeparcel.ParcelWriter;

import java.util.Arrays;

/**
 * The result of {@link SavePasswordClient#savePassword}. It holds the {@link #getPendingIntent()}
 * used to let the user save the credential.
 */
@ParcelableFields.ClassTag(creator = "SavePasswordResultCreator")
public class SavePasswordResult extends AbstractSafeParcelable {
  public static final Parcelable.Creator<SavePasswordResult> CREATOR =
      new SavePasswordResultParcelCreator();

  /**
   * Id 1 must match the ParamTag id on the constructor and the field id used in writeToParcel, so
   * a written intent maps back to the same slot.
   */
  @ParcelableFields.FieldTag(getter = "getPendingIntent", id = 1)
  public final PendingIntent pendingIntent;

  @ParcelableFields.ConstructorTag
  public SavePasswordResult(
      @ParcelableFields.ParamTag(id = 1) PendingIntent pendingIntent) {
    this.pendingIntent = Preconditions.checkNotNull(pendingIntent);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (!(other instanceof SavePasswordResult)) {
      return false;
    }
    SavePasswordResult that = (SavePasswordResult) other;
    return ObjectUtils.equal(this.pendingIntent, that.pendingIntent);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {pendingIntent});
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = ParcelWriter.beginObjectHeader(parcel);
    // The header value from beginObjectHeader must be handed to finishObjectHeader after all
    // fields are written, or the object is not closed.
    ParcelWriter.writeParcelable(parcel, 1, getPendingIntent(),
        flags, false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }
  /** Returns an intent to launch to let the user save the password. */
  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }
}
