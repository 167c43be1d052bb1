/*
 * A broadcast receiver whose onReceive does nothing, so any delivered intent is ignored.
 */
package app.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@Deprecated
public final class EmptyBroadcastReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
   }
}
