/*
 * Supplies device details to other parts of the SDK and keeps the push registration token in sync
 * with the server. convert maps each EventType to a small string map built from the persisted
 * device UUID, the stored token, Build fields, disk statistics and package info; CrashLogger uses
 * the CRASH_REPORT map. init must run first: it stores the context, creates the PreferenceStore
 * and the DevicePushTokenRequest client, and registers as that client's listener, and every map
 * builder returns null until it has run. sendDeviceToken posts the token with the device id. A 429
 * response schedules delayed resends on the main looper, while a server error sets a persisted
 * flag that the next app-open event clears by resending.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import app.push.DevicePushTokenRequest;
import app.push.EngagementEvent;
import app.push.ErrorUtils;
import app.push.EventType;
import app.push.ExceptionCallback;
import app.push.LogFormatter;
import app.push.Logger;
import app.push.MapConverter;
import app.push.NetworkResult;
import app.push.PreferenceStore;
import app.push.PushUtils;
import app.push.ResponseCallback;
import app.push.RuntimeMarker;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single-constant enum, so every caller shares the same fields and stored state.
 */
public enum DeviceRegistrar implements MapConverter, ExceptionCallback, ResponseCallback, EventManager.EventCallback {
    INSTANCE;

    /**
     * Set only by the first init call; null means not yet initialised, and each context builder
     * checks for that.
     */
    public Context context;
    public DevicePushTokenRequest client;
    /**
     * Counts the retries scheduled after 429 responses; onSuccess2 resets it to zero.
     */
    public AtomicInteger retryCount;
    /**
     * The divisor that turns byte counts into whole megabytes.
     */
    public final int oneMegabyte = 1048576; // 1 Megabyte = 1048576 bytes
    /**
     * Created on the main looper in init, so delayed resends run on the main thread.
     */
    public Handler handler; // For backoff retry mechanism
    public PreferenceStore storage;

    @Override
    public Map<String, String> convert(EventType event) {
        switch (event) {
            case REGISTER:
                return getRegisterContext();
            case UNREGISTER:
                return getUnregisterContext();
            case ENGAGEMENT:
                return getEngagementContext();
            case CONVERSION:
                return getConversionContext();
            case CRASH_REPORT:
                return getCrashReportContext();
            case PUSH_CONVERSION:
                return getPushConversionContext();
            default:
                return null;
        }
    }

