/*
 * On any broadcast it receives, sets the local notification alarm and then schedules the repeating
 * PayPal payment processor alarm, both through the inherited mAlarmManager.
 */
package com.ixlenex.android.receivers;

import android.content.Context;
import android.content.Intent;

import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver;
import com.ixlenex.android.util.LocalNotificationUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.PayPalUtil;

/**
 * Schedules the local notification alarm and the PayPal latent payment
 * processor alarm when received.
 */
public class InitReceiver extends OrmliteBroadcastReceiver {

    private static final Log mLog = Log.getLogger(InitReceiver.class);

    /**
     * Sets the alarms.
     */
    @Override
    public void handleReceive(Context context, Intent intent, DatabaseHelper helper) {

        mLog.debug("init setting alarm");
        LocalNotificationUtil.setAlarm(context, mAlarmManager);

        mLog.debug("setting paypal latent payment processor");
        // PayPalUtil cancels the existing processor alarm before setting a new one, so repeated
        // broadcasts do not stack alarms.
        PayPalUtil.schedulePaymentProcessor(context, mAlarmManager);
    }
}
