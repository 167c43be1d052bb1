/*
 * Lets an implementer supply the AuthenticationCallback it holds.
 */
package com.ixlenex.android.activities.login;

import com.ixlenex.android.util.callback.AuthenticationCallback;

public interface AuthenticationHandler {
  AuthenticationCallback getAuthCallback();
}
