/*
 * Receives Firebase Cloud Messaging callbacks. onMessageReceived flattens the notification title
 * and body and every data entry into WorkManager input Data. It then enqueues a one-time
 * GCMIntentService work request, so the message is handled in the worker rather than in this
 * callback. onNewToken forwards a refreshed token only when stored auth credentials exist.
 */
package com.ixlenex.android.receivers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixlenex.android.services.GCMIntentService;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.PlayServicesUtil;

import java.util.Map;

public class FCMBroadCastReceiver extends FirebaseMessagingService {

    private static final Log mLog = Log.getLogger(FCMBroadCastReceiver.class);

    @SuppressWarnings("NullableProblems")
    @Override
    public void onMessageReceived(RemoteMessage message) {
        mLog.debug("FCMBroadCastReceiver:From{} type{} ", message.getFrom(), message.getMessageType());

        mLog.debug("Message Notification payload {}  data payload{}", message.getNotification(), message.getData());

        // Hand the notification and data payloads over to the worker.
        Data.Builder input = new Data.Builder();
        // Title and body go in first, so a data entry whose key is TITLE or MESSAGE overwrites
        // them.
        if (message.getNotification() != null) {
            input.putString("TITLE", message.getNotification().getTitle());
            input.putString("MESSAGE", message.getNotification().getBody());
        }
        if (message.getData() != null) {
            Map<String, String> data = message.getData();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // Data.build() throws if the combined payload exceeds WorkManager's input size
                // limit, so very large data maps would fail here.
                input.putString(entry.getKey(), entry.getValue());
                mLog.debug(entry.getKey() + "/" + entry.getValue());
            }
        }
        OneTimeWorkRequest simpleRequest =
                new OneTimeWorkRequest.Builder(GCMIntentService.class)
                        .setInputData(input.build()).build();
        WorkManager.getInstance(getApplicationContext()).enqueue(simpleRequest);
    }

    @Override
    public void onNewToken(String token) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The token is synced only when both the auth id and the auth key are stored;
            // otherwise it is not passed on from this callback.
            if (preferences != null && preferences.contains("gyft.auth.id") && preferences.contains("gyft.auth.key")) {
                mLog.warn("FCMBroadCastReceiver Refreshed token");
                PlayServicesUtil.getInstance().syncRefreshToken(token);
            }
        } catch (Exception e) {
            // Any failure during the sync is logged rather than propagated out of the service
            // callback.
            mLog.error("Exception occurred in onNewToken", e);
        }
    }
}
