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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The options to initiate interaction with the user for signing-in with a credential.
 */
@ParcelableFields.ClassTag(creator = "BeginSignInRequestCreator")
public final class BeginSignInRequest extends AbstractSafeParcelable {
  /**
   * Rebuilds a request from a parcel. The field ids it reads must match the ids written in
   * writeToParcel.
   */
  public static final Parcelable.Creator<BeginSignInRequest> CREATOR =
      new BeginSignInRequestParcelCreator();

  /** The options for password sign-in. */
  @ParcelableFields.FieldTag(getter = "getPasswordRequestOptions", id = 1)
  public final PasswordRequestOptions passwordRequestOptions;

  /** The options for Google ID Token sign-in. */
  @ParcelableFields.FieldTag(getter = "getGoogleIdTokenRequestOptions", id = 2)
  public final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

  /** A session identifier that ties related calls together. */
  @Nullable
  @ParcelableFields.FieldTag(getter = "getSessionId", id = 3)
  public final String sessionId;

  /** Whether auto-select is enabled. */
  @ParcelableFields.FieldTag(getter = "isAutoSelectEnabled", id = 4)
  public final boolean autoSelectEnabled;

  /**
   * Returns a sorted list (by natural ordering) containing the same elements as the provided list,
   * or {@code null} if the provided list is null or empty.
   */
  @Nullable
  public static List<String> copyAndSort(@Nullable List<String> list) {
    // Null and empty input both give null, so an empty list and a missing list store the same
    // value and compare equal.
    if (list == null || list.isEmpty()) {
      return null;
    }
    // Sorts a copy so the caller's list is neither reordered nor able to change the stored value
    // afterwards.
    List<String> result = new ArrayList<>(list);
    // Sorting makes the stored value independent of input order, e.g. ["b", "a"] becomes ["a",
    // "b"]. A null element makes the sort throw.
    Collections.sort(result);
    return result;
  }

  /**
   * Creates a builder holding the same option objects, session id and auto-select flag, so
   * building it straight away gives an equal request.
   */
  public static BeginSignInRequestBuilder toBuilder(BeginSignInRequest request) {
    // A null request fails here, before any getter is called.
    Preconditions.checkNotNull(request);
    BeginSignInRequestBuilder builder = new BeginSignInRequestBuilder()
        .setGoogleIdTokenRequestOptions(request.getGoogleIdTokenRequestOptions())
        .setPasswordRequestOptions(request.getPasswordRequestOptions());
    builder.setAutoSelectEnabled(request.isAutoSelectEnabled());
    String sessionId = request.sessionId;
    // The builder's session id already starts as null, so skipping the setter for null keeps the
    // copy equal.
    if (sessionId != null) {
      // If sessionId is something other than the default value, propagate it.
      builder.setSessionId(sessionId);
    }
    return builder;
  }

  /** Returns a new {@link BeginSignInRequestBuilder}. */
  public static BeginSignInRequestBuilder builder() {
    return new BeginSignInRequestBuilder();
  }

  /** A builder for {@link BeginSignInRequest}s. */
  public static final class BeginSignInRequestBuilder {
    public PasswordRequestOptions passwordRequestOptions;
    public GoogleIdTokenRequestOptions googleIdTokenRequestOptions;
    @Nullable public String sessionId;
    public boolean autoSelectEnabled;

    /**
     * By default both option sets say they are unsupported. build() with no setters then passes
     * the constructor's non-null checks.
     */
    public BeginSignInRequestBuilder() {
      this.passwordRequestOptions =
          PasswordRequestOptions.builder()
              .setSupported(false)
              .build();
      // With supported set to false, the constructor does not require a server client id.
      this.googleIdTokenRequestOptions =
          GoogleIdTokenRequestOptions.builder()
              .setSupported(false)
              .build();
    }

    /** Returns a new {@link BeginSignInRequest} from the current state of the builder. */
    public BeginSignInRequest build() {
      // The builder's option fields are public. If either is set to null directly, the constructor
      // throws here.
      return new BeginSignInRequest(
          passwordRequestOptions,
          googleIdTokenRequestOptions,
          sessionId,
          autoSelectEnabled);
    }

    /**
     * Sets whether auto-select is enabled.
     *
     * @param autoSelectEnabled Set to true to enable auto-select.
     */
    public BeginSignInRequestBuilder setAutoSelectEnabled(boolean autoSelectEnabled) {
      this.autoSelectEnabled = autoSelectEnabled;
      return this;
    }