    public final Map<String, String> getRegisterContext() {
        if (context == null) {
            Logger.verbose("PIODP gRC Context missing.. call init");
            return null;
        }

        TimeZone timeZone = TimeZone.getDefault();
        Map<String, String> registerContext = new HashMap<>();
        // All values are strings, so numeric fields such as the install time are converted by
        // string concatenation.
        registerContext.put("dt", getDeviceToken());
        registerContext.put("di", getDeviceId());
        registerContext.put("ins", "" + getInstallTime());
        try {
            // If the package is not found, "appv" is left out instead of stopping registration.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            registerContext.put("appv", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = manager.getNetworkOperator();
        Locale locale = Locale.getDefault();
        registerContext.put("cr", carrier);
        registerContext.put("l", locale.toString());
        registerContext.put("mf", Build.MANUFACTURER);
        registerContext.put("mod", Build.MODEL);
        // The OS version is sent as the SDK integer, for example "33".
        registerContext.put("osv", String.valueOf(Build.VERSION.SDK_INT));
        registerContext.put("w", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
        registerContext.put("h", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
        registerContext.put("d", String.valueOf(context.getResources().getDisplayMetrics().density));
        if (timeZone != null) {
            registerContext.put("tz", timeZone.getID());
            // getOffset gives milliseconds for the current instant, daylight saving included, and
            // dividing by 1000 gives seconds: UTC+3 yields 10800000 / 1000 = "10800".
            registerContext.put("utc", String.valueOf(timeZone.getOffset(new Date().getTime()) / 1000));
        }

        return registerContext;
    }

    public final Map<String, String> getUnregisterContext() {
        if (context == null) {
            Logger.verbose("PIODP gUC Context missing.. call init");
            return null;
        }

        Map<String, String> unregisterContext = new HashMap<>();
        unregisterContext.put("dt", getDeviceToken());
        unregisterContext.put("di", getDeviceId());
        return unregisterContext;
    }

    public final Map<String, String> getEngagementContext() {
        if (context == null) {
            Logger.verbose("PIODP gEC Context missing.. call init");
            return null;
        }

        Map<String, String> engagementContext = new HashMap<>();
        engagementContext.put("di", getDeviceId());
        return engagementContext;
    }

    public final Map<String, String> getConversionContext() {
        if (context == null) {
            Logger.verbose("PIODP gEC Context missing.. call init");
            return null;
        }

        Map<String, String> conversionContext = new HashMap<>();
        conversionContext.put("device_id", getDeviceId());
        // The same device id is sent under two keys.
        conversionContext.put("di", getDeviceId());
        return conversionContext;
    }

    public final Map<String, String> getPushConversionContext() {
        if (context == null) {
            Logger.verbose("PIODP gPCC Context missing.. call init");
            return null;
        }

        Map<String, String> pushAttributionContext = new HashMap<>();
        pushAttributionContext.put("di", getDeviceId());
        return pushAttributionContext;
    }

    public final Map<String, String> getCrashReportContext() {
        if (context == null) {
            Logger.verbose("PIODP gCRC Context missing.. call init");
            return null;
        }

        Map<String, String> crashReportContext = new HashMap<>();
        // These keys match what CrashLogger reads: deviceId, model and jailbroken-rooted for the
        // batch, and osVer, appVer and the disk figures for each crash file.
        crashReportContext.put("deviceId", getDeviceId());
        crashReportContext.put("osVer", String.valueOf(Build.VERSION.SDK_INT));
        // Stored as "true" or "false" so that CrashLogger can read it back with
        // Boolean.parseBoolean.
        crashReportContext.put("jailbroken-rooted", Boolean.toString(isDeviceRooted()));
        crashReportContext.put("model", Build.MODEL);
        crashReportContext.put("freeDiskSpace", String.valueOf(getAvailableDiskSpace(context)));
        crashReportContext.put("availableDiskSpace", String.valueOf(getTotalDiskSpace(context)));
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            crashReportContext.put("appVer", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return crashReportContext;
    }

    public long getTotalDiskSpace(Context context) {
        // Measures the filesystem that holds the app's private files directory. Integer division
        // truncates, so 64,000,000,000 bytes / 1048576 = 61035.
        File file = new File(context.getFilesDir().getAbsolutePath());
        StatFs stat = new StatFs(file.getAbsolutePath());
        long totalSpace = stat.getTotalBytes() / oneMegabyte;
        return  totalSpace;
    }

    public long getAvailableDiskSpace(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath());
        StatFs stat = new StatFs(file.getAbsolutePath());
        // Counts only bytes that the app itself can use, also truncated to whole megabytes.
        long availableSpace = stat.getAvailableBytes() / oneMegabyte;
        return availableSpace;
    }

    public void init(Context context) {
        // Only the first call has any effect; contexts passed in later calls are ignored.
        if (this.context == null) {
            this.context = context;
            this.client = DevicePushTokenRequest.getInstance(context);
            this.client.addListener(this);
            retryCount = new AtomicInteger();
            retryCount.set(0);
            handler = new Handler(Looper.getMainLooper());
            storage = new PreferenceStore(context);
            // Must follow the storage assignment, because getDeviceId reads and may create the
            // stored UUID, which is passed here as the listener key.
            ConfigManager.INSTANCE.addConfigListener(getDeviceId(), this);
        }
    }

    public boolean isNotificationPermissionGranted() {
        // Returns true whenever the status cannot be read, either before init or when an exception
        // is thrown, so an unknown status counts as granted.
        if (this.context == null) {
            Logger.verbose("Context is null. Call init() first");
            return true;
        }
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        } catch (Exception e) {
            Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("Could not retrieve notification permission status: ")));
        }
        return true;
    }

    /**
     * Three checks run in order and stop at the first hit: "test-keys" in the build tags, an
     * existing Superuser.apk file, and whether any of three "which su" commands can be launched.
     */
    public final boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        try {
            if (new File("/system/app/Superuser.apk").exists()) {
                return true;
            }
        } catch (Exception e) {
            Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIODP iR ")));
        }

        // check whether the su lookup commands can be executed
        if (canExecuteCommand("/system/xbin/which su") || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su")) {
            return true;
        }

