/*
 * Receives broadcasts, logs each incoming intent through PushUtils.logIntent, then hands that same
 * intent to NetworkMonitor.INSTANCE.dispatchConnectivityChange.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

	public PushReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.verbose("PIOCR oR Dumping Intent...");
		PushUtils.logIntent(intent);

		NetworkMonitor.INSTANCE.dispatchConnectivityChange(intent);
	}
}
