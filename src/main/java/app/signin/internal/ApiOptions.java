package app.signin.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;

import annotation.KeepAnnotation;
import api.Api;

/** Options passed to {@link ClientFactory} when creating a client. */
@KeepAnnotation
public class ApiOptions implements Api.Options.Optional {

  /**
   * Built through the builder with no name set, so apiName is null and toBundle gives an empty
   * bundle.
   */
  @NonNull public static final ApiOptions DEFAULT = builder().build();

  @Nullable public final String apiName;

  @KeepAnnotation
  public static class ApiOptionsBuilder {

    @Nullable
    public String apiName;

    /**
     * Builds the {@link ApiOptions} object.
     */
    @KeepAnnotation
    @NonNull
    public ApiOptions build() {
      // The second argument is the ignored sentinel.
      return new ApiOptions(apiName, null);
    }

    /**
     * Sets the API name.
     */
    @CanIgnoreReturnValue
    @KeepAnnotation
    @NonNull
    public ApiOptionsBuilder setApiName(@Nullable String apiName) {
      this.apiName = apiName;
      return this;
    }

    public ApiOptionsBuilder() {
    }

    /** The sentinel argument is ignored. */
    public ApiOptionsBuilder(ApiOptionsBuilderSentinel sentinel) {
    }
  }

  @NonNull
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    String apiName = this.apiName;
    if (apiName != null) {
      // When apiName is null, the "api" key is left out rather than stored as null.
      bundle.putString("api", apiName);
    }

    return bundle;
  }

  @Override
  public final boolean equals(@Nullable Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof ApiOptions)) {
      return false;
    } else {
      ApiOptions options = (ApiOptions) obj;
      return ObjectUtils.equal(this.apiName, options.apiName);
    }
  }

  @Override
  public final int hashCode() {
    // Arrays.hashCode over one element, so a null apiName gives 31 (31 * 1 + 0). Depends on
    // apiName alone, as equals does.
    String[] strings = {this.apiName};
    return Arrays.hashCode(strings);
  }

  /** The sentinel argument is ignored. */
  public ApiOptions(String s, ApiOptionsSentinel sentinel) {
    this.apiName = s;
  }


  /**
   * Constructs a new {@link ApiOptionsBuilder} object.
   * This is used to build new {@link ApiOptions}.
   */
  @NonNull
  @KeepAnnotation
  public static ApiOptionsBuilder builder() {
    // Passes a null sentinel, and the builder starts with a null apiName.
    return new ApiOptionsBuilder(null);
  }
}
