package auth.signin;

import internal.ObjectUtils;
import app.signin.internal.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelableFields;
import safeparcel.ParcelWriter;

import java.util.Arrays;

/**
 * The options to initiate interaction with the user for saving a password credential, passed to
 * {@link SavePasswordClient#savePassword(SavePasswordRequest)}.
 */
@ParcelableFields.ClassTag(creator = "SavePasswordRequestCreator")
public class SavePasswordRequest extends AbstractSafeParcelable {
  /**
   * Rebuilds the request from a parcel. Field ids must match writeToParcel.
   */
  public static final Parcelable.Creator<SavePasswordRequest> CREATOR =
      new SavePasswordRequestParcelCreator();

  /** The password credential to be saved. */
  @ParcelableFields.FieldTag(getter = "getSignInPassword", id = 1)
  public final SignInPassword signInPassword;

  /** A session identifier that ties related calls together. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getSessionId", id = 2)
  public final String sessionId;

  @ParcelableFields.ConstructorTag
  public SavePasswordRequest(
      @ParcelableFields.ParamTag(id = 1) SignInPassword signInPassword,
      @Nullable @ParcelableFields.ParamTag(id = 2) String sessionId) {
    // A password credential is required. A parcel without field 1 fails to read here.
    this.signInPassword = Preconditions.checkNotNull(signInPassword);
    this.sessionId = sessionId;
  }

  /**
   * Returns a new {@link SavePasswordRequestBuilder}.
   */
  public static SavePasswordRequestBuilder builder() {
    return new SavePasswordRequestBuilder();
  }

  /**
   * Copies the credential and the session id, so building straight away gives an equal request.
   */
  public static SavePasswordRequestBuilder toBuilder(SavePasswordRequest request) {
    Preconditions.checkNotNull(request);
    SavePasswordRequestBuilder builder = new SavePasswordRequestBuilder();
    builder.setSignInPassword(request.getSignInPassword());
    String sessionId = request.sessionId;
    // The builder's session id starts as null, so skipping the setter for null gives the same
    // result.
    if (sessionId != null) {
      // If sessionId is something other than the default value, propagate it.
      builder.setSessionId(sessionId);
    }
    return builder;
  }

  public SignInPassword getSignInPassword() {
    return signInPassword;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (!(other instanceof SavePasswordRequest)) {
      return false;
    }
    SavePasswordRequest that = (SavePasswordRequest) other;
    return ObjectUtils.equal(this.signInPassword, that.signInPassword)
        && ObjectUtils.equal(this.sessionId, that.sessionId);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(
        new Object[] {signInPassword, sessionId});
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = ParcelWriter.beginObjectHeader(parcel);
    // The nested credential is written with the same flags.
    ParcelWriter
        .writeParcelable(parcel, 1, getSignInPassword(), flags, false);
    ParcelWriter.writeString(parcel, 2, sessionId, false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }

  /** A builder for {@link SavePasswordRequest}s. */
  public static final class SavePasswordRequestBuilder {
    public SignInPassword signInPassword;
    @Nullable public String sessionId;

    /** Sets the password credential to be saved. */
    public SavePasswordRequestBuilder setSignInPassword(@NonNull SignInPassword signInPassword) {
      // Not checked here. A null credential fails only when build() calls the constructor.
      this.signInPassword = signInPassword;
      return this;
    }

    /** Returns a new {@link SavePasswordRequest} from the current state of the builder. */
    public SavePasswordRequest build() {
      // Throws if no credential was set.
      return new SavePasswordRequest(signInPassword, sessionId);
    }

    /**
     * Sets a session identifier that ties multiple calls together in one session.
     */
    public SavePasswordRequestBuilder setSessionId(@NonNull String sessionId) {
      this.sessionId = sessionId;
      return this;
    }
  }
}
