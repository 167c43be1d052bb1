/*
 * Base IntentService whose subclasses receive the database helper, preferences, system services
 * and app managers by dependency injection. Fields are filled in onCreate, after super.onCreate,
 * through the application's component. They stay null in the constructor but are set by the time
 * onHandleIntent runs, which Android calls after onCreate.
 */
package com.ixlenex.android.ormlite.support;

import android.app.IntentService;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.Log;

import javax.inject.Inject;

/**
 * Injects helpers into IntentService
 */
public abstract class OrmLiteIntentService extends IntentService {

    private static final Log mlog = Log.getLogger(OrmLiteIntentService.class);

    @Inject protected DatabaseHelper mHelper;
    @Inject protected SharedPreferences mSharedPreferences;
    @Inject protected ConnectivityManager mConnectivityManager;
    @Inject protected LocationManager mLocationManager;
    @Inject protected TelephonyManager mTelephonyManager;
    @Inject protected WifiManager mWifiManager;
    @Inject protected UrlConfiguration mUrlConfiguration;
    @Inject protected GyftApiManager mGyftApiManager;
    @Inject protected AuthenticationManager mAuthenticationManager;
    @Inject protected AnalyticsManager mAnalyticsManager;

    public OrmLiteIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must follow super.onCreate and happen before any work uses the injected fields; without
        // it, every field below remains null.
        GyftApplication.component().inject(this);
    }
}
