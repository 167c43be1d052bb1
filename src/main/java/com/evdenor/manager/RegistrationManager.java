/*
 * Registers the device for push delivery and keeps that registration current, as a single enum
 * instance. init stores the context, detects Google Play Services or else ADM, wires itself as the
 * request manager's listener and the event listener, and fills the list of data providers. A
 * registration, whether started directly, after a 5-second delay or by an app-open event, first
 * checks notification permission, then either hands off to the notification service or builds a
 * payload from every provider. That payload is sent only when it differs from the stored one or
 * the last success is at least 12 hours old. The network callbacks update the stored payload and
 * timestamp and report to the registered listeners.
 */
package com.evdenor.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.push.EngagementEvent;
import app.push.ErrorUtils;
import app.push.EventType;
import app.push.IntentRelayReceiver;
import app.push.LocationTracker;
import app.push.LogFormatter;
import app.push.Logger;
import app.push.MapConverter;
import app.push.NetworkResult;
import app.push.PermissionType;
import app.push.PreferenceStore;
import app.push.PushConfig;
import app.push.PushConstants;
import app.push.PushPreferences;
import app.push.PushUtils;
import app.push.RegistrationRequest;
import app.push.ResponseCallback;
import app.push.ResultCallback2;
import app.push.RuntimeMarker;
import app.push.UserIdentity;
import app.push.CategoryManager;
import app.imageloader.ResultCallback;
import app.imageloader.StringCallback2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public enum RegistrationManager implements ResponseCallback, EventManager.EventCallback {
    INSTANCE;

    /**
     * Each provider contributes key/value pairs for a register or unregister event; the two
     * populate methods iterate this list and merge the results in list order, so a later provider
     * overwrites an earlier provider's value for the same key.
     */
    public List<MapConverter> dataProviders = new CopyOnWriteArrayList<>();
    public StringCallback2 registrationListener;
    public ResultCallback notificationServiceListener;
    public IntentRelayReceiver retryReceiver;
    public PreferenceStore preferences;
    public boolean notificationServiceDetected;
    public Context context;
    public RegistrationRequest requestManager;

    /**
     * Reused across registrations: cleared and refilled by populateRegistrationData, then
     * serialized both for sending and for the stored comparison payload.
     */
    public HashMap<String, String> registrationData = new HashMap<>();

    public HashMap<String, String> unregistrationData = new HashMap<>();

    /**
     * Held only until the next unregistration result; notifyUnregistrationResult nulls it after
     * one call.
     */
    public ResultCallback2 unregisterCallback;

    public static RegistrationManager[] getInstances() {
        // Returns a new one-element array on each call, holding the only constant.
        return new RegistrationManager[]{INSTANCE};
    }

    // region Public State Methods
    public void init(Context context) {
        // Only the first call does any work; later calls, even with a different context, are
        // ignored because context stays non-null.
        if (this.context == null) {
            this.context = context;
            this.preferences = new PreferenceStore(context);

            ConfigManager.INSTANCE.init(context);

            String cachedNotificationService = ConfigManager.INSTANCE.getNotificationService();

            // notificationServiceDetected starts false and is set only here, so on the single pass
            // through this block detection always runs, even when a service name is already
            // cached.
            if (TextUtils.isEmpty(cachedNotificationService) || !notificationServiceDetected) {
                detectNotificationService();

                this.notificationServiceDetected = true;
            }

            this.requestManager = RegistrationRequest.getInstance();
            requestManager.initialize(this.context);
            requestManager.listener = this;

            // Guards against adding the same providers twice if the list was already filled.
            if (dataProviders.isEmpty()) {
                registerDataProviders();
            }

            // From here on, app-open events reach onEvent and can trigger a registration.
            EventManager.INSTANCE.registerEventListener(this);
        }
    }
    // endregion

    @RuntimeMarker
    public void setNotificationServiceListener(ResultCallback listener) {
        this.notificationServiceListener = listener;
    }

    public void registerDataProviders() {
        // Without a context the location tracker, user identity and notification handler cannot be
        // initialized, so nothing is added.
        if (context == null) {
            Logger.warn("PIORM rCP Context missing.. call init");
            return;
        }

        dataProviders.add(CategoryManager.INSTANCE);
        dataProviders.add(PushPreferences.INSTANCE);
        dataProviders.add(DeviceRegistrar.INSTANCE);
        dataProviders.add(PushConfig.INSTANCE);
        dataProviders.add(ConfigManager.INSTANCE);

        // These three providers need the context, so each is initialized before it is added.
        LocationTracker locationTracker = LocationTracker.INSTANCE;
        locationTracker.init(context);
        dataProviders.add(locationTracker);

        UserIdentity userIdentity = UserIdentity.INSTANCE;
        userIdentity.init(context);
        dataProviders.add(userIdentity);

        RemoteNotificationHandler remoteHandler = RemoteNotificationHandler.INSTANCE;
        remoteHandler.init(context);
        dataProviders.add(remoteHandler);
    }

    /**
     * Registers the device with the detected notification service. For GCM, the registration
     * is handed to {@link PIOGCMRegistrationIntentService}.
     */
    public void registerWithNotificationService() {
        // Obtain IDs and Keys
        String deviceKey = ConfigManager.INSTANCE.getProjectId();
        // An empty name means detectNotificationService found neither Google Play Services nor
        // ADM.
        String notificationServiceName = ConfigManager.INSTANCE.getNotificationService();

        if (TextUtils.isEmpty(notificationServiceName)) {
            Logger.verbose("PIORegM rWNS No supported notification service was detected, skipping registration.");
            return;
        } else {
            Logger.verbose(String.format("PIORegM rWNS Registering device with '%s' servers...", notificationServiceName));
        }

        // Setup retry receiver
        if (retryReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that was never
                // registered, for example when the earlier registerReceiver call failed.
                context.unregisterReceiver(retryReceiver);
            } catch (IllegalArgumentException e) {
                // previous receiver was not registered
            }
        }
        retryReceiver = new IntentRelayReceiver();
        IntentFilter retryFilter = new IntentFilter("com.evdenor.manager.push.intent.RETRY");
        // The category limits the filter to retry broadcasts that carry this app's package name.
        retryFilter.addCategory(context.getPackageName());

        try {
            // Each call replaces the previous receiver; failures are logged and registration continues.
            context.registerReceiver(retryReceiver, retryFilter);
        } catch (Exception e) {
            Logger.warn("PIORegM rWNS Unable to register retry receiver: " + e.getMessage());
        }

        // Only the GCM branch enqueues work; for ADM the method stops once the retry receiver is
        // set up.
        if ("GCM".equalsIgnoreCase(notificationServiceName)) {
            Intent registrationIntent = new Intent(context, PIOGCMRegistrationIntentService.class);

            registrationIntent.putExtra("sender", deviceKey);
            registrationIntent.putExtra("app",
                    PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));

            ConfigManager.INSTANCE.setProjectId(deviceKey);

            // Work enqueued under the same job id of 5000 is handled by the same service.
            JobIntentService.enqueueWork(context, PIOGCMRegistrationIntentService.class, 5000, registrationIntent);

            DeviceRegistrar deviceRegistrar = DeviceRegistrar.INSTANCE;
            deviceRegistrar.init(context);

            Logger.verbose("PIORegM rWNS Your EvdeNor Device ID is: " + deviceRegistrar.getDeviceId());
        }
    }

    public void startRegistration(boolean isDelayedRegistration, boolean immediateLocationTracking) {
        // With isDelayedRegistration true, performRegistration runs about 5 seconds later on a
        // background thread; otherwise it runs at once on the caller's thread.
        Logger.verbose("PIORegM sR isRegistrationDelayed: " + isDelayedRegistration);
        Logger.verbose("PIORegM sR useLocation: " + immediateLocationTracking);

        if (isDelayedRegistration) {
            Logger.verbose("PIORegM sR Initiating registration in 5 seconds");
            scheduleRegistration(immediateLocationTracking);
        } else {
            Logger.verbose("PIORegM sR Initiating registration");
            performRegistration(immediateLocationTracking);
        }
    }

    /**
     * Sends an unregistration request for the device.
     *
     * @param isSwitch if the unregistration is the result of a switch operation.
     */
    public void unregister(boolean isSwitch, ResultCallback2 unregisterCallback) {
        // Provider data is rebuilt first, so the switch reason is added on top of it and overrides
        // any provider value under the same key.
        populateUnregistrationData();

        if (isSwitch) {
            unregistrationData.put(PushConstants.REASON_KEY, PushConstants.SWITCH_KEY);
        }

        // A null argument keeps whatever callback is already stored instead of clearing it.
        if (unregisterCallback != null) {
            this.unregisterCallback = unregisterCallback;
        }

        HashMap<String, String> sentData = new HashMap<>();
        // The map is sent as a query string, and the "unregister" value is the string onSuccess2
        // and onFailure2 compare against.
        sentData.put("payload", PushUtils.mapToQueryString(unregistrationData, false));
        sentData.put("registration_type", "unregister");
        sentData.put("httpRequestExtraData", "unregister");

        requestManager.send(sentData);
    }

    // region Network Callbacks
    @RuntimeMarker
    @Override
    public void onSuccess2(final NetworkResult result) {
        // The request type is read from result.getErrorMessage() and matched case-insensitively
        // against "registration" and "unregister"; an empty value is reported as a registration
        // success.
        String requestType = result.getErrorMessage();

        if (!TextUtils.isEmpty(requestType)) {
            if (requestType.equalsIgnoreCase("registration")) {
                Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIORegM oS Registration Successful. Response: ")));

                long lastRegTime = System.currentTimeMillis();

                // This timestamp drives isRegistrationStale: the next registration within 12 hours
                // is sent only if the payload changed.
                preferences.saveLong("last_registration_time_in_millis", lastRegTime);

                notifyRegistrationResult(true, null);
            } else if (requestType.equalsIgnoreCase("unregister")) {
                Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIORegM oS Unregistration Successful. Response: ")));

                // Resetting the time to 0 makes the next staleness check see a gap of decades, so
                // the next registration is always sent.
                clearLastRegistrationTime();

                notifyUnregistrationResult(true, null);
            }
        } else {
            notifyRegistrationResult(true, null);
        }
    }

    @RuntimeMarker
    @Override
    public void onFailure2(final NetworkResult result) {
        // Same request-type routing as onSuccess2; the result's URL is passed to the listeners as
        // the error value.
        String requestType = result.getErrorMessage();

        if (!TextUtils.isEmpty(requestType)) {
            if (requestType.equalsIgnoreCase("registration")) {
                Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIORegM oF Registration failed. Response: ")));
                // Removing the stored payload makes the next hasRegistrationPayloadChanged find no
                // previous payload and return true, so a failed registration is resent next time.
                hasStoredRegistrationPayload();

                notifyRegistrationResult(false, result.getUrl());
            } else if (requestType.equalsIgnoreCase("unregister")) {
                Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIORegM oF Unregistration failed. Response: ")));

                notifyUnregistrationResult(false, result.getUrl());
            }
        } else {
            notifyRegistrationResult(false, result.getUrl());
        }
    }

    /**
     * Starts a registration when the app is opened explicitly, from a push or from a deep link.
     */
    @RuntimeMarker
    @Override
    public void onEvent(EngagementEvent engagementEvent) {
        Logger.verbose("PIORegM oET " + engagementEvent);

        // Events are ignored until ConfigManager reports it is configured; event types other than
        // the three app-open types are ignored.
        if (ConfigManager.INSTANCE.isConfigured() && engagementEvent != null) {
            switch (engagementEvent.getType()) {
                case "$ExplicitAppOpen":
                case "$PushAppOpen":
                case "$DeepLinkAppOpen":
                    // Runs at once and without requesting location tracking.
                    startRegistration(false, false);
                    break;
            }
        }
    }
    // endregion


    // region Scheduling Methods
    public final void scheduleRegistration(final boolean immediateLocationTracking) {
        // A new single-thread scheduler is created per call; shutdown() right after schedule still
        // lets the already delayed task run, by the default policy of a scheduled executor, and
        // then lets its thread end.
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                Logger.verbose("PIORegM dR Starting registration");
                RegistrationManager.this.performRegistration(immediateLocationTracking);
            }
        }, 5, TimeUnit.SECONDS);
        scheduledExecutorService.shutdown();
    }
    // endregion


    // region Private State Methods
    public final void detectNotificationService() {
        Logger.verbose("PIORegM dNS Detecting notification service...");
        // -999 marks that the Play Services availability check never returned;
        // createDetectionBundle then leaves the GCM key out of the bundle.
        int gcm = -999;

        try {
            // Loading the class by name first sends the ClassNotFoundException path to the ADM
            // check when the Play Services library is absent.
            Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
            gcm = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            Logger.verbose("PIORegM dNS gcm " + gcm);
            // 0 is the availability check's success result; any other code falls through to the
            // ADM check.
            if (gcm == 0) {
                Logger.verbose("PIORegM dNS Google Play Services found");

                ConfigManager.INSTANCE.setNotificationService("GCM");

                if (notificationServiceListener != null) {
                    notificationServiceListener.onWarning("GCM");
                }
                return;
            } else {
                Logger.warn("PIORegM dNS Google Play services library not found: " + gcm);
            }
        } catch (ClassNotFoundException cnfe) {
            Logger.verbose("PIORegM dNS Google Play services library not found.");
            Logger.verbose("PIORegM dNS This library is a required dependency as of EvdeNor SDK 2.11.0");
        }

        Logger.warn("PIORegM dNS Google Play services not found. Trying ADM.");

        try {
            // getPermissionInfo throws NameNotFoundException when no installed package defines
            // this permission, which is taken to mean ADM is unavailable.
            context.getPackageManager().getPermissionInfo("com.amazon.device.messaging.permission.RECEIVE", 0);

            Logger.verbose("PIORegM dNS Device has 'com.amazon.device.messaging.permission.RECEIVE' permission defined, using ADM for notification service.");
            ConfigManager.INSTANCE.setNotificationService("ADM");
            if (notificationServiceListener != null) {
                notificationServiceListener.onWarning("ADM");
            }
        } catch (PackageManager.NameNotFoundException nnfe) {
            Logger.warn("PIORegM dNS ADM not found.");
            Logger.warn("PIORegM dNS Device supports no known notification services.");
            if (notificationServiceListener != null) {
                // Reports the Play Services result code if one was obtained, and ADM as 1.
                final Bundle result = createDetectionBundle(gcm, 1);
                notificationServiceListener.onResult(result);
            }
        }
    }

    public final void performRegistration(boolean immediateLocationTracking) {
        // If useLocation is set to true, trigger LocationTracker start method
        if (immediateLocationTracking) {
            // Tracking starts before the permission check, and the permissions activity is
            // launched only when location permission is missing.
            LocationTracker.INSTANCE.start();

            if (!PushUtils.hasLocationPermission(context)) {
                ConfigManager configManager = ConfigManager.INSTANCE;
                configManager.launchPermissionsActivity(configManager.getPermissionNameArray());
            }
        }

        Logger.verbose("PIORegM sR API level is " + Build.VERSION.SDK_INT);

        // On API 33 and above, posting notifications needs a runtime permission, so the path
        // branches on whether push is enabled and whether that permission is granted.
        if (Build.VERSION.SDK_INT >= 33) { // Android 13+
            if (ConfigManager.INSTANCE.isPushNotificationEnabled()) {
                Logger.verbose("PIORegM sR Push notifications requested by App");

                if (PushUtils.hasPermission(context, PermissionType.PUSH_NOTIFICATION)) {
                    Logger.verbose("PIORegM sR Push notifications permission already available");
                    registerWithNotificationService();
                } else {
                    int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
                    Logger.verbose("PIORegM sR targetSdkVersion is " + targetSdkVersion);

                    if (targetSdkVersion >= 33) {
                        Logger.verbose("PIORegM sR Push notifications permission not granted");

                        ConfigManager configManager = ConfigManager.INSTANCE;

                        // When the push permission is already among the configured permission
                        // names, the prompt is skipped and only the device registration is sent,
                        // without contacting the notification service.
                        if (configManager.getPermissionNames().contains(PermissionType.PUSH_NOTIFICATION.permissionName)) {
                            registerDevice();
                        } else {
                            configManager.requestPermission(PermissionType.PUSH_NOTIFICATION);

                            Logger.verbose("PIORegM sR Requesting runtime permission");
                            Logger.verbose("PIORegM sR registration will resume after permission prompt");

                            // Registration is not sent here; it is expected to continue after the
                            // permission prompt is handled.
                            configManager.launchPermissionsActivity(configManager.getPermissionNameArray());
                        }
                    } else {
                        // An app targeting below 33 on an API 33+ device goes straight on to
                        // register with the notification service, after making sure a default
                        // channel exists.
                        RemoteNotificationHandler notificationHandler = RemoteNotificationHandler.INSTANCE;

                        if (notificationHandler.getDefaultChannel() == null) {
                            // channel needed to show permission prompt on Android 13+
                            Logger.verbose("PIORegM sR Creating channel to show push permission prompt");
                            notificationHandler.createDefaultChannel();
                        }

                        registerWithNotificationService();
                    }
                }
            } else {
                Logger.verbose("PIORegM sR Push notifications disabled");
                // With push disabled the notification service is skipped and only the device
                // registration is sent.
                registerDevice();
            }
        } else {
            registerWithNotificationService();
        }
    }

    public void registerDevice() {
        Logger.verbose("PIORegM rA");

        // Rebuilds registrationData from every provider before the comparison, so shouldRegister
        // always checks fresh values.
        populateRegistrationData();
        Logger.verbose("PIORegM rA data added");

        if (shouldRegister()) {
            Logger.verbose("PIORegM rA ready for registration..");

            JSONObject jsonObject = new JSONObject(registrationData);
            Logger.verbose("PIORegM rA saving payload: " + jsonObject);

            // The payload is stored before sending; a failed request later deletes it in
            // onFailure2 so the next attempt counts as changed.
            saveRegistrationPayload(jsonObject.toString());

            HashMap<String, String> sentData = new HashMap<>();
            sentData.put("payload", PushUtils.mapToQueryString(registrationData, false));
            sentData.put("registration_type", "registration");
            sentData.put("httpRequestExtraData", "registration");

            requestManager.send(sentData);
        } else {
            Logger.verbose("PIORegM rA Skipping registration");

            // Though registration was skipped, we are still considering it successful
            notifyRegistrationResult(true, null);
        }
    }

    public void populateRegistrationData() {
        Logger.verbose("PIORegM pRD");

        if (registrationData != null) {
            registrationData.clear();
        }

        Logger.verbose("PIORegM pRD dumping reg data..");
        Map<String, String> convertedMap;

        // Providers that return null for the event are skipped.
        for (MapConverter dataProvider : dataProviders) {
            convertedMap = dataProvider.convert(EventType.REGISTER);

            if (convertedMap != null) {
                PushUtils.logMap(convertedMap);
                registrationData.putAll(convertedMap);
            }
        }
    }

    public void populateUnregistrationData() {
        Logger.verbose("PIORegM pUD");

        if (unregistrationData != null) {
            unregistrationData.clear();
        }

        Logger.verbose("PIORegM pUD dumping unreg data..");

        Map<String, String> convertedMap;

        for (MapConverter dataProvider : dataProviders) {
            convertedMap = dataProvider.convert(EventType.UNREGISTER);

            if (convertedMap != null) {
                PushUtils.logMap(convertedMap);
                unregistrationData.putAll(convertedMap);
            }
        }
    }

    @RuntimeMarker
    public final Bundle createDetectionBundle(int gcm, int adm) {
        final Bundle result = new Bundle();

        if (gcm != -999) {
            result.putInt("GCM", gcm);
        }

        result.putInt("ADM", adm);
        return result;
    }

    /**
     * Returns whether the registration data contains a device token.
     */
    public final boolean isDeviceTokenAvailable() {
        // Returns true only when the "dt" entry of the last populated data is present and
        // non-empty; before any populate it is false.
        HashMap<String, String> data = this.registrationData;
        String deviceToken;
        if (data != null && data.containsKey("dt")) {
            deviceToken = this.registrationData.get("dt");
        } else {
            deviceToken = null;
        }

        Logger.verbose("PIORegM iDTA dt: " + deviceToken);
        return !TextUtils.isEmpty(deviceToken);
    }

    @RuntimeMarker
    public final boolean shouldRegister() {
        // Both checks always run, so both results are logged even when the first is already true.
        boolean dataChanged = hasRegistrationPayloadChanged();
        Logger.verbose("PIORegM iRFR hRPC: " + dataChanged);

        boolean timeFlag = isRegistrationStale();
        Logger.verbose("PIORegM iRFR iTFR: " + timeFlag);

        return dataChanged || timeFlag;
    }

    @RuntimeMarker
    public final boolean isRegistrationStale() {
        long currentTime = System.currentTimeMillis();
        // A missing timestamp defaults to 0, which makes diff huge, so the first registration is
        // always stale.
        long lastRegTime = preferences.getLongOrDefault("last_registration_time_in_millis", 0L);
        // Integer division truncates toward whole hours: 46,800,000 ms (13 hours) gives 13 and
        // counts as stale, while 43,140,000 ms (11 h 59 min) gives 11 and does not.
        long diff = (currentTime - lastRegTime) / 1000 / 3600; // compute hours difference

        Logger.verbose("PIORegM iTFR diff: " + diff);

        return diff >= 12L;
    }

    /**
     * Determines if the registration data changed by comparing it to the last payload stored in the preferences.
     *
     * @return boolean object indicating if the data changed or not
     */
    @RuntimeMarker
    public final boolean hasRegistrationPayloadChanged() {
        boolean isChanged = false;

        try {
            // copy registration data to ensure properties are not lost
            Map<String, String> currentData = new HashMap<>(registrationData);

            String prevPayload = getRegistrationPayload();

            if (TextUtils.isEmpty(prevPayload)) {
                Logger.verbose("PIORegM hRPC No previous request payload found");
                isChanged = true;
            } else {
                // A stored payload that fails to parse throws JSONException, which the catch below
                // turns into "changed".
                Map<String, String> prevData = PushUtils.parseJsonToMap(prevPayload);

                // remove lat-long fields if present
                String currentLatitude = currentData.remove("lat");
                // Latitude and longitude are kept aside for the distance check, so small moves do
                // not count as a change.
                String currentLongitude = currentData.remove("lon");

                // remove from current reg data to avoid comparison while checking map equality
                currentData.remove("alt");
                currentData.remove("acc");
                // Altitude, accuracy and the "lt" value are dropped from both sides and play no
                // part in the decision.
                currentData.remove("lt");

                // remove lat-long fields if present
                String previousLatitude = prevData.remove("lat");
                String previousLongitude = prevData.remove("lon");


                // remove from reg data to avoid comparison while checking map equality
                prevData.remove("alt");
                prevData.remove("acc");
                prevData.remove("lt");

                boolean locationChanged = hasLocationChanged(previousLatitude, previousLongitude, currentLatitude, currentLongitude);

                Logger.verbose("PIORegM hRPC hasLocationChanged: " + locationChanged);

                // A change in any other key, or a move of 500 m or more, counts as changed; for
                // example, identical keys with latitude moved 0.001° (about 111 m) give false.
                isChanged = !currentData.equals(prevData) || locationChanged;
            }
        } catch (JSONException | NullPointerException ex) {
            // A NullPointerException, such as Double.parseDouble on a missing new coordinate when
            // old ones exist, also ends up here and counts as changed.
            Logger.verbose(ErrorUtils.appendMessage(ex, new StringBuilder("PIORegM hRPC ")));
            isChanged = true;
        }

        return isChanged;
    }

    /**
     * Checks if the location moved by at least 500 meters.
     *
     * @return boolean object indicating if location has changed.
     */
    @RuntimeMarker
    public final boolean hasLocationChanged(String oldLatitude, String oldLongitude, String newLatitude, String newLongitude) {
        Logger.verbose("PIORegM hLC oLat: " + oldLatitude);
        Logger.verbose("PIORegM hLC nLat: " + newLatitude);
        Logger.verbose("PIORegM hLC oLng: " + oldLongitude);
        Logger.verbose("PIORegM hLC nLng: " + newLongitude);

        // With both old coordinates present the new pair is parsed and measured; otherwise the
        // result depends only on whether a new pair exists.
        if (!TextUtils.isEmpty(oldLatitude) && !TextUtils.isEmpty(oldLongitude)) {
            double oldLat = Double.parseDouble(oldLatitude);
            double oldLon = Double.parseDouble(oldLongitude);

            double newLat = Double.parseDouble(newLatitude);
            double newLon = Double.parseDouble(newLongitude);

            try {
                float[] result = new float[4];
                // distanceBetween puts the distance in metres in result[0] and throws
                // IllegalArgumentException only for a results array that is null or empty, so the
                // catch below is not reached with this four-element array.
                Location.distanceBetween(oldLat, oldLon, newLat, newLon, result);

                float distanceInMeters = result[0];
                Logger.verbose("PIORegM hLC Location change distance: " + distanceInMeters + "m");

                // For example, a move of 0.005° of latitude (about 555 m) returns true, and 0.004°
                // (about 444 m) returns false.
                return distanceInMeters >= 500.0F;
            } catch (IllegalArgumentException e) {
                Logger.verbose("PIORegM hLC " + e.getMessage());
                return true;
            }
        } else {
            // No old location but a new one, such as the first time location is known, counts as a
            // change; with neither, nothing is known and false is returned.
            if (!TextUtils.isEmpty(newLatitude) && !TextUtils.isEmpty(newLongitude)) {
                Logger.verbose("PIORegM hLC Possible location change");
                return true;
            }

            Logger.verbose("PIORegM hLC Unable to determine location change");
            return false;
        }
    }

    /**
     * Helper method to notify listener of the registration result.
     *
     * @param success is a <code>boolean</code> value indicating whether the registration was
     *                successful or not.
     */
    public final void notifyRegistrationResult(boolean success, String error) {
        // Without a listener the result is dropped.
        if (registrationListener != null) {
            if (success) {
                registrationListener.onCancel();
            } else {
                registrationListener.onSuccess(error);
            }
        }
    }

    /**
     * Helper method to notify listener of the unregistration result.
     *
     * @param success is a <code>boolean</code> value indicating whether the unregistration was
     *                successful or not.
     */
    @RuntimeMarker
    public final void notifyUnregistrationResult(boolean success, String error) {
        // Nothing is reported if no callback was supplied with the unregister call.
        if (unregisterCallback != null) {
            if (success) {
                unregisterCallback.onSuccess();
            } else {
                unregisterCallback.onFailure(error);
            }

            // unsubscribe the listener
            unregisterCallback = null;
        }
    }

    // endregion


    // region Preference Methods

    /**
     * Sets the {@link #registrationListener}.
     *
     * @param registrationListener is the {@link StringCallback2} notified of registration results.
     */
    public void setRegistrationListener(StringCallback2 registrationListener) {
        this.registrationListener = registrationListener;
    }

    // region Payload and time preferences

    /**
     * Clears the {@link #registrationListener}
     */
    @RuntimeMarker
    public final void clearRegistrationListener() {
        this.registrationListener = null;
    }

    /**
     * Removes the stored registration request payload.
     */
    @RuntimeMarker
    public final boolean hasStoredRegistrationPayload() {
        // Returns the preference store's result of removing the stored payload, so the next
        // registration compares against nothing.
        return preferences.remove("registration_request_payload");
    }

    /**
     * Resets timestamp of last registration.
     */
    @RuntimeMarker
    public void clearLastRegistrationTime() {
        // Storing 0 rather than removing the key has the same effect on isRegistrationStale, which
        // defaults to 0.
        preferences.saveLong("last_registration_time_in_millis", 0L);
    }

    /**
     * Saves the <b>registration_request_payload</b> value to the preferences.
     *
     * @param payload is the <code>String</code> representation of all the keys and values
     */
    @RuntimeMarker
    public final boolean saveRegistrationPayload(@NonNull String payload) {
        // Stores the JSON form of registrationData that hasRegistrationPayloadChanged later parses
        // back into a map.
        return preferences.saveString("registration_request_payload", payload);
    }

    /**
     * Returns the <b>registration_request_payload</b> key's value.
     *
     * @return {@link String} is the <code>String</code> representation of all the keys and values
     */
    @RuntimeMarker
    public final String getRegistrationPayload() {
        return preferences.getString("registration_request_payload");
    }
    // endregion
    // endregion
}
