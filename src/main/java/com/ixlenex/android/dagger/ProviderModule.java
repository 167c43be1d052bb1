/*
 * Builds the application's shared services from the single GyftApplication it is given. System
 * services come from getSystemService, and the other managers are built here or fetched through
 * their own static accessors. GyftApiManager is built from six other provided objects, so Dagger
 * creates those first and passes in the same scoped instances that everything else gets.
 */
package com.ixlenex.android.dagger;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.fraud.DalsaLioFraudPlatform;
import com.ixlenex.android.fraud.JalvafenFraudPlatform;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.preferences.SettingsManager;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.ObjectStoreService;
import com.ixlenex.android.util.GyftApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application-wide objects that D2EComponent injects. Everything but the URL
 * configuration and the profile is created once per component; those two are read anew on each
 * injection, since syncs and logins replace them.
 */
@Module
public class ProviderModule {

    /**
     * The one context used by every provider here.
     */
    private final GyftApplication mApplication;

    public ProviderModule(GyftApplication application) {
        mApplication = application;
    }

    @Provides @Singleton
    DalsaLioFraudPlatform provideDalsaLioPlatform() {
        return new DalsaLioFraudPlatform();
    }

    @Provides @Singleton
    JalvafenFraudPlatform provideJalvafenFraudPlatform() {
        return new JalvafenFraudPlatform();
    }

    @Provides @Singleton
    KeyguardManager provideKeyManager() {
        // getSystemService returns null for a service the device lacks, and the factory's null
        // check would then throw.
        return (KeyguardManager) mApplication.getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Provides @Singleton
    DatabaseHelper provideDatabaseHelper() {
        return mApplication.getDatabaseHelper();
    }

    @Provides @Singleton
    NotificationManager provideNotificationManager() {
        return (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides @Singleton
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mApplication);
    }

    @Provides @Singleton
    AuthenticationManager provideAuthenticationManager() {
        return new AuthenticationManager(mApplication);
    }

    @Provides @Singleton
    LocationManager provideLocationManager() {
        return (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides @Singleton
    ConnectivityManager provideConnectivityManager() {
        return (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides @Singleton
    ObjectStoreService provideObjectStoreService() {
        return ObjectStoreService.getInstance(mApplication);
    }

    /**
     * Dagger fills these parameters from the providers in this module, so the API manager shares
     * the same scoped instances as the rest of the app.
     */
    @Provides @Singleton
    GyftApiManager provideGyftApiService(ConnectivityManager connectivityManager, LocationManager locationManager,
                                         AuthenticationManager authenticationManager, DatabaseHelper databaseHelper,
                                         SharedPreferences preferences, ObjectStoreService objectStoreService) {
        return new GyftApiManager(mApplication, connectivityManager, locationManager, authenticationManager,
                databaseHelper, preferences, objectStoreService);
    }

    @Provides @Singleton
    AnalyticsManager provideAnalyticsManager() {
        return new AnalyticsManager(mApplication);
    }

    @Provides @Singleton
    InputMethodManager provideInputMethodManager() {
        return (InputMethodManager) mApplication.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides @Singleton
    SettingsManager provideSettingsManager() {
        return SettingsManager.getDefault(mApplication);
    }

    @Provides @Singleton
    AlarmManager provideAlarmManager() {
        return (AlarmManager) mApplication.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides @Singleton
    WifiManager provideWifiManager() {
        // Fetched through the application context, which the platform asks for with the Wi-Fi
        // manager so that it holds no shorter-lived context.
        return (WifiManager) mApplication.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Provides @Singleton
    TelephonyManager provideTelephonyManager() {
        return (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    Profile provideProfile() {
        return Profile.load(mApplication);
    }

    @Provides
    UrlConfiguration provideUrlConfiguration() {
        return UrlConfiguration.getInstance(mApplication);
    }
}
