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
 * The options to request a sign-in intent for signing-in with a credential.
 *
 * <p>Retrieve a sign-in intent by providing the GetSignInIntentRequest instance to
 * {@link SignInClient#getSignInIntent}.
 */
@ParcelableFields.ClassTag(creator = "GetSignInIntentRequestCreator")
public class GetSignInIntentRequest extends AbstractSafeParcelable {
  /**
   * Rebuilds the request from a parcel. Field ids must match writeToParcel.
   */
  public static final Parcelable.Creator<GetSignInIntentRequest> CREATOR =
      new GetSignInIntentRequestParcelCreator();

  /** The server client ID. */
  @ParcelableFields.FieldTag(getter = "getServerClientId", id = 1)
  public final String serverClientId;

  /** Limits account options presented to the user to accounts within the provided domain. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getHostedDomainFilter", id = 2)
  public final String hostedDomainFilter;

  /** A session identifier that ties related calls together. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getSessionId", id = 3)
  public String sessionId;

  /**
   * The server client id is checked only for null, so an empty id is accepted.
   */
  @ParcelableFields.ConstructorTag
  public GetSignInIntentRequest(
      @ParcelableFields.ParamTag(id = 1) String serverClientId,
      @ParcelableFields.ParamTag(id = 2) @Nullable String hostedDomainFilter,
      @ParcelableFields.ParamTag(id = 3) @Nullable String sessionId) {
    this.serverClientId = Preconditions.checkNotNull(serverClientId);
    this.hostedDomainFilter = hostedDomainFilter;
    // sessionId is the only non-final field, and equals and hashCode read its current value.
    this.sessionId = sessionId;
  }

  /**
   * Returns a new {@link GetSignInIntentRequestBuilder}.
   */
  public static GetSignInIntentRequestBuilder builder() {
    return new GetSignInIntentRequestBuilder();
  }

  /**
   * Copies all three fields, so building straight away gives an equal request.
   */
  public static GetSignInIntentRequestBuilder toBuilder(GetSignInIntentRequest request) {
    Preconditions.checkNotNull(request);
    GetSignInIntentRequestBuilder builder = new GetSignInIntentRequestBuilder();
    String serverClientId = request.getServerClientId();
    // Cannot fail for a constructed request, because the constructor already rejected a null
    // server client id.
    Preconditions.checkNotNull(serverClientId);
    builder.setServerClientId(serverClientId);
    // Copied even when null, because this setter accepts null.
    builder.setHostedDomainFilter(request.getHostedDomainFilter());
    String sessionId = request.sessionId;
    // The builder's session id starts as null, so skipping the setter for null gives the same
    // result.
    if (sessionId != null) {
      builder.setSessionId(sessionId);
    }
    return builder;
  }

  @Nullable
  public String getHostedDomainFilter() {
    return hostedDomainFilter;
  }

  /** Returns the server client ID. */
  public String getServerClientId() {
    return serverClientId;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (!(other instanceof GetSignInIntentRequest)) {
      return false;
    }
    GetSignInIntentRequest that = (GetSignInIntentRequest) other;
    return ObjectUtils.equal(this.serverClientId, that.serverClientId)
        && ObjectUtils.equal(this.hostedDomainFilter, that.hostedDomainFilter)
        && ObjectUtils.equal(this.sessionId, that.sessionId);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(
        new Object[] {serverClientId, hostedDomainFilter, sessionId});
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Ids 1 to 3 must match the ParamTag ids on the constructor.
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeString(parcel, 1, getServerClientId(), false);
    ParcelWriter.writeString(parcel, 2, getHostedDomainFilter(), false);
    ParcelWriter.writeString(parcel, 3, sessionId, false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }

  /** A builder for {@link GetSignInIntentRequest}s. */
  public static final class GetSignInIntentRequestBuilder {
    public String serverClientId;
    @Nullable public String hostedDomainFilter;
    @Nullable public String sessionId;

    /** Sets the server's client ID. */
    public GetSignInIntentRequestBuilder setServerClientId(String serverClientId) {
      // A builder whose server client id is never set passes null, and build() then throws in the
      // constructor.
      this.serverClientId = Preconditions.checkNotNull(serverClientId);
      return this;
    }
    /** Returns a new {@link GetSignInIntentRequest} from the current state of the builder. */
    public GetSignInIntentRequest build() {
      return new GetSignInIntentRequest(
          serverClientId,
          hostedDomainFilter,
          sessionId);
    }

    /**
     * Limits account options presented to the user to accounts within the provided domain.
     *
     * @param hostedDomainFilter Only account options for accounts from the provided domain will be
     *     presented.
     */
    public GetSignInIntentRequestBuilder setHostedDomainFilter(
        @Nullable String hostedDomainFilter) {
      this.hostedDomainFilter = hostedDomainFilter;
      return this;
    }

    /**
     * Sets a session identifier that ties multiple calls together in one session.
     */
    public GetSignInIntentRequestBuilder setSessionId(@Nullable String sessionId) {
      this.sessionId = sessionId;
      return this;
    }
  }
}
