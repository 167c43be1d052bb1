/*
 * Stand-in for Google Play services' analytics Tracker, written from the app's callers. Hits are
 * logged on the device instead of being sent to Google.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final String mName;
    private String mScreenName;

    Tracker(String name) {
        mName = name;
    }

    public synchronized void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /**
     * Records one hit; the current screen name goes with it under "&cd".
     */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (mScreenName != null) {
            hit.put("&cd", mScreenName);
        }
        Log.d("Tracker", mName + " " + hit);
    }
}
