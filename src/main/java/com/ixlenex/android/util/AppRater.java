/*
 * Counts good moments in the default shared preferences and, once enough have piled up over enough
 * days, shows a three-button rating dialog. Each call adds one to a stored count and stamps the
 * first moment's time if none is stored. The dialog's buttons write back to the same keys: "later"
 * clears the count and timestamp, while "rate" and "no thanks" set a flag that makes every later
 * call return at once.
 */
package com.ixlenex.android.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.ixlenex.android.R;

/**
 * Asks for a store rating once the user has had a few good moments with the app (a redeemed card,
 * a finished purchase) over some days.
 */
public class AppRater {

    private static final String PREF_EVENT_COUNT = "apprater.eventCount";
    private static final String PREF_FIRST_EVENT = "apprater.firstEvent";
    private static final String PREF_DONT_SHOW_AGAIN = "apprater.dontShowAgain";

    private static final int EVENTS_UNTIL_PROMPT = 3;
    private static final long DAYS_UNTIL_PROMPT = 3;

    private AppRater() { }

    /**
     * Counts one good moment and shows the rating prompt when enough of them happened at least
     * DAYS_UNTIL_PROMPT days after the first. "Later" starts the count again; "rate" and "no thanks"
     * end the prompts for good.
     */
    public static void checkForRatingPrompt(final Activity activity) {
        // A null or finishing activity returns before anything is counted, so that moment is lost
        // rather than saved for later.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean(PREF_DONT_SHOW_AGAIN, false)) {
            return;
        }

        long now = System.currentTimeMillis();
        // 0 means no moment is recorded yet, so the current call becomes the first.
        long firstEvent = prefs.getLong(PREF_FIRST_EVENT, 0);
        if (firstEvent == 0) {
            firstEvent = now;
        }
        int eventCount = prefs.getInt(PREF_EVENT_COUNT, 0) + 1;
        // The count is saved before the threshold check, so moments that do not prompt still
        // accumulate across calls.
        prefs.edit().putLong(PREF_FIRST_EVENT, firstEvent).putInt(PREF_EVENT_COUNT, eventCount).apply();

        // DAYS_UNTIL_PROMPT is a long, so the product 259,200,000 ms is computed in long. A third
        // moment two days in does not prompt; a fourth one three days in does, since its count of
        // 4 is at least 3.
        if (eventCount < EVENTS_UNTIL_PROMPT || now - firstEvent < DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(PREF_DONT_SHOW_AGAIN, true).apply();
                        try {
                            // Opening the store may fail. The flag is already stored, so the
                            // prompt stays off even then.
                            activity.startActivity(IntentUtil.getGooglePlayIntent(activity));
                        } catch (Exception e) {
                            Log.warn(AppRater.class, "could not open the store", e);
                        }
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing both keys means the next call counts 1 again with a fresh first
                        // time.
                        prefs.edit().remove(PREF_EVENT_COUNT).remove(PREF_FIRST_EVENT).apply();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.rate_app_no_thanks, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(PREF_DONT_SHOW_AGAIN, true).apply();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
