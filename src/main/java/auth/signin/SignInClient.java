package auth.signin;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiException;
import api.HasApiOptions;
import tasks.Task;

 /**
  * Provides APIs to sign users in with credentials.
  */

  public interface SignInClient extends HasApiOptions<SignInOptions> {

  /** Signs the current user out. */
  Task<Void> signOut();

  /**
  * Starts a sign-in for the given request. On success, the {@link BeginSignInResult} holds the
  * {@link PendingIntent} that lets the user choose a credential; the chosen credential can then
  * be read with {@link #getSignInCredentialFromIntent}.
  *
  * @see #getSignInIntent(GetSignInIntentRequest)
  */
  Task<BeginSignInResult> beginSignIn(@NonNull BeginSignInRequest request);

  /**
   * Returns a task that stores a {@link PendingIntent} starting the sign-in flow for the given
   * request.
   */
  Task<PendingIntent> getSignInIntent(@NonNull GetSignInIntentRequest request);

  /**
   * Extracts the {@link SignInCredential} from the {@link Intent} returned by the sign-in flow.
   *
   * @throws ApiException if no credential can be extracted from the {@link Intent}.
   */
  SignInCredential getSignInCredentialFromIntent(@Nullable Intent data) throws ApiException;
}