    /** Sets the options for sign-in using Google ID Tokens. */
    public BeginSignInRequestBuilder setGoogleIdTokenRequestOptions(
        @NonNull GoogleIdTokenRequestOptions googleIdTokenRequestOptions) {
      // Rejects null when it is set instead of later in build().
      this.googleIdTokenRequestOptions = Preconditions.checkNotNull(googleIdTokenRequestOptions);
      return this;
    }

    /** Sets the options for sign-in using usernames and passwords. */
    public BeginSignInRequestBuilder setPasswordRequestOptions(
        @NonNull PasswordRequestOptions passwordRequestOptions) {
      // Rejects null when it is set instead of later in build().
      this.passwordRequestOptions = Preconditions.checkNotNull(passwordRequestOptions);
      return this;
    }

    /**
     * Sets a session identifier that ties multiple calls together in one session.
     */
    public BeginSignInRequestBuilder setSessionId(@NonNull String sessionId) {
      this.sessionId = sessionId;
      return this;
    }
  }

  /**
   * Specifies the options for requesting the user's GoogleIdTokens.
   */
  @ParcelableFields.ClassTag(creator = "GoogleIdTokenRequestOptionsCreator")
  public static final class GoogleIdTokenRequestOptions extends AbstractSafeParcelable {
    /**
     * Used to read these options back from a parcel, including when they are nested in a
     * BeginSignInRequest.
     */
    public static final Parcelable.Creator<GoogleIdTokenRequestOptions> CREATOR =
        new GoogleIdTokenRequestOptionsParcelCreator();

    /** Whether the request wants Google ID tokens. */
    @ParcelableFields.FieldTag(getter = "isSupported", id = 1)
    public final boolean supported;

    /** The server's client ID. */
    @Nullable
    @ParcelableFields.FieldTag(getter = "getServerClientId", id = 2)
    public final String serverClientId;

    /** The nonce. */
    @Nullable
    @ParcelableFields.FieldTag(getter = "getNonce", id = 3)
    public final String nonce;

    /** Whether to filter by authorized accounts. */
    @ParcelableFields.FieldTag(getter = "filterByAuthorizedAccounts", id = 4)
    public final boolean filterByAuthorizedAccounts;

    /** The ID token deposition scopes, sorted. */
    @Nullable
    @ParcelableFields.FieldTag(getter = "getIdTokenDepositionScopes", id = 6)
    public final List<String> idTokenDepositionScopes;

    /** The linked service ID. */
    @Nullable
    @ParcelableFields.FieldTag(getter = "getLinkedServiceId", id = 5)
    public final String linkedServiceId;

    /**
     * The parcel creator matches parameters by ParamTag id, not by position. The scopes field (id
     * 6) is declared before linkedServiceId (id 5).
     */
    @ParcelableFields.ConstructorTag
    public GoogleIdTokenRequestOptions(@ParcelableFields.ParamTag(id = 1) boolean supported,
        @Nullable @ParcelableFields.ParamTag(id = 2) String serverClientId,
        @Nullable @ParcelableFields.ParamTag(id = 3) String nonce,
        @ParcelableFields.ParamTag(id = 4) boolean filterByAuthorizedAccounts,
        @Nullable @ParcelableFields.ParamTag(id = 5) String linkedServiceId,
        @Nullable @ParcelableFields.ParamTag(id = 6) List<String> idTokenDepositionScopes) {
      this.supported = supported;
      // A server client id is required only when ID tokens are requested. This check accepts an
      // empty string; the builder setter does not.
      if (supported) {
        Preconditions.checkNotNull(serverClientId,
            "serverClientId must be provided if Google ID tokens are requested");
      }
      this.serverClientId = serverClientId;
      this.nonce = nonce;
      this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
      // Stores a sorted copy, and empty becomes null. For example, ["b", "a"] is stored as ["a",
      // "b"].
      this.idTokenDepositionScopes = copyAndSort(idTokenDepositionScopes);
      this.linkedServiceId = linkedServiceId;
    }

    /**
     * Returns a new {@link GoogleIdTokenRequestOptionsBuilder}, configured to request Google ID
     * Tokens only for users that have previously consented to sign in.
     */
    public static GoogleIdTokenRequestOptionsBuilder builder() {
      // A new builder has supported set to false and filterByAuthorizedAccounts set to true.
      return new GoogleIdTokenRequestOptionsBuilder();
    }

    public boolean isSupported() {
      return supported;
    }

    /**
     * Whether to filter results to only provide Google ID tokens for users that have previously
     * consented to sign in.
     */
    public boolean filterByAuthorizedAccounts() {
      return filterByAuthorizedAccounts;
    }

