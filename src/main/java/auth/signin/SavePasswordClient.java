package auth.signin;

import androidx.annotation.NonNull;

import api.HasApiOptions;
import tasks.Task;

/**
 * Provides an API to save usernames and passwords.
 */

public interface SavePasswordClient extends HasApiOptions<SavePasswordOptions> {
  /**
   * Attempts to save the given username and password.
   *
   * @return A task that delivers a {@link SavePasswordResult} on success.
   */
  Task<SavePasswordResult> savePassword(@NonNull SavePasswordRequest request);
}
