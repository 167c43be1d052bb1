package auth.signin;

import internal.ObjectUtils;
import app.signin.internal.Preconditions;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelableFields;
import safeparcel.ParcelWriter;

import java.util.Arrays;

/**
 * A credential which can be used for authentication. It may hold a password or an ID token, and
 * profile information such as a display name.
 */

@ParcelableFields.ClassTag(creator = "SignInCredentialCreator")
public final class SignInCredential extends AbstractSafeParcelable {
  /**
   * Rebuilds a credential from a parcel. Ids 1 to 7 must match writeToParcel.
   */
  public static final Parcelable.Creator<SignInCredential> CREATOR =
      new SignInCredentialParcelCreator();

  /** The identifier for this credential. */
  @ParcelableFields.FieldTag(getter = "getId", id = 1)
  public final String id;

  /** A display friendly name for the user represented by this credential. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getDisplayName", id = 2)
  public final String displayName;

  /** The given name of the user represented by this credential. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getGivenName", id = 3)
  public final String givenName;

  /**
   * The family name of the user represented by this credential (also called the surname or last
   * name in some cultures).
   */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getFamilyName", id = 4)
  public final String familyName;

  /** The URI of the profile picture of the user represented by this credential. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getProfilePictureUri", id = 5)
  public final Uri profilePictureUri;

  /** The password. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getPassword", id = 6)
  public final String password;

  /** The Google ID token. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getGoogleIdToken", id = 7)
  public final String googleIdToken;

  /**
   * Every field except id may be null, so a credential can hold a password, an ID token, both or
   * neither.
   */
  @ParcelableFields.ConstructorTag
  public SignInCredential(
      @ParcelableFields.ParamTag(id = 1) String id,
      @Nullable @ParcelableFields.ParamTag(id = 2) String displayName,
      @Nullable @ParcelableFields.ParamTag(id = 3) String givenName,
      @Nullable @ParcelableFields.ParamTag(id = 4) String familyName,
      @Nullable @ParcelableFields.ParamTag(id = 5) Uri profilePictureUri,
      @Nullable @ParcelableFields.ParamTag(id = 6) String password,
      @Nullable @ParcelableFields.ParamTag(id = 7) String googleIdToken) {
    // An empty id is rejected. Nothing here trims it, unlike SignInPassword.
    this.id = Preconditions.checkNotEmpty(id);
    this.displayName = displayName;
    this.givenName = givenName;
    this.familyName = familyName;
    this.profilePictureUri = profilePictureUri;
    this.password = password;
    this.googleIdToken = googleIdToken;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (!(other instanceof SignInCredential)) {
      return false;
    }
    SignInCredential that = (SignInCredential) other;
    // The password and ID token count toward equality, so two credentials for the same id with
    // different secrets are not equal.
    return ObjectUtils.equal(this.id, that.id)
        && ObjectUtils.equal(this.displayName, that.displayName)
        && ObjectUtils.equal(this.givenName, that.givenName)
        && ObjectUtils.equal(this.familyName, that.familyName)
        && ObjectUtils.equal(this.profilePictureUri, that.profilePictureUri)
        && ObjectUtils.equal(this.password, that.password)
        && ObjectUtils.equal(this.googleIdToken, that.googleIdToken);
  }

  /** Returns the given name, if present. */
  @Nullable
  public final String getGivenName() {
    return givenName;
  }

  /** Returns a display-friendly name for the identity represented by this credential. */
  @Nullable
  public final String getDisplayName() {
    return displayName;
  }

  /** The family name (also called the surname or last name in some cultures). */
  @Nullable
  public final String getFamilyName() {
    return familyName;
  }

  /** Returns the id for the account represented by this credential. */
  public final String getId() {
    return id;
  }

  /**
   * Returns the Google ID token, if present.
   */
  @Nullable
  public final String getGoogleIdToken() {
    return googleIdToken;
  }

  /** Returns the password, if present. */
  @Nullable
  public final String getPassword() {
    return password;
  }

  /** Returns the profile picture of the user as a URI. */
  @Nullable
  public final Uri getProfilePictureUri() {
    return profilePictureUri;
  }

  @Override
  public final int hashCode() {
    // Uses the same seven fields as equals, so equal credentials always hash the same.
    return Arrays.hashCode(
        new Object[] {
          id,
          displayName,
          givenName,
          familyName,
          profilePictureUri,
          password,
          googleIdToken
        });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Ids 1 to 7 must match the ParamTag ids on the constructor.
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeString(parcel, 1, getId(), false);
    ParcelWriter.writeString(parcel, 2, getDisplayName(), false);
    ParcelWriter.writeString(parcel, 3, getGivenName(), false);
    ParcelWriter.writeString(parcel, 4, getFamilyName(), false);
    // The profile picture Uri is written as a nested parcelable with the same flags.
    ParcelWriter.writeParcelable(parcel, 5, getProfilePictureUri(), flags, false);
    ParcelWriter.writeString(parcel, 6, getPassword(), false);
    ParcelWriter.writeString(parcel, 7, getGoogleIdToken(), false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }
}
