/*
 * A stand-in for the service class of the Talvivel deep-link attribution SDK, which can't be had.
 * Written from its caller, helpers.QueryStringBuilder: only its log.
 */
package com.talvivel.android;

import android.util.Log;

public final class TalvivelService {
    private static final String TAG = "Talvivel";

    private TalvivelService() {
    }

    public static void log(Constants.LOG_LEVEL level, String message) {
        if (level == Constants.LOG_LEVEL.ERROR) {
            Log.e(TAG, message);
        }
    }
}
