/*
 * Broadcast receiver that hands each received intent to FcmAsyncTask and reports success on
 * ordered broadcasts.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdenor.manager.FcmAsyncTask;

public class IntentRelayReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        new FcmAsyncTask(context.getApplicationContext()).execute(intent);
        if (isOrderedBroadcast()) {
            // Result code -1 matches Activity.RESULT_OK.
            setResult(-1, null, null);
        }
    }
}
