/*
 * IntentCallback whose onIntent does nothing with any Intent it receives.
 */
package app.wallet;

import android.content.Intent;

import androidx.annotation.NonNull;

public class NoopIntentCallback implements IntentCallback {

    @Override
    public void onIntent(@NonNull Intent intent) {
    }
}