    /** The nonce. */
    @Nullable
    public String getNonce() {
      return nonce;
    }

    /** The server's client ID. */
    @Nullable
    public String getServerClientId() {
      return serverClientId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
      // Also returns false for null.
      if (!(other instanceof GoogleIdTokenRequestOptions)) {
        return false;
      }
      GoogleIdTokenRequestOptions that = (GoogleIdTokenRequestOptions) other;
      // The scopes were sorted when stored, so two option sets whose scopes differ only in order
      // are equal.
      return this.supported == that.supported
          && ObjectUtils.equal(this.serverClientId, that.serverClientId)
          && ObjectUtils.equal(this.nonce, that.nonce)
          && this.filterByAuthorizedAccounts == that.filterByAuthorizedAccounts
          && ObjectUtils.equal(this.linkedServiceId, that.linkedServiceId)
          && ObjectUtils.equal(this.idTokenDepositionScopes, that.idTokenDepositionScopes);
    }

    @Override
    public int hashCode() {
      // Uses the same six fields as equals, so equal objects always hash the same.
      return Arrays.hashCode(new Object[] {supported, serverClientId, nonce,
          filterByAuthorizedAccounts, linkedServiceId, idTokenDepositionScopes});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      // Each field is written under its FieldTag id. finishObjectHeader closes the block, and the
      // reader uses its end to skip ids it does not know.
      int header = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeBoolean(parcel, 1, isSupported());
      ParcelWriter.writeString(parcel, 2, getServerClientId(), false);
      ParcelWriter.writeString(parcel, 3, getNonce(), false);
      ParcelWriter.writeBoolean(parcel, 4, filterByAuthorizedAccounts());
      // Written from the field directly, because no getter exists for it.
      ParcelWriter.writeString(parcel, 5, linkedServiceId, false);
      ParcelWriter.writeStringList(parcel, 6, idTokenDepositionScopes, false);
      ParcelWriter.finishObjectHeader(parcel, header);
    }

    /** A builder for {@link GoogleIdTokenRequestOptions}. */
    public static final class GoogleIdTokenRequestOptionsBuilder {
      public boolean supported;
      @Nullable public String serverClientId;
      @Nullable public String nonce;
      /**
       * Defaults to true. The no-argument constructor does not reset it.
       */
      public boolean filterByAuthorizedAccounts = true;
      @Nullable public String linkedServiceId;
      @Nullable public List<String> idTokenDepositionScopes;

      public GoogleIdTokenRequestOptionsBuilder() {
        supported = false;
        serverClientId = null;
        nonce = null;
        linkedServiceId = null;
        idTokenDepositionScopes = null;
      }
      public GoogleIdTokenRequestOptions build() {
        return new GoogleIdTokenRequestOptions(supported, serverClientId, nonce,
            filterByAuthorizedAccounts, linkedServiceId, idTokenDepositionScopes);
      }

      /**
       * Sets whether to filter results to only provide Google ID tokens for users that have
       * previously consented to sign in.
       */
      public GoogleIdTokenRequestOptionsBuilder setFilterByAuthorizedAccounts(
          boolean filterByAuthorizedAccounts) {
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        return this;
      }

      /** Sets the nonce. */
      public GoogleIdTokenRequestOptionsBuilder setNonce(@Nullable String nonce) {
        this.nonce = nonce;
        return this;
      }

      /** Sets the server's client ID. */
      public GoogleIdTokenRequestOptionsBuilder setServerClientId(
          @NonNull String serverClientId) {
        // Rejects empty input here, while the options constructor only rejects null and only when
        // supported is true.
        this.serverClientId = Preconditions.checkNotEmpty(serverClientId);
        return this;
      }

      /** Sets whether to request Google ID Tokens. */
      public GoogleIdTokenRequestOptionsBuilder setSupported(boolean supported) {
        // If this is set to true without a server client id, build() throws in the options
        // constructor.
        this.supported = supported;
        return this;
      }
    }
  }

  /**
   * Specifies the options for requesting the user's saved usernames and passwords.
   */

  @ParcelableFields.ClassTag(creator = "PasswordRequestOptionsCreator")
  public static final class PasswordRequestOptions extends AbstractSafeParcelable {
    /**
     * Used to read these options back from a parcel, including when they are nested in a
     * BeginSignInRequest.
     */
    public static final Parcelable.Creator<PasswordRequestOptions> CREATOR =
        new PasswordRequestOptionsParcelCreator();

    /** Whether the request wants password credentials. */
    @ParcelableFields.FieldTag(getter = "isSupported", id = 1)
    public final boolean supported;

