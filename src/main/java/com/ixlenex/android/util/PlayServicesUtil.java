/*
 * Checks that Google Play services is usable on the device and keeps this install's Firebase Cloud
 * Messaging token registered with the app's backend, storing the token and app version code in
 * default shared preferences. checkIfRegisteredForGCM is the entry point: it needs an
 * authenticated user and usable Play services, and fetches a token only when no valid stored one
 * exists. A fetched or refreshed token is first sent to the backend through the activity's API
 * service and then stored locally. All instance methods reach the activity through mActivity, so
 * getInstance(Context) must have been called before any of them.
 */
package com.ixlenex.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

/**
 * Process-wide singleton tied to the GyftActivityInterface passed to the latest
 * getInstance(Context) call. Every later call returns that same instance, rebound to the calling
 * activity.
 */
public class PlayServicesUtil {

    /**
     * Preference key holding the last stored messaging token; an empty value means no
     * registration.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * Preference key holding the version code the token was stored under, used to invalidate it
     * after an update.
     */
    private final static String PROPERTY_APP_VERSION = "appVersion";

    /**
     * True while the Play services error dialog is on screen, so repeated checks do not stack
     * dialogs; reset when the dialog is dismissed.
     */
    private boolean errorDialogShown;
    private static final Log mLog = Log.getLogger(PlayServicesUtil.class);
    /**
     * Shared instance, created by the first getInstance(Context) call; the no-argument getInstance
     * throws until it exists.
     */
    private static PlayServicesUtil mPlayServiceInst;
    private GyftActivityInterface mActivity;


    private PlayServicesUtil(GyftActivityInterface activity) {
        mActivity = activity;
    }

    /**
     * Reads the installed app's versionCode; a missing own package is treated as impossible and
     * rethrown unchecked.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Rejects any context that is not a GyftActivityInterface, then creates the shared instance or
     * rebinds it to this caller, so dialogs and preferences use the newest activity.
     */
    public static PlayServicesUtil getInstance(Context context) {
        if (!(context instanceof GyftActivityInterface)) {
            throw new RuntimeException("context needs to be instance of GyftActivityInterface");
        }
        if (mPlayServiceInst == null) {
            mPlayServiceInst = new PlayServicesUtil((GyftActivityInterface) context);
        } else {
            mPlayServiceInst.mActivity = (GyftActivityInterface) context;
        }
        return mPlayServiceInst;
    }

    /**
     * Returns the stored token only if it was stored under the current version code; otherwise
     * returns an empty string, which callers treat as not registered.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            mLog.info("Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // A token with no stored version reads back Integer.MIN_VALUE, which no real version code
        // equals, so it counts as stale.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            mLog.info("App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Requests the current token asynchronously; the listener runs later and uses whatever
     * activity mActivity holds at that moment.
     */
    private void registerInBackground() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // On failure nothing is sent or stored, so the next checkIfRegisteredForGCM call
                // tries again.
                if (!task.isSuccessful()) {
                    mLog.error("Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                mLog.debug("Fetching FCM registration token success{}", token);
                // The token is sent before it is stored locally, and storing does not wait for the
                // backend callback.
                sendRegistrationIdToBackend(token);
                // Store token
                storeRegistrationId( mActivity.getGyftActivity(), token);
            }
        });
    }

    /**
     * Saves the token together with the current version code so getRegistrationId can detect an
     * app update.
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        mLog.info("Saving regId on app version {}", appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // apply() writes to disk asynchronously; the in-memory preferences see the new values at
        // once.
        editor.apply();
    }

    /**
     * Silent no-op for signed-out users or when Play services is unavailable; checkPlayServices
     * may show a dialog or finish the activity as a side effect.
     */
    public void checkIfRegisteredForGCM() {
        if (!mActivity.getAuthenticationManager().isAuthenticated()) {
            return;
        }

        if (!checkPlayServices()) {
            return;
        }

        // If the user id in active session and we don't have if it means that we should trigger gyft server registration
        if (getRegistrationId(mActivity.getGyftActivity()).isEmpty()) {
            // An empty result covers both a missing token and one stored under an older version
            // code.
            registerInBackground();
        }
    }

    /**
     * Returns true only when the availability check reports 0, the library's success code; every
     * other outcome returns false.
     */
    public boolean checkPlayServices() {

        int resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(mActivity.getGyftActivity());

        // Device is ready, so no dialog is shown and no state changes.
        if (resultCode == 0)
            return true;

        // An error the user cannot fix ends the calling activity instead of prompting.
        if (!GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
            mLog.info("This device is not supported.");
            mActivity.getGyftActivity().finish();
            return false;
        }

        // Fixable errors get the library's resolution dialog, shown at most once at a time thanks
        // to errorDialogShown.
        if (!errorDialogShown) {
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(mActivity
                    .getGyftActivity(), resultCode, 9000);
            errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the flag on dismiss lets a later check show the dialog again.
                    errorDialogShown = false;
                }
            });
            errorDialog.show();
            errorDialogShown = true;
        }

        return false;
    }

    /**
     * Handles a token supplied from outside the fetch flow: same order as registerInBackground,
     * backend first and then local storage.
     */
    public void syncRefreshToken(String refreshToken){
        sendRegistrationIdToBackend(refreshToken);
        storeRegistrationId(mActivity.getGyftActivity(), refreshToken);
    }

    /**
     * Always uses the bound activity's default preferences.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(mActivity.getGyftActivity());
    }

    /**
     * Only success is logged here; failures are left to the GyftAjaxCallback base class.
     */
    private void sendRegistrationIdToBackend(String refreshToken) {
        mActivity.getApiService().registerForPushNotifications(null,
                refreshToken, new GyftAjaxCallback<NoDetailsResponse>(mActivity) {
                    @Override
                    public void onSuccess(NoDetailsResponse response) {
                        mLog.info("register push regid with server : {}", response);
                    }
                });
    }

    /**
     * Accessor for code without an activity context; it throws until getInstance(Context) has
     * created the instance.
     */
    public static PlayServicesUtil getInstance( ) {
        if (mPlayServiceInst == null) {
            throw new RuntimeException("context needs to be instance of GyftActivityInterface");
        }
        return mPlayServiceInst;
    }
}
