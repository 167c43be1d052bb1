package com.ixlenex.android.util;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.ixlenex.android.R;

/**
 * Builders for the app's notifications, with the look and behaviour they share.
 */
public class NotificationUtils {

    /**
     * The channel of the app's own notifications; GCMIntentService creates it.
     */
    private static final String DEFAULT_CHANNEL = "GFYT_DEFAULT_CHANNEL";

    /**
     * The channel of the Responsys (EvdeNor) pushes.
     */
    private static final String EVDENOR_CHANNEL = "RSYS_Default_Channel";

    private NotificationUtils() { }

    /**
     * The app icon, sound, vibration and lights, dismissed when tapped.
     */
    public static NotificationCompat.Builder getNotificationBuilderWithDefaults(Context context) {
        return getBuilder(context, DEFAULT_CHANNEL);
    }

    public static NotificationCompat.Builder getNotificationBuilderWithDefaultsForEvdeNor(Context context) {
        return getBuilder(context, EVDENOR_CHANNEL);
    }

    private static NotificationCompat.Builder getBuilder(Context context, String channelId) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notify_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
    }

    /**
     * Builds the notification with its text expandable in full.
     */
    public static Notification getBigTextNotifcation(NotificationCompat.Builder builder, String bigText) {
        return builder.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText)).build();
    }
}