    @ParcelableFields.ConstructorTag
    public PasswordRequestOptions(@ParcelableFields.ParamTag(id = 1) boolean supported) {
      this.supported = supported;
    }

    /** Returns a new {@link PasswordRequestOptionsBuilder}. */
    public static PasswordRequestOptionsBuilder builder() {
      return new PasswordRequestOptionsBuilder();
    }

    public boolean isSupported() {
      return supported;
    }

    @Override
    public boolean equals(@Nullable Object other) {
      if (!(other instanceof PasswordRequestOptions)) {
        return false;
      }
      PasswordRequestOptions that = (PasswordRequestOptions) other;
      // The supported flag is the only state, so it alone decides equality.
      return this.supported == that.supported;
    }

    @Override
    public int hashCode() {
      return Arrays.hashCode(new Object[] {supported});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      // Field id 1 must match the ParamTag id on the constructor.
      int header = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeBoolean(parcel, 1, isSupported());
      ParcelWriter.finishObjectHeader(parcel, header);
    }

    /** A builder for the options for username and password sign-in. */
    public static final class PasswordRequestOptionsBuilder {
      /**
       * Whether the request should support username and password as a sign-in option. Defaults to
       * {@code false}.
       *
       * @see #setSupported(boolean)
       */
      public boolean supported;

      /**
       * Returns a {@link PasswordRequestOptions} instance with the current state of this builder.
       */
      public PasswordRequestOptions build() {
        // supported starts false (the Java boolean default) until setSupported is called.
        return new PasswordRequestOptions(supported);
      }

      /**
       * Sets whether this request can suggest saved usernames and passwords to sign the user in.
       *
       * @param supported <code>true</code> if usernames and passwords can be used by this request
       * to sign the user in to your application, else <code>false</code>.
       */
      public PasswordRequestOptionsBuilder setSupported(boolean supported) {
        this.supported = supported;
        return this;
      }

    }
  }

  /**
   * Also called by the parcel creator. A parcel missing field 1 or 2 leaves that option null, and
   * reading the parcel then fails here.
   */
  @ParcelableFields.ConstructorTag
  public BeginSignInRequest(
      @ParcelableFields.ParamTag(id = 1) PasswordRequestOptions passwordRequestOptions,
      @ParcelableFields.ParamTag(id = 2) GoogleIdTokenRequestOptions googleIdTokenRequestOptions,
      @Nullable @ParcelableFields.ParamTag(id = 3) String sessionId,
      @ParcelableFields.ParamTag(id = 4) boolean autoSelectEnabled) {
    this.passwordRequestOptions = Preconditions.checkNotNull(passwordRequestOptions);
    this.googleIdTokenRequestOptions = Preconditions.checkNotNull(googleIdTokenRequestOptions);
    this.sessionId = sessionId;
    this.autoSelectEnabled = autoSelectEnabled;
  }

  /** Returns the Google ID token request options. */
  public final GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
    return googleIdTokenRequestOptions;
  }

  /** Returns the password request options. */
  public final PasswordRequestOptions getPasswordRequestOptions() {
    return passwordRequestOptions;
  }

  /**
   * Returns whether auto-select is enabled.
   */
  public final boolean isAutoSelectEnabled() {
    return autoSelectEnabled;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (!(other instanceof BeginSignInRequest)) {
      return false;
    }

    BeginSignInRequest that = (BeginSignInRequest) other;
    // The session id and auto-select flag count toward equality, so otherwise identical requests
    // from different sessions are not equal.
    return ObjectUtils.equal(this.passwordRequestOptions, that.passwordRequestOptions)
        && ObjectUtils.equal(this.googleIdTokenRequestOptions, that.googleIdTokenRequestOptions)
        && ObjectUtils.equal(this.sessionId, that.sessionId)
        && this.autoSelectEnabled == that.autoSelectEnabled;
  }

  @Override
  public final int hashCode() {
    // Uses the same four fields as equals.
    return Arrays.hashCode(
        new Object[]{passwordRequestOptions, googleIdTokenRequestOptions,
            sessionId, autoSelectEnabled});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Writes ids 1 to 4 to match the ParamTag ids. The nested options are written with the same
    // flags.
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter
        .writeParcelable(parcel, 1, getPasswordRequestOptions(), flags, false);
    ParcelWriter.writeParcelable(parcel, 2, getGoogleIdTokenRequestOptions(), flags,
        false);
    ParcelWriter.writeString(parcel, 3, sessionId, false);
    ParcelWriter.writeBoolean(parcel, 4, isAutoSelectEnabled());
    ParcelWriter.finishObjectHeader(parcel, header);
  }
}
