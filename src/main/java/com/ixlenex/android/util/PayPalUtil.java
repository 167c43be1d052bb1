package com.ixlenex.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ixlenex.android.services.sync.receiver.StartPayPalProcessorReceiver;

/**
 * Helper class for all GyftTransaction/PayPal related actions.
 *
 */
public class PayPalUtil {

    private static final Log mLog = Log.getLogger(PayPalUtil.class);

    private PayPalUtil() { }

    /**
     * Schedules an inexact 30 minute interval repeating alarm for periodically invoking
     * the {@code PayPalLatentPaymentsProcessorService}.
     *
     * @param context the {@code Context} used for the {@code PendingIntent}
     * @param alarmManager the {@code AlarmManager} used for setting the alarm
     */
    public static void schedulePaymentProcessor(Context context, AlarmManager alarmManager) {

        // Any failure is only logged. The processor alarm then stays in whatever state it was in.
        try {

            Intent intent = new Intent(context, StartPayPalProcessorReceiver.class);
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            // The first run is 15 * 60 * 1000 = 900000 ms from now. Then it repeats every 1800000
            // ms, 30 minutes. ELAPSED_REALTIME does not wake the device.
            long alarmRealtime = 15 * 60 * 1000 + SystemClock.elapsedRealtime();
            long thirtyMinutes = 30 * 60 * 1000;

            // The same intent and request code 0 give the same PendingIntent, so this removes any
            // alarm set by an earlier call.
            alarmManager.cancel(pendingIntent);

            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, alarmRealtime,
                    thirtyMinutes, pendingIntent);
        }
        catch (Exception e) {
            mLog.warn("failed to cancel and set alarm");
        }
    }
}
