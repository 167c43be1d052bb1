package com.evdenor.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ad.model.AdCreative;
import app.push.Logger;
import app.push.RuntimeMarker;

import com.evdenor.manager.iam.ui.PIOMessageBannerFragment;

/**
 * Handles the launch of in-app container as well as
 * customer's selected content view of in-app message
 *
 * Supports both Interstitial and banner message view types
 */
public class InAppMessageLauncher implements PIOMessageBannerFragment.BannerDismissListener {
    public Context context;

    public InAppMessageLauncher(Context context) {
        Logger.verbose("PIOCP init");
        this.context = context;
    }

    /**
     * AsyncTask to handle In-App messages intended for the opened message.
     * Has to wait for app state change
     */
    public class ForegroundWaitTask extends AsyncTask<Void, Void, Void> {
        public AdCreative messageAction;

        public ForegroundWaitTask(AdCreative action) {
            messageAction = action;
        }

        @Override
        public Void doInBackground(Void... params) {
            // The loop itself cancels the task once the app reports OPEN.
            while (!isCancelled()) {
                ActivityLifecycleTracker.AppState appState = ActivityLifecycleTracker.INSTANCE.getAppState();

                if (appState.equals(ActivityLifecycleTracker.AppState.OPEN)) {
                    try {
                        synchronized (this) {
                            // After OPEN is seen, the task waits 3000 ms before cancelling. An
                            // interrupt only shortens the wait.
                            wait(3000);
                        }
                    } catch (InterruptedException exc) {
                    }

                    // cancel() makes AsyncTask call onCancelled() on the main thread instead of
                    // onPostExecute(), which is why the display code lives in onCancelled().
                    cancel(true);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }

        @Override
        public void onCancelled() {
            Logger.verbose("PIOActDT launching IAM container...");
            launchMessage(messageAction);
        }
    }

    /**
     * Shows the in-app message in a container Activity or as a banner, by its type
     *
     * @param action the message to show
     */
    @RuntimeMarker
    public final void launchMessage(AdCreative action) {
        Logger.verbose("PIOCP launching IAM container...");

        switch (action.type) {
            case INTERSTITIAL:
            case ALERT:
            case FULLSCREEN:
                // launch an Activity to wrap the displayable in-app message
                Intent richMediaIntent = new Intent(context, com.evdenor.manager.iam.ui.a_2.class);
                // NEW_TASK is needed because context may not be an Activity. EXCLUDE_FROM_RECENTS
                // keeps the container out of the recents list.
                richMediaIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                );
                richMediaIntent.putExtra("action", action);

                try {
                    context.startActivity(richMediaIntent);
                } catch (ActivityNotFoundException exc) {
                    // A missing container Activity is logged instead of crashing the caller.
                    Logger.verbose(exc.getMessage());
                }

                break;
            // Banner types go through a fragment, and message types not listed here are ignored.
            case BANNER_HEADER:
            case BANNER_FOOTER:
                showBannerView(action);
                break;
        }
    }

    public final void showBannerView(AdCreative action) {
        Bundle args = new Bundle();
        args.putParcelable("messageAction", action);

        PIOMessageBannerFragment bannerFragment = new PIOMessageBannerFragment();
        bannerFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
        bannerFragment.setArguments(args);
        bannerFragment.setDismissListener(this);

        // A banner needs a RESUMED Activity not listed in ActivityLifecycleTracker.sdkActivities. With none, the message is dropped
        // after logging.
        Activity activity = ActivityLifecycleTracker.INSTANCE.getForegroundActivity();

        if (activity != null) {
            if(activity instanceof FragmentActivity){
                // The tag includes the type, so header and footer banners get distinct tags.
                bannerFragment.show(((FragmentActivity)activity).getSupportFragmentManager(), "PIOMessageBannerFragment" + action.type);
            }else{
                Logger.verbose("PIOCP sBV Activity "+activity.getClass().getSimpleName() + " must extend from androidx.fragment.app.FragmentActivity to show banner-type In-App message");
                Logger.verbose("PIOCP sBV Unable to display Banner In-App message");
            }
        } else {
            Logger.verbose("PIOCP sBV No foreground Activity found");
        }
    }

    /**
     * Shows the in-app message, launching the app first when it is closed
     *
     * @param messageAction the message to show
     */
    public void showMessageView(AdCreative messageAction) {
        ActivityLifecycleTracker.AppState appState = ActivityLifecycleTracker.INSTANCE.getAppState();
        Logger.verbose("PIOCP sMV App AppStatus: " + appState);

        if (appState.equals(ActivityLifecycleTracker.AppState.CLOSED)) {
            // Application is closed: launch it, and show the in-app container
            // about 3 seconds after it opens

            final PackageManager packageManager = context.getPackageManager();
            final Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());

            // With no launcher Activity the app is not started and the message is not shown.
            if (launchIntent != null) {
                // REORDER_TO_FRONT brings an existing Activity of that class forward instead of
                // creating another.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(launchIntent);

                // The task waits for ActivityLifecycleTracker to report OPEN before showing the message.
                ForegroundWaitTask foregroundWaitTask = new ForegroundWaitTask(messageAction);
                foregroundWaitTask.execute();
            }
        } else {
            launchMessage(messageAction);
        }
    }

    @Override
    public void onDismissed(String messageId) {
        // messageId is not used here.
        InAppManager.getInstance(context).notifyListener();
    }
}
