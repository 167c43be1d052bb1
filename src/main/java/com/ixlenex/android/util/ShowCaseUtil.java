/*
 * Shows a one-time coach mark that points at a given view and teaches pull-down-to-sync. A
 * preference flag records that the user has seen it, and a main-thread handler replays the gesture
 * animation for as long as the overlay is on screen.
 */
package com.ixlenex.android.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixlenex.android.R;

import k0.OnShowcaseEventListener;
import k0.ShowcaseView;

import p0.Target;
import p0.ViewTarget;

public class ShowCaseUtil {

    private final static String PULL_DOWN_TO_SYNC = "gyft.showcase.pullDownToSync";

    /**
     * Builds an overlay that blocks touches to the screen underneath and draws a translucent black
     * background.
     */
    private static ShowcaseView create(Target target, Activity activity, int titleId, int message) {
        ShowcaseView.ConfigOptions config = new ShowcaseView.ConfigOptions();
        config.blockTouches = true;
        ShowcaseView showCaseView =
                ShowcaseView.build(target, activity, titleId, message, config);
        showCaseView.setBackgroundColor(Color.argb(190, 0, 0, 0)); // 75% dark background
        return showCaseView;
    }

    /**
     * Returns null without showing anything once the flag is set. Otherwise the first gesture
     * plays after 2 seconds and repeats every 10 seconds.
     */
    public static ShowcaseView showPullDownToSyncAppDataShowcase(int targetViewResId, Activity activity) {

        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if(sharedPrefs.getBoolean(PULL_DOWN_TO_SYNC, false)){
            return null;
        }

        final ShowcaseView showcaseView =
                create(new ViewTarget(targetViewResId, activity), activity,
                        R.string.showcase_pull_to_sync_title, R.string.showcase_pull_to_sync_message);

        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable runnableCode = new Runnable() {
            @Override
            public void run() {
                // Rescheduling happens only while the view is shown, so the loop ends by itself
                // once the overlay is hidden.
                if (showcaseView.isShown()) {
                    showcaseView.animateGesture(0, 0, 0, 400);
                    handler.postDelayed(this, 10000L);
                }
            }
        };
        handler.postDelayed(runnableCode, 2000L);

        showcaseView.setOnShowcaseEventListener(new OnShowcaseEventListener() {

            @Override
            public void onShowcaseViewHide(ShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                // The flag is written only after the overlay has fully hidden, so if the app stops
                // while it is still showing, it appears again next time.
                sharedPrefs.edit().putBoolean(PULL_DOWN_TO_SYNC, true).apply();
            }

            @Override
            public void onShowcaseViewShow(ShowcaseView showcaseView) {
            }
        });

        return showcaseView;
    }

    private ShowCaseUtil() {
    }
}
