package auth.signin;

import app.signin.internal.Preconditions;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The entry point for getting a {@link SavePasswordClient} or a {@link SignInClient}.
 */
public final class Identity {
  /**
   * @param activity The host activity.
   */
  public static SavePasswordClient getSavePasswordClient(@NonNull Activity activity) {
    // Each call creates a new client with default options. Nothing is cached or shared between
    // calls.
    return new impl.SavePasswordClientImpl(
            Preconditions.checkNotNull(activity),
            SavePasswordOptions.defaultBuilder().build());
  }

  /**
   * @param context The non-null context object providing
   * access to application-level resources.
   */
  public static SavePasswordClient getSavePasswordClient(@NonNull Context context) {
    // Same as the Activity overload, but takes any Context.
    return new impl.SavePasswordClientImpl(
            Preconditions.checkNotNull(context),
            SavePasswordOptions.defaultBuilder().build());
  }
  /**
   * @param activity The host activity.
   */
  public static SignInClient getSignInClient(@NonNull Activity activity) {
    // Each call creates a new client with default options. Nothing is cached or shared between
    // calls.
    return new impl.SignInClientImpl(
            Preconditions.checkNotNull(activity),
            SignInOptions.defaultBuilder().build());
  }

  /**
   * @param context The non-null context object providing
   * access to application-level resources.
   */
  public static SignInClient getSignInClient(@NonNull Context context) {
    return new impl.SignInClientImpl(
            Preconditions.checkNotNull(context),
            SignInOptions.defaultBuilder().build());
  }
}
