/*
 * Pairs an account identifier with a password and carries both across a Parcel. The constructor
 * normalizes and validates the two values, equals and hashCode compare them together, and
 * writeToParcel writes them as fields 1 and 2 for CREATOR to rebuild.
 */
package auth.signin;

import internal.ObjectUtils;
import app.signin.internal.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelableFields;
import safeparcel.ParcelWriter;

import java.util.Arrays;

/**
 * An account identifier and password pair.
 */
@ParcelableFields.ClassTag(creator = "SignInPasswordCreator")
public class SignInPassword extends AbstractSafeParcelable {
  public static final Parcelable.Creator<SignInPassword> CREATOR =
      new SignInPasswordParcelCreator();

  @ParcelableFields.FieldTag(getter = "getId", id = 1)
  public final String id;

  @ParcelableFields.FieldTag(getter = "getPassword", id = 2)
  public final String password;

  @ParcelableFields.ConstructorTag
  public SignInPassword(
      @ParcelableFields.ParamTag(id = 1) String id,
      @ParcelableFields.ParamTag(id = 2) String password) {
    // The id is null-checked, then trimmed, then checked for emptiness. Surrounding whitespace is
    // therefore stripped before storing: an id of only spaces trims to an empty string and fails,
    // and " x " is stored as "x", so it equals an instance built with "x".
    this.id = Preconditions.checkNotEmpty(Preconditions
        .checkNotNull(id, "Account identifier cannot be null").trim(),
        "Account identifier cannot be empty");
    // The password is not trimmed, so leading or trailing spaces stay part of it and change equals
    // and hashCode.
    this.password = Preconditions.checkNotEmpty(password);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (!(other instanceof SignInPassword)) {
      return false;
    }
    SignInPassword that = (SignInPassword) other;
    return ObjectUtils.equal(this.id, that.id)
        && ObjectUtils.equal(this.password, that.password);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(
        new Object[] {id, password});
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = ParcelWriter.beginObjectHeader(parcel);
    // Ids 1 and 2 match the FieldTag and ParamTag ids above.
    ParcelWriter.writeString(parcel, 1, getId(), false);
    ParcelWriter.writeString(parcel, 2, getPassword(), false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }

  public String getId() {
    return id;
  }

  public String getPassword() {
    return password;
  }
}
