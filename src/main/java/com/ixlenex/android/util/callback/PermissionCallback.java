/*
 * Callback that receives a single boolean result on completion.
 */
package com.ixlenex.android.util.callback;

public interface PermissionCallback {
    void onComplete(boolean result);
}
