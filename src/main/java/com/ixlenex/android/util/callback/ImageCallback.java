/*
 * Callback that receives one Bitmap through its callback method.
 */
package com.ixlenex.android.util.callback;

import android.graphics.Bitmap;

public interface ImageCallback {
    public void callback(Bitmap bitmap);
}