        return false;
    }

    /**
     * Success means only that Runtime.exec started a process. Its output and exit code are not
     * read, and the process is destroyed right away.
     */
    public final boolean canExecuteCommand(String command) {
        boolean executedSuccesfully;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            executedSuccesfully = true;
        } catch (Exception e) {
            executedSuccesfully = false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return executedSuccesfully;
    }
    @Override
    public void onError(Exception error) {
        // Any request exception resends the stored token with forceSend set, so the check for an
        // unchanged token is bypassed.
        sendDeviceToken(getDeviceToken(), true);
    }

    public final void scheduleRetry() {
        // The count is checked before it is incremented, so retries are scheduled while it is 0
        // through 5, which allows six in a row before onSuccess2 resets it.
        if (retryCount.get() <= 5) {
            final Thread t = new Thread(new Runnable() {
                @RuntimeMarker
                @Override
                public void run() {
                    // The incremented count, 1 on the first retry, sets the backoff. The worker
                    // thread only computes the delay and posts the task; the resend itself runs on
                    // the main looper.
                    final long waitInterval = PushUtils.calculateBackoffDelay(retryCount.incrementAndGet());
                    Logger.verbose("PIODP rF waiting " + waitInterval + "...");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendDeviceToken(getDeviceToken(), true);
                        }
                    }, waitInterval);
                }
            });
            t.start();
        }
    }

    public void sendDeviceToken(String deviceToken, boolean forceSend) {
        // Before configuration nothing is sent, but setRegistrationKey still saves the key
        // afterwards.
        if (!ConfigManager.INSTANCE.isConfigured()) {
            Logger.verbose("PIODP sDT SDK not configured");
            return;
        }

        String existingDeviceToken = getDeviceToken();
        // The send is skipped when the new token equals the stored one, ignoring case, unless
        // forceSend is set. An empty stored token always counts as changed.
        if (!forceSend && !TextUtils.isEmpty(existingDeviceToken) && existingDeviceToken.equalsIgnoreCase(deviceToken)) {
            Logger.verbose("PIODP sDT Device token unchanged");
            return;
        }

        Logger.verbose("PIODP sDT Device token changed, sending updated token");
        Map<String, String> tokenRefreshRequest = new HashMap<>();
        tokenRefreshRequest.put("di", getDeviceId());
        tokenRefreshRequest.put("dt", deviceToken);

        Map<String, String> result = new HashMap<>();
        // The request body holds a single "payload" entry with di and dt encoded as a query
        // string.
        result.put("payload", PushUtils.mapToQueryString(tokenRefreshRequest, false));

        client.sendRequest2(result);
    }

    @Override
    public void onSuccess2(NetworkResult response) {
        Logger.verbose(LogFormatter.appendBodyTo(response,new StringBuilder("PIODP oS response: ")));
        // A successful response ends the current backoff sequence.
        retryCount.set(0);
    }

    @Override
    public void onFailure2(NetworkResult response) {
        if (response == null) {
            Logger.verbose("PIODP oF response is null");
            return;
        }

        Logger.verbose(LogFormatter.appendBodyTo(response,new StringBuilder("PIODP oF response: ")));
        int statusCode = response.getStatusCode();
        // A 429 response gets timed retries. Other server errors defer the resend to the next app
        // open through the persisted flag. Any other status code is only logged.
        if (statusCode == 429) {
            scheduleRetry();
        } else if (PushUtils.isServerErrorCode(statusCode)) {
            setDeviceTokenRetry(true);
        }
    }

    @Override
    public void onEvent(EngagementEvent result) {
        Logger.verbose("PIODP oET " + result);
        if (!ConfigManager.INSTANCE.isConfigured() || result == null) {
            return;
        }

        switch (result.getType()) {
            case "$ExplicitAppOpen":
            case "$DeepLinkAppOpen":
            case "$PushAppOpen":
                // The flag is cleared before the resend, so a repeated failure has to set it again
                // through onFailure2.
                if (isDeviceTokenRetryPending()) {
                    setDeviceTokenRetry(false);
                    sendDeviceToken(getDeviceToken(), true);
                }
                break;
            default:
                break;
        }
    }

    public final String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public final long getCurrentTimeSeconds() {
        return (System.currentTimeMillis() / 1000);
    }

    public long getInstallTime() {
        // getDeviceId also writes "installed_at" when it creates a UUID, so the first of the two
        // methods to run sets the install time.
        Long installTime = storage.getLong("installed_at");
        long timeseconds = 0;
        // A stored 0 means no install time yet, so the current time in seconds becomes the install
        // time and is saved.
        if (installTime == 0) {
            String deviceId = storage.getString("uuid");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = generateUuid();
                storage.saveString("uuid", deviceId);
            }
            timeseconds = getCurrentTimeSeconds();
            storage.saveLong("installed_at", timeseconds);
        } else {
            timeseconds = installTime;
        }

        return timeseconds;
    }

    /**
     * Synchronized so that two concurrent first calls cannot generate and store two different
     * UUIDs.
     */
    public synchronized String getDeviceId() {
        String deviceId = storage.getString("uuid");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateUuid();
            long timeseconds = getCurrentTimeSeconds();
            storage.saveString("uuid", deviceId);
            storage.saveLong("installed_at", timeseconds);
        }
        Logger.verbose("PIODP gU Device Id: " + deviceId);
        return deviceId;
    }

    public void setRegistrationKey(String registrationKey) {
        if (!TextUtils.isEmpty(registrationKey)) {
            // The send comes before the save, so sendDeviceToken compares the new key with the
            // previously stored one. Saving first would make every new key look unchanged.
            sendDeviceToken(registrationKey ,false);
            storage.saveString("registration_key", registrationKey);
        }
    }

    public void setDeviceTokenRetry(boolean isRetried) {
        storage.saveBoolean("flagDTRetry", isRetried);
    }

    public boolean isDeviceTokenRetryPending() {
        // Defaults to false when the flag has never been set.
        return storage.getBoolean("flagDTRetry", false);
    }

    public void setRetryBackoffTime(long backoffTime) {
        storage.saveLong("retry_backoff_time", backoffTime);
    }

    public Long getRetryBackoffTime() {
        return storage.getLong("retry_backoff_time");
    }

    public String getDeviceToken() {
        Logger.verbose("PIODP gDT Device token: " + storage.getString("registration_key"));
        return storage.getString("registration_key");
    }

    public void setLastVersion(int lastVer) {
        storage.saveInt("last_version", lastVer);
    }

    public int getLastVersion() {
        return storage.getInt("last_version");
    }
}
