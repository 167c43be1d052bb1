package app.wallet;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Callback that receives an {@link Intent}.
 */
public interface IntentCallback {

    /**
     * Called with a non-null intent; NoopIntentCallback is the do-nothing implementation.
     */
    void onIntent(@NonNull Intent intent);
}
