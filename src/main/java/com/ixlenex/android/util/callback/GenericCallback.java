/*
 * Single no-argument completion callback.
 */
package com.ixlenex.android.util.callback;

/**
 * Generic callback
 */
public interface GenericCallback {
    public void onComplete();
}
