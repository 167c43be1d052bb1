/*
 * Keeps a map from each activity's component name to OPEN or CLOSED, updated by the lifecycle
 * callbacks it registers on itself, so getCurrentAppStatus reports OPEN while any tracked activity
 * is open. EvdeNorActivityLauncher is left out of the create, start and resume updates. The first
 * counted resume after launch, or after a stop that left every entry CLOSED, records one app-open
 * screen event. Which event it records depends on the evdeNorLaunchSource extra of that activity's
 * intent.
 */
package com.evdenor.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.push.Logger;
import push.PushManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Application delegate that tracks whether the app's activities are open.
 *
 */
@TargetApi(14)
public class PIOApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public enum Status {OPEN, CLOSED}

    /**
     * Set in onCreate, so it is null until the Application has been created.
     */
    private static PIOApplication INSTANCE;

    /**
     * Keyed by component name, so two instances of one activity class share a single entry, and
     * the last callback from either instance decides its status.
     */
    private ConcurrentHashMap<ComponentName, Status> mActivityStatusMap;

    /**
     * True until the next counted resume after launch or after every activity has stopped.
     */
    private boolean mAppOpenPending = true;

    public static PIOApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        if (mActivityStatusMap == null) {
            mActivityStatusMap = new ConcurrentHashMap<ComponentName, Status>();
        }
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.verbose("PIOA oAC " + activity.getComponentName());
        if (activity.getClass().equals(EvdeNorActivityLauncher.class)) {
            Logger.verbose("PIOA oAC Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        mActivityStatusMap.put(activity.getComponentName(), Status.OPEN);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.verbose("PIOA oAStr " + activity.getComponentName());
        if (activity.getClass().equals(EvdeNorActivityLauncher.class)) {
            Logger.verbose("PIOA oAS Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        mActivityStatusMap.put(activity.getComponentName(), Status.OPEN);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.verbose("PIOA oAR " + activity.getComponentName());
        if (activity.getClass().equals(EvdeNorActivityLauncher.class)) {
            Logger.verbose("PIOA oAR Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        mActivityStatusMap.put(activity.getComponentName(), Status.OPEN);
        // Runs on the first counted resume after launch or after the app was fully in the
        // background.
        if (mAppOpenPending) {
            mAppOpenPending = false;
            checkInAppMessageDisplayability(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.verbose("PIOA oAP " + activity.getComponentName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.verbose("PIOA oAStp " + activity.getComponentName());
        // The entry is marked CLOSED before the status check below, so the stopping activity
        // cannot itself keep the app OPEN.
        mActivityStatusMap.put(activity.getComponentName(), Status.CLOSED);
        // A configuration change such as rotation stops and recreates the activity. Skipping it
        // keeps a recreate from being counted as a new app open.
        if (!activity.isChangingConfigurations() && getCurrentAppStatus() == Status.CLOSED) {
            mAppOpenPending = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.verbose("PIOA oASIS " + activity.getComponentName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.verbose("PIOA oAD " + activity.getComponentName());
        mActivityStatusMap.put(activity.getComponentName(), Status.CLOSED);
    }

    // Tracks how the app was opened, based on the launch source extra of the activity's intent.
    private void checkInAppMessageDisplayability(Activity currentActivity) {
        Logger.verbose("PIOA cIAMD activity: " + currentActivity.getComponentName());

        Intent currentIntent = currentActivity.getIntent();
        if (currentIntent != null) {
            Logger.verbose("PIOA cIAMD action: " + currentIntent.getAction());

            Bundle bundle = currentIntent.getExtras();
            if (bundle != null) {
                Logger.verbose("PIOA cIAMD extras not null");
                if (bundle.containsKey("evdeNorLaunchSource")) {
                    String evdeNorLauchSource = bundle.getString("evdeNorLaunchSource");
                    // Removing the extra means a later resume of this same activity, after the app
                    // returns from the background, is reported as an explicit open rather than as
                    // another push or deep-link open.
                    currentIntent.removeExtra("evdeNorLaunchSource");
                    Logger.verbose("PIOA cIAMD source: " + evdeNorLauchSource);
                    if (!TextUtils.isEmpty(evdeNorLauchSource)) {
                        Logger.verbose("PIOA cIAMD source: " + evdeNorLauchSource + ", const: pushNotification");
                        if (evdeNorLauchSource.equals("pushNotification")) {
                            PushManager.getInstance(this).trackScreen("$PushAppOpen");
                        }
                        else if (evdeNorLauchSource.equals("deeplink")) {
                            PushManager.getInstance(this).trackScreen("$DeepLinkAppOpen");
                        }
                        // Any non-empty source returns here, so an unknown value records no event
                        // at all. Only a missing or empty source falls through to the explicit
                        // open.
                        return;
                    }
                }
            }
        }
        PushManager.getInstance(this).trackScreen("$ExplicitAppOpen");
    }

    /**
     * Returns OPEN as soon as any entry is OPEN. It returns CLOSED for an empty or unset map.
     */
    Status getCurrentAppStatus() {
        if (mActivityStatusMap != null) {
            for (Status status: mActivityStatusMap.values() ) {
                if (status.equals(Status.OPEN)) {
                    return Status.OPEN;
                }
            }
        }
        return Status.CLOSED;
    }

}
