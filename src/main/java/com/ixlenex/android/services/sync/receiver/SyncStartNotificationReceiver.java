/*
 * Forwards every received broadcast to onSyncStart without reading the context or the intent.
 */
package com.ixlenex.android.services.sync.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base receiver for sync started broadcasts
 */
public abstract class SyncStartNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		onSyncStart();
	}

	public abstract void onSyncStart();
}
