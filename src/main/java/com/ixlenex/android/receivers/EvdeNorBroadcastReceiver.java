/*
 * Turns a broadcast that carries an "alert" extra into a notification. Tapping the notification
 * opens EvdeNorActivityLauncher with all of the original extras. The receiver then writes a status
 * code into the ordered broadcast's result extras for receivers later in the chain.
 */
package com.ixlenex.android.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.ixlenex.android.R;
import com.ixlenex.android.util.NotificationUtils;
import com.ixlenex.android.util.core.Strings;
import com.evdenor.manager.EvdeNorActivityLauncher;

import push.PushManager;

public class EvdeNorBroadcastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Broadcasts with no alert text post nothing and leave the result extras untouched.
		if(Strings.isNullOrEmpty(intent.getStringExtra("alert"))) {
			return;
		}

		Intent launchIntent = new Intent(context, EvdeNorActivityLauncher.class);

		// Pass all notification extras on to the EvdeNor launcher as-is.
		launchIntent.putExtras(intent);

		// Request code 0 with FLAG_UPDATE_CURRENT means every such notification shares one
		// PendingIntent, and the latest broadcast's extras replace the earlier ones.
		PendingIntent pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);


		NotificationCompat.Builder builder = NotificationUtils.getNotificationBuilderWithDefaultsForEvdeNor(context);
		builder.setTicker(intent.getStringExtra("alert"))
		.setContentIntent(pi)
		.setContentTitle(intent.getStringExtra("alert"))
		.setContentText(intent.getStringExtra("details"))
		.setSmallIcon(R.drawable.gyft_logo)
		.setAutoCancel(true);


		NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed notification id means a new alert replaces the previous one instead of stacking.
		notificationMgr.notify(88774, builder.build());

		// Reports PushManager.LEVEL_ERROR to later receivers through the result extras.
		Bundle resultExtras = getResultExtras(true);
		resultExtras.putInt(PushManager.PUSH_STATUS_KEY, PushManager.LEVEL_ERROR);
		setResultExtras(resultExtras);

	}

}
