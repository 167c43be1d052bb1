package app.signin.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import annotation.KeepAnnotation;
import service.ApiClientImpl;

/** Factory for {@link GoogleApiClient} instances. */
@KeepAnnotation
public class ClientFactory {

  /** Creates a client with the default options. */
  @NonNull
  @KeepAnnotation
  public static GoogleApiClient createDefaultClient(@NonNull Context context) {
    // Same as createClient(context, ApiOptions.DEFAULT). Every call builds a new ApiClientImpl and
    // nothing is cached.
    ApiOptions options = ApiOptions.DEFAULT;
    return new ApiClientImpl(context, options);
  }

  /** Creates a client with the given options. */
  @NonNull
  @KeepAnnotation
  public static GoogleApiClient createClient(@NonNull Context context, @NonNull ApiOptions options) {
    return new ApiClientImpl(context, options);
  }
}
