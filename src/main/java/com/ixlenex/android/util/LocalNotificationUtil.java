package com.ixlenex.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixlenex.android.receivers.AlarmReceiver;

import java.util.Calendar;

/**
 * Schedules the local notifications, such as the daily check for cards about to expire.
 */
public class LocalNotificationUtil {

    private static final Log mLog = Log.getLogger(LocalNotificationUtil.class);

    /**
     * Hour of the day at which the expiring card check runs.
     */
    private static final int ALARM_HOUR = 10;

    private LocalNotificationUtil() { }

    /**
     * Sets an inexact daily alarm that runs AlarmReceiver, first at the next ALARM_HOUR o'clock.
     * The same PendingIntent replaces an alarm set by an earlier call.
     */
    public static void setAlarm(Context context, AlarmManager alarmManager) {
        try {
            Intent intent = new Intent(context, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar first = Calendar.getInstance();
            first.set(Calendar.HOUR_OF_DAY, ALARM_HOUR);
            first.set(Calendar.MINUTE, 0);
            first.set(Calendar.SECOND, 0);
            first.set(Calendar.MILLISECOND, 0);
            if (first.getTimeInMillis() <= System.currentTimeMillis()) {
                first.add(Calendar.DAY_OF_MONTH, 1);
            }

            alarmManager.cancel(pendingIntent);
            alarmManager.setInexactRepeating(AlarmManager.RTC, first.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        } catch (Exception e) {
            mLog.warn("failed to set the local notification alarm", e);
        }
    }
}
