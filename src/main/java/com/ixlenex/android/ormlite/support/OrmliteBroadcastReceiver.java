/*
 * Base class for receivers that need the database. Each broadcast first has the app component fill
 * the injected fields, then calls the subclass's handleReceive with the injected DatabaseHelper.
 */
package com.ixlenex.android.ormlite.support;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixlenex.android.util.GyftApplication;

import javax.inject.Inject;

public abstract class OrmliteBroadcastReceiver extends BroadcastReceiver {

    @Inject
    protected NotificationManager mNotificationManager;
    @Inject
    protected AlarmManager mAlarmManager;
    @Inject
    protected SharedPreferences mSharedPreferences;
    @Inject protected DatabaseHelper mHelper;

    public abstract void handleReceive(Context context, Intent intent, DatabaseHelper helper);

    @Override
    public void onReceive(Context context, Intent intent) {
        // This must run before handleReceive, because the helper argument is read from mHelper,
        // which only this injection sets.
        GyftApplication.component().inject(this);
        handleReceive(context, intent, mHelper);
    }
}
