/*
 * Callback with a required onComplete and an optional Google token error hook that does nothing
 * unless overridden.
 */
package com.ixlenex.android.util.callback;

public abstract class AuthenticationCallback {
    public abstract void onComplete();
    
    public void onGoogleTokenError() {

    }
}
