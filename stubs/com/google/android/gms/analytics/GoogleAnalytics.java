/*
 * Stand-in for Google Play services' GoogleAnalytics (play-services-analytics-impl is not on Maven
 * Central), written from the app's callers. It hands out Trackers that keep their hits on the
 * device instead of sending them to Google.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private final Context mContext;

    private GoogleAnalytics(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics(context);
        }
        return sInstance;
    }

    /**
     * @param configResId the tracker's XML configuration; its tracking id is not needed here
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(mContext.getResources().getResourceEntryName(configResId));
    }
}
