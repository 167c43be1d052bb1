/*
 * Callback that receives a result Bundle or a warning string.
 */
package app.imageloader;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(Bundle result);
    void onWarning(String warning);
}
