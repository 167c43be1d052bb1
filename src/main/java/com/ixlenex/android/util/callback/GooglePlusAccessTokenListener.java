/*
 * Listener that receives an access token string, an email string and an a_2 object.
 */
package com.ixlenex.android.util.callback;

import x5.a_2;

public interface GooglePlusAccessTokenListener {
    void onAccessTokenReceived(String accessToken, String email, a_2 account);
}
