/*
 * Callback that receives a single String on completion.
 */
package com.ixlenex.android.util.callback;

public interface StringCallback {
    void onComplete(String string);
}
