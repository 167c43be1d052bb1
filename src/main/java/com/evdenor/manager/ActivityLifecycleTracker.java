package com.evdenor.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import push.PushManager;
import app.push.Logger;
import app.push.RuntimeMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton class to track lifecycle events of all Activities
 * Also provides the current application state
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The single enum constant makes this a JVM-managed singleton, so all Activities report into
     * one shared state map.
     */
    INSTANCE;

    /**
     * Application States
     */
    public enum AppState {
        OPEN, CLOSED;
    }

    /**
     * Activity states
     */
    public enum ActivityState {
        CREATED, STARTED, RESUMED, STOPPED, PAUSED;
    }

    // whether the lifecycle callbacks are already registered
    public boolean callbacksRegistered;
    /**
     * Last recorded lifecycle state per live Activity instance. An entry leaves only on destroy,
     * and classes listed in sdkActivities never get one.
     */
    public ConcurrentHashMap<Activity, ActivityState> activityStates;
    // list of all PIO Activities
    public List<Class> sdkActivities;
    // true until the next counted resume after launch or after every Activity has stopped
    public boolean appOpenPending = true;

    /**
     * Constructor.
     */
    ActivityLifecycleTracker() {
        Logger.verbose("PIOALM init ");

        if(activityStates == null){
            activityStates = new ConcurrentHashMap<>();
        }

        callbacksRegistered = false;

        // Every callback skips classes in sdkActivities, so the SDK's own screens never make the app count as
        // open.
        sdkActivities = new ArrayList<>();

        // Add list of PIO Activities
        sdkActivities.add(EvdeNorActivityLauncher.class);
        sdkActivities.add(PIOPermissionsActivity.class);
    }

    /**
     * Tracks an app open when the Activity was launched from a notification,
     * a deep link or the launcher
     *
     * @param activity the resumed Activity
     */
    @RuntimeMarker
    public final void trackAppOpen(Activity activity) {
        Logger.verbose("PIOALM cIAMD activity: " + activity.getComponentName());

        Intent intent = activity.getIntent();

        if (intent != null) {
            String action = intent.getAction();
            Set<String> categories = intent.getCategories();

            Logger.verbose("PIOALM cIAMD action: " + action);

            // An app open counts only for VIEW intents, actions containing ".NOTIFICATIONPRESSED"
            // (case-sensitive), or MAIN with the LAUNCHER category.
            if (!TextUtils.isEmpty(action) &&
                    (action.equalsIgnoreCase(Intent.ACTION_VIEW)
                            || action.contains(".NOTIFICATIONPRESSED")
                            || (action.equalsIgnoreCase(Intent.ACTION_MAIN) && categories != null && !categories.isEmpty() && categories.contains(Intent.CATEGORY_LAUNCHER)))) {
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    Logger.verbose("PIOALM cIAMD extras not null");

                    if (bundle.containsKey("evdeNorLaunchSource")) {
                        String source = bundle.getString("evdeNorLaunchSource");
                        intent.removeExtra("evdeNorLaunchSource");

                        Logger.verbose("PIOALM cIAMD source: " + source);

                        // A non-empty launch source decides the event, and an unrecognized source
                        // sends nothing at all.
                        if (!TextUtils.isEmpty(source)) {
                            Logger.verbose("PIOALM cIAMD source: " + source + ", const: pushNotification");

                            if (source.equals("pushNotification")) {
                                final PushManager manager = PushManager.getInstance(activity.getApplicationContext());
                                manager.trackScreen("$PushAppOpen");
                            } else if (source.equals("deeplink")) {
                                final PushManager manager = PushManager.getInstance(activity.getApplicationContext());
                                manager.trackScreen("$DeepLinkAppOpen");
                            }

                            // Returning here keeps a push or deep-link open from also being
                            // tracked as $ExplicitAppOpen.
                            return;
                        }
                    }
                }

                // Reached when the extras, the launch source key or its value are missing, for
                // example on a plain launcher tap.
                final PushManager manager = PushManager.getInstance(activity.getApplicationContext());
                manager.trackScreen("$ExplicitAppOpen");
            }
        }
    }

    /**
     * Returns the current Application State
     *
     * @return Current application state
     */
    public AppState getAppState() {
        if (activityStates != null) {
            // Only PAUSED and STOPPED count as not open, and an empty map is CLOSED. Example: one
            // Activity PAUSED and one STOPPED gives CLOSED.
            if (activityStates.containsValue(ActivityState.CREATED) || activityStates.containsValue(ActivityState.STARTED)
                    || activityStates.containsValue(ActivityState.RESUMED)) {
                return AppState.OPEN;
            }

            return AppState.CLOSED;
        }

        return AppState.CLOSED;
    }

    /**
     * Retrieves the Activity in Focus
     *
     * @return the resumed Activity, or null if there is none
     */
    public Activity getForegroundActivity() {
        Activity foregroundActivity = null;

        // If several entries are RESUMED, the last one met in ConcurrentHashMap iteration order
        // wins, and that order is not fixed.
        for (Map.Entry<Activity, ActivityState> entry : activityStates.entrySet()) {
            ActivityState state = entry.getValue();

            if (state == ActivityState.RESUMED) {
                foregroundActivity = entry.getKey();
            }
        }

        Logger.verbose("PIOALM gFA " + foregroundActivity);
        return foregroundActivity;
    }

    /**
     * Registers this Lifecycle Callback
     *
     * @param application the application to register with
     */
    public synchronized void registerLifecycleCallbacks(Application application) {
        // Synchronized with the callbacksRegistered flag so repeated calls register only once. A second registration
        // would deliver every callback twice.
        if (!callbacksRegistered) {
            callbacksRegistered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    @RuntimeMarker
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.verbose("PIOALM oAC " + activity.getComponentName());

        // List.contains compares Class objects exactly, so subclasses of excluded Activities are
        // still tracked.
        if (sdkActivities != null && sdkActivities.contains(activity.getClass())) {
            Logger.verbose("PIOALM oAC Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        activityStates.put(activity, ActivityState.CREATED);
    }

    @Override
    @RuntimeMarker
    public void onActivityDestroyed(Activity activity) {
        Logger.verbose("PIOALM oAD " + activity.getComponentName());

        if (sdkActivities != null && sdkActivities.contains(activity.getClass())) {
            Logger.verbose("PIOALM oAD Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        // Removing the entry stops a destroyed Activity from counting as open and drops the map's
        // reference to it.
        activityStates.remove(activity);
    }

    @Override
    @RuntimeMarker
    public void onActivityPaused(Activity activity) {
        Logger.verbose("PIOALM oAP " + activity.getComponentName());

        if (sdkActivities != null && sdkActivities.contains(activity.getClass())) {
            Logger.verbose("PIOALM oAP Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        activityStates.put(activity, ActivityState.PAUSED);
    }

    @Override
    @RuntimeMarker
    public void onActivityResumed(Activity activity) {
        Logger.verbose("PIOALM oAR " + activity.getComponentName());

        if (sdkActivities != null && sdkActivities.contains(activity.getClass())) {
            Logger.verbose("PIOALM oAR Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        // The state is recorded first. trackAppOpen() then runs only on the first resume after launch or
        // after the app was fully in the background.
        activityStates.put(activity, ActivityState.RESUMED);

        //Track App Open using an Intent
        if (appOpenPending) {
            appOpenPending = false;
            trackAppOpen(activity);
        }
    }

    @Override
    @RuntimeMarker
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Saving instance state leaves activityStates unchanged.
        Logger.verbose("PIOALM oASIS " + activity.getComponentName());
    }

    @Override
    @RuntimeMarker
    public void onActivityStarted(Activity activity) {
        Logger.verbose("PIOALM oAStr " + activity.getComponentName());

        if (sdkActivities != null && sdkActivities.contains(activity.getClass())) {
            Logger.verbose("PIOALM oAStr Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        activityStates.put(activity, ActivityState.STARTED);
    }

    @Override
    @RuntimeMarker
    public void onActivityStopped(Activity activity) {
        Logger.verbose("PIOALM oAStp " + activity.getComponentName());

        if (sdkActivities != null && sdkActivities.contains(activity.getClass())) {
            Logger.verbose("PIOALM oAStp Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        activityStates.put(activity, ActivityState.STOPPED);
        if (!activity.isChangingConfigurations() && getAppState() == AppState.CLOSED) {
            appOpenPending = true;
        }
    }
}
