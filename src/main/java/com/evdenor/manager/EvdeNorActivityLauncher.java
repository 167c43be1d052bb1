package com.evdenor.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import app.push.EngagementManager;
import app.push.Logger;

import push.PushManager;

/**
 * Opened when a push notification or one of its buttons is tapped. It records the engagement of
 * the push, then opens the button's link or the app, and closes itself.
 */
public class EvdeNorActivityLauncher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Logger.verbose("PIOAL oC " + intent);

        PushManager manager = PushManager.getInstance(getApplicationContext());
        manager.handleNotificationIntent(intent);
        // Event type 1 reports the push as opened, with the tapped button's action if any.
        EngagementManager.getInstance(getApplicationContext())
                .trackEngagement(1, null, intent.getStringExtra("action"), null, null);

        // Button taps do not cancel their notification on their own.
        int notificationId = intent.getIntExtra("notification_id", -1);
        if (notificationId != -1) {
            NotificationManagerCompat.from(this).cancel(notificationId);
        }

        Intent target;
        if (intent.hasExtra("orcl_category")) {
            String action = intent.getStringExtra("action");
            // A button without an action works in the background and opens nothing.
            if (TextUtils.isEmpty(action)) {
                finish();
                return;
            }
            target = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        } else {
            target = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (target == null) {
                finish();
                return;
            }
            if (intent.getExtras() != null) {
                target.putExtras(intent.getExtras());
            }
            target.putExtra("evdeNorLaunchSource", "pushNotification");
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(target);
        } catch (ActivityNotFoundException e) {
            Logger.verbose("PIOAL oC " + e.getMessage());
        }
        finish();
    }
}
