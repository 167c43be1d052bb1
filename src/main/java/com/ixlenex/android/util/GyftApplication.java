/*
 * Application subclass that sets up app-wide services at startup and keeps process-level state in
 * static fields. onCreate registers itself for activity lifecycle callbacks, builds the dagger
 * component and picks the environment from the package name suffix. It also configures push
 * notifications and preloads the fonts. component() and getApplication() read the static instance
 * that onCreate sets. The lifecycle callbacks forward start, resume, pause and stop events to the
 * analytics library and track whether an activity is in the foreground, while the database helper
 * and analytics tracker are created lazily under the instance lock.
 */
package com.ixlenex.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ixlenex.android.R;
import com.ixlenex.android.dagger.D2EComponent;
import com.ixlenex.android.dagger.ProviderModule;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.jalvafen.api.analytics.AnalyticsApplication;
import com.jalvafen.api.analytics.enums.EventEnums;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import push.PushManager;

public class GyftApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    private static GyftApplication sGyftApplication;
    private static Log mLog;
    private static boolean sActivityVisible;
    private static int sPreviousOrientation;

    private Tracker mTracker;

    private FirebaseCrashlytics mCrashlytics;
    private DatabaseHelper mHelper;

    private D2EComponent component;


    private Constants.Environment getEnvironmentConfig() {
        // The suffixes are checked in order, so a name ending in "staging" gives Staging, one
        // ending in "dev" gives Dev, and any other name gives Production.
        if (getPackageName().endsWith("staging")) {
            return Constants.Environment.Staging;
        } else if (getPackageName().endsWith("dev")) {
            return Constants.Environment.Dev;
        } else {
            return Constants.Environment.Production;
        }
    }

    /**
     * Builds the dagger component from the given module.
     * 
     * @param providerModule the module providing the dependencies
     */
    public void buildComponentAndInject(ProviderModule providerModule) {
        // Replaces the component with one built from the given module instead of the default one
        // that onCreate builds.
        component = D2EComponent.Initializer.init(providerModule);
    }

    public synchronized DatabaseHelper getDatabaseHelper() {
        // The method is synchronized, so concurrent first callers get the same helper, which is
        // created once and kept for the life of the process.
        if (mHelper == null) {
            mLog.debug("helper created");
            mHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        mLog.debug("helper requested");
        return mHelper;
    }

    /**
     * Gets the default {@link Tracker} for this {@link GyftApplication}.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Created once from the XML tracker configuration and reused on later calls.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.google_analytics_tracker);
        }
        return mTracker;
    }

    @Override
    public void onCreate() {
        // The logger is assigned first because getDatabaseHelper logs through it, so that method
        // must not run before onCreate.
        mLog = Log.getLogger(GyftApplication.class);

        AnalyticsApplication.init();
        // Registered before super.onCreate, so the callbacks are in place before the first
        // activity is created.
        registerActivityLifecycleCallbacks(this);

        super.onCreate();
        // Set only after super.onCreate, so component() and getApplication() depend on onCreate
        // having run.
        sGyftApplication = this;

        buildComponentAndInject();

        // Set date/time format
        Constants.setDateFormat();

        // Must be set before the log line below and anything else that reads
        // Constants.environment.
        Constants.environment =  getEnvironmentConfig();
        PackageUtil.init(this).isDeveloperBuild();

        mLog.debug("$$$$EnvironmentDetails@@@@@@" + Constants.environment);

        // push notifications
        PushManager pushManager = PushManager.getInstance(this);
        pushManager.setSyncEnabled(true);
        pushManager.setNotificationIcon(R.drawable.notify_icon);

        // Initialize font cache with custom fonts
        FontUtils.init(this);
    }

    // Builds the component with the default provider module
    public void buildComponentAndInject() {
        component = D2EComponent.Initializer.init(new ProviderModule(this));
    }

    public static D2EComponent component() {
        // Dereferences the static instance, so calling this before onCreate fails with a
        // NullPointerException.
        return GyftApplication.sGyftApplication.component;
    }

    public static GyftApplication getApplication() {
        return sGyftApplication;
    }

    public static boolean isActivityVisible() {
        return sActivityVisible;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_STARTED, activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The flag turns true on any resume and false on any pause. When activity A pauses and
        // then B resumes, it ends up true.
        sActivityVisible = true;
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_RESUMED, activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        sActivityVisible = false;
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_PAUSED, activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_STOPPED, activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
