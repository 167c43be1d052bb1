/*
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics, written from the app's callers. The real
 * library needs an initialised FirebaseApp (a Firebase project's credentials) and reports to
 * Google's servers; this one keeps the crash metadata in memory and logs it, and reports nothing.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics sInstance;

    private final Map<String, String> mCustomKeys = new LinkedHashMap<>();
    private String mUserId;
    private boolean mCollectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public synchronized void setCustomKey(String key, String value) {
        mCustomKeys.put(key, value);
        Log.d(TAG, "custom key " + key + "=" + value);
    }

    public void setCustomKey(String key, float value) {
        setCustomKey(key, Float.toString(value));
    }

    public synchronized void setUserId(String identifier) {
        mUserId = identifier;
        Log.d(TAG, "user " + identifier);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
        Log.d(TAG, "collection enabled " + enabled);
    }
}
