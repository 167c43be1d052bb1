/*
 * Base activity that the app's screens extend, holding shared services, permission prompts, data
 * sync, database observers and back-stack handling. onCreate injects the services, restores the
 * saved stack count, sets crash-report keys, installs a back-stack listener and enqueues a
 * periodic latent-payments worker. Runtime permission requests go through one helper that stores a
 * callback per request code, which onRequestPermissionsResult later answers. syncNow queues
 * callbacks and starts the sync service, and a sync receiver registered in onResume and removed in
 * onPause drains that queue. DAO observers added through registerObserver are paused in onPause,
 * resumed in onResume and deregistered in onDestroy.
 */
package com.ixlenex.android.activities.generic;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.ButterKnife;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.fraud.JalvafenFraudPlatform;
import com.ixlenex.android.fraud.DalsaLioFraudPlatform;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.orm.dao.generic.DataObserver;
import com.ixlenex.android.orm.dao.generic.GyftBaseDaoImpl;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.SyncCallback;
import com.ixlenex.android.services.paypal.PayPalLatentPaymentsProcessorService;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.services.sync.Result;
import com.ixlenex.android.services.sync.receiver.SyncCompleteNotificationReceiver;
import com.ixlenex.android.util.ConnectivityUtil;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.DisplayUtil;
import com.ixlenex.android.util.GyftActivityInterface;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.PlayServicesUtil;
import com.ixlenex.android.util.StringUtil;
import com.ixlenex.android.util.callback.PermissionCallback;
import com.ixlenex.android.util.core.Strings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public abstract class GyftActivity extends AppCompatActivity implements GyftActivityInterface, Configuration.Provider {

    /**
     * Bundle key used by onSaveInstanceState to write lastStackCount and by onCreate to read it
     * back.
     */
    private static final String SI_LAST_STACK_COUNT = "SI_LAST_STACK_COUNT";
    /**
     * Each askFor method passes its own code, so onRequestPermissionsResult can find the callback
     * stored under that code in mPermissionCallbackMap.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    private static final int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 2;
    private static final int MY_PERMISSIONS_REQUEST_CAPTURE_VIDEO = 3;
    private static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 4;
    private static final int MY_PERMISSIONS_REQUEST_READ_ACCOUNTS = 5;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 6;

    /**
     * These injected fields are set only when onCreate reaches the component inject call, so they
     * are null in field initializers and anywhere before that point.
     */
    @Inject
    protected KeyguardManager mKeyguardManager;
    @Inject
    protected NotificationManager mNotificationManager;
    @Inject
    protected LocationManager mLocationManager;
    @Inject
    protected ConnectivityManager mConnectivityManager;
    @Inject
    protected SharedPreferences mSharedPreferences;
    @Inject
    protected DalsaLioFraudPlatform mDalsaLioFraudPlatform;
    @Inject
    protected JalvafenFraudPlatform mJalvafenFraudPlatform;
    @Inject
    protected AuthenticationManager mAuthenticationManager;
    @Inject
    protected GyftApiManager mGyftApiManager;
    @Inject
    protected DatabaseHelper mHelper;
    @Inject
    protected AnalyticsManager mAnalyticsManager;

    /**
     * Maps a request code to the callback waiting on it. A new request with the same code replaces
     * the earlier callback, and entries are not removed in this class.
     */
    private Map<Integer, PermissionCallback> mPermissionCallbackMap = new HashMap<>(5);

    /**
     * Logger for this class.
     */
    protected final Log mLog = Log.getLogger(GyftActivity.class);

    private BroadcastReceiver mConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            action.equals(ConnectivityManager.CONNECTIVITY_ACTION);
        }
    };

    /**
     * Created in onCreate, so registerObserver and the lifecycle methods need onCreate to have
     * run. There is one entry per DAO class, so registering twice for a class keeps only the later
     * observer in the map.
     */
    private Map<Class<? extends GyftBaseDaoImpl<?, ?>>, DataObserver> mActivityObservers;

    /**
     * Registered in onResume and unregistered in onPause, so a sync broadcast sent while the
     * activity is paused is not seen here, and queued callbacks wait for a later broadcast.
     */
    private SyncCompleteNotificationReceiver syncReceiver = new SyncCompleteNotificationReceiver() {
        @Override
        public void onFailure(Result result) {
            SyncCallback callback;
            // Every queued callback gets error before any dialog is considered, even when result
            // is null.
            while((callback = syncCallbackQueue.poll()) != null){
                callback.error();
            }
            if(result != null && result.getResponse() != null){
                // When handleErrors returns true, the generic server dialog below is skipped.
                if(DisplayUtil.handleErrors(result.getResponse(), GyftActivity.this)){
                    return;
                }
                if(result.getResponse().getStatus() != GyftResponse.Status.OK){
                    // An empty or null server message falls back to the fixed text; otherwise the
                    // server's own message is shown. A non-OK response that was not handled above
                    // always produces a dialog.
                    if(Strings.isNullOrEmpty(result.getResponse().getErrorMessage())){
                        DisplayUtil.showGenericServerError(GyftActivity.this, "An error occurred while attempting to contact the Gyft Server");
                    }
                    else{
                        DisplayUtil.showGenericServerError(GyftActivity.this, result.getResponse().getErrorMessage());
                    }
                }
            }
        }

        @Override
        public void onSuccess() {
            SyncCallback callback;
            // poll removes each callback as it runs, so each callback fires once, for the first
            // sync completion after it was queued.
            while((callback = syncCallbackQueue.poll()) != null){
                callback.complete();
            }
        }
    };

    /**
     * FIFO queue shared by syncNow and addSyncCallback; any completion broadcast drains all of it,
     * not only the callbacks of the request that started that sync.
     */
    private Queue<SyncCallback> syncCallbackQueue = new LinkedBlockingQueue<>();

    /**
     * Set false in onCreate and true after super.onDestroy; read by isActivityDying.
     */
    private boolean isActivityDestroyed;

    /**
     * Back stack count, kept across saved instance state.
     */
    int lastStackCount = 0;

    /**
     * Requests the given permission, showing a rationale dialog first when needed,
     * and reports the result to the callback.
     */
    private void askForPermission(
            PermissionCallback callback,
            int requestCode,
            String permission,
            final String[] permissions,
            int titleLabelResId,
            int messageLabelResId) {
        // When already granted, the callback gets true at once and the map is not touched.
        // Otherwise the callback is stored, even a null one, before any dialog or request.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (mPermissionCallbackMap != null) {
                mPermissionCallbackMap.put(requestCode, callback);
            }

            // When the rationale call returns true, a dialog explains the request first. Yes
            // requests the permissions array, and Not now reports false without asking the system.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // Show an alert dialog as an explanation to the user
                new AlertDialog.Builder(this)
                        .setTitle(titleLabelResId)
                        .setMessage(messageLabelResId)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The system answer arrives through onRequestPermissionsResult,
                                // which looks up the callback stored above under requestCode.
                                ActivityCompat.requestPermissions(GyftActivity.this, permissions, requestCode);
                            }
                        })
                        .setNegativeButton(R.string.dialog_button_not_now, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.onComplete(false);
                                }
                            }
                        })
                        .show();
            } else {
                // No explanation needed, we can request the permission
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        } else if (callback != null) {
            callback.onComplete(true);
        }
    }

    /**
     * Override this method to perform actions on the app's first run.
     * The first run flag is stored in the shared preferences.
     */
    public void doIfFirstRun() {

    }

    private void firstRun() {
        // A missing key reads as true, so a fresh install counts as a first run. doIfFirstRun runs
        // before the flag is written, so if it throws, the flag stays true and the next onStart
        // tries again.
        if (mSharedPreferences.getBoolean("gyft.firstrun", true)) {

            doIfFirstRun();
            mSharedPreferences.edit().putBoolean("gyft.firstrun", false).apply();
        }
    }

    private void pauseObservers(boolean paused) {
        // Locks the map while flipping each observer, and needs onCreate to have created it.
        synchronized (mActivityObservers) {
            for (Map.Entry<Class<? extends GyftBaseDaoImpl<?, ?>>, DataObserver> entry : mActivityObservers.entrySet()) {
                entry.getValue().setPaused(paused);
            }
        }
    }

    /**
     * Requests that the app gets accounts permission for GET_ACCOUNTS.
     *
     * @param callback - callback called with the result of the accounts permission.
     */
    public void askForAccountsPermission(PermissionCallback callback) {
        askForPermission(callback,
                MY_PERMISSIONS_REQUEST_READ_ACCOUNTS,
                Manifest.permission.GET_ACCOUNTS,
                new String[] { Manifest.permission.GET_ACCOUNTS },
                R.string.dialog_title_ask_for_accounts,
                R.string.dialog_ask_for_accounts
        );
    }

    /**
     * Requests that the app gets contacts permission for READ_CONTACTS.
     *
     * @param callback - callback called with the result of the read contacts permission.
     */
    public void askForContactsPermission(PermissionCallback callback) {
        askForPermission(callback,
                MY_PERMISSIONS_REQUEST_READ_CONTACTS,
                Manifest.permission.READ_CONTACTS,
                new String[] { Manifest.permission.READ_CONTACTS },
                R.string.dialog_title_ask_for_contacts,
                R.string.dialog_ask_for_contacts
        );
    }

    /**
     * Requests that the app gets fine location permission for ACCESS_FINE_LOCATION.
     *
     * @param callback - callback called with the result of the fine location permission.
     */
    public void askForFineLocationPermission(PermissionCallback callback) {
        askForPermission(callback,
                MY_PERMISSIONS_REQUEST_FINE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                R.string.dialog_title_ask_for_location,
                R.string.dialog_ask_for_location
        );
    }

    /**
     * Requests that the app gets phone state permission for READ_PHONE_STATE.
     *
     * @param callback - callback called with the result of the phone state permission.
     */
    public void askForPhoneStatePermission(PermissionCallback callback) {
        askForPermission(callback,
                MY_PERMISSIONS_REQUEST_READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE,
                new String[] { Manifest.permission.READ_PHONE_STATE },
                R.string.dialog_title_ask_for_phone_state,
                R.string.dialog_ask_for_phone_state
        );
    }

    /**
     * Requests that the app gets video capture permission for CAMERA.
     *
     * @param callback - callback called with the result of the camera permission.
     */
    public void askForVideoCapturePermission(PermissionCallback callback) {
        // The grant check and the rationale test use CAMERA alone, while the request asks for both
        // CAMERA and RECORD_AUDIO. The result handler reports only the first grant result, which
        // is CAMERA's.
        askForPermission(callback,
                MY_PERMISSIONS_REQUEST_CAPTURE_VIDEO,
                Manifest.permission.CAMERA,
                new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO },
                R.string.dialog_title_ask_for_camera,
                R.string.dialog_ask_for_camera
        );
    }

    /**
     * Queries the OS for contact permissions.
     *
     * @return true if the app have contacts permission, false if not.
     */
    public boolean checkForContactsPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
    }

    private void setCrashMetaData() {
        // Attaches screen density, manufacturer, model and OS release as custom keys to later
        // crash reports.
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.setCustomKey("density", getResources().getDisplayMetrics().density);
        reporter.setCustomKey("manufacturer", Build.MANUFACTURER);
        reporter.setCustomKey("model", Build.MODEL);
        reporter.setCustomKey("android", Build.VERSION.RELEASE);
    }

    private void unregisterObservers() {
        for (Map.Entry<Class<? extends GyftBaseDaoImpl<?, ?>>, DataObserver> entry : mActivityObservers.entrySet()) {
            // Asks the helper for each observed DAO and deregisters the stored observer, then
            // clears the map, so a second call does nothing.
            getHelper().getOrCreateDao(entry.getKey()).deregisterDataObserver(entry.getValue());
        }
        mActivityObservers.clear();
    }

    public int getActionBarSize() {
        TypedValue tv = new TypedValue();
        int actionBarSize = 0;
        int[] actionbarSizeTypedArray = new int[]{R.attr.actionBarSize};
        TypedArray typeArray = this.obtainStyledAttributes(tv.data, actionbarSizeTypedArray);
        // Returns the theme's action bar height in pixels, or -1 when the attribute cannot be
        // resolved. recycle releases the TypedArray after the single read.
        actionBarSize = typeArray.getDimensionPixelSize(0, -1);
        typeArray.recycle();

        return actionBarSize;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Supplies WorkManager a configuration whose minimum logging level is DEBUG.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.DEBUG)
                .build();
    }

    @Override
    public boolean hasConnectivity() {
        return ConnectivityUtil.hasConnectivity(this);
    }

    @Override
    public boolean isActivityDying() {
        // True once onDestroy has finished here, while the activity is finishing, or when the
        // framework reports it destroyed.
        return this.isActivityDestroyed || this.isFinishing() || this.isDestroyed();
    }

    @Override
    public void onBackPressed() {
        mLog.debug("onBackPressed");
        // Let a visible GyftFragment consume the back press first.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A GyftFragment in the content container returning true consumes the press, and nothing
        // else happens.
        if (fragment != null && fragment instanceof GyftFragment) {
            if (((GyftFragment) fragment).onBackPressed()) {
                return;
            }
        }

        // MainActivity finishes only with an empty back stack, while other activities finish with
        // one entry left. For example, a non-main activity with 1 entry finishes, and with 2
        // entries it pops one.
        int minEntries = this instanceof MainActivity ? 0 : 1;
        if (getSupportFragmentManager().getBackStackEntryCount() <= minEntries) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");

        // Don't allow screenshots on production
        if (Constants.environment == Constants.Environment.Production) {
            // FLAG_SECURE also blanks the window in the recent-apps view, and applies for the life
            // of this window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        isActivityDestroyed = false;

        // Injection follows super.onCreate, so subclasses can use the injected services only after
        // calling super.onCreate.
        GyftApplication.component().inject(this);

        if (savedInstanceState != null) {
            lastStackCount = savedInstanceState.getInt(SI_LAST_STACK_COUNT);
        }

        // Subclasses should call registerObserver only after super.onCreate has created this map.
        mActivityObservers = new HashMap<>();

        Profile profile = null;
        try {
            // A failed profile load is logged and treated as no profile. Crash collection is then
            // left as it was, with no user id set.
            profile = Profile.load(this);
        } catch (Exception e) {
            mLog.error("Could not load user profile", e);
        }


        if (profile != null) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            // With a profile, crash collection is enabled and the user id is set to the profile
            // email.
            FirebaseCrashlytics.getInstance().setUserId(profile.getEmail());
        }

        setCrashMetaData();

        /*
          Detect when we are all out of fragments on the backstack, so the current
          activity is finished; otherwise notify the fragment now on top.
         */
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = getSupportFragmentManager().getBackStackEntryCount();

                // Also covers pops made in code, not only through onBackPressed, so emptying the
                // stack always closes the activity.
                if (count == 0) {
                    GyftActivity.this.finish();

                } else {
                    // The top entry's name is used as a fragment tag. Unnamed entries or tags with
                    // no matching fragment skip the callbacks, and a found fragment must be a
                    // GyftFragment because of the casts.
                    String tag = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
                    if (StringUtil.isNullOrEmpty(tag)) {
                        return;
                    }
                    Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
                    if (f == null) {
                        return;
                    }
                    // The subclass hook runs first, then the fragment is told it became visible.
                    addedOrRemovedFragment((GyftFragment) f, tag);
                    ((GyftFragment) f).becameVisible(true);
                }
            }
        });

        //hook in payPal processing
        try {
            // The worker runs every 30 minutes, but only with a connected network and a battery
            // that is not low.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build();

            PeriodicWorkRequest paypalWorkRequest =
                    new PeriodicWorkRequest.Builder(PayPalLatentPaymentsProcessorService.class, 30, TimeUnit.MINUTES)
                            .setConstraints(constraints)
                            .build();

            // With KEEP under one unique name, an onCreate of any GyftActivity leaves already
            // enqueued work and its period untouched.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(PayPalLatentPaymentsProcessorService.class.getCanonicalName(), ExistingPeriodicWorkPolicy.KEEP, paypalWorkRequest);
        } catch (IllegalStateException e) {
            // WorkManager can throw IllegalStateException, for example when it has not been
            // initialized. The exception is logged so that onCreate still completes.
            mLog.warn("failed to execute paypalWorkRequest", e);
        }
    }

    @Override
    public void onDestroy() {
        // Observers are deregistered before super.onDestroy. The destroyed flag is set only after
        // super.onDestroy returns.
        unregisterObservers();
        super.onDestroy();
        isActivityDestroyed = true;
    }

    @Override
    public void onPause() {
        // Observers are paused first. Both receivers are removed in one try, so if the first
        // unregister throws IllegalArgumentException, the second unregister is not reached.
        pauseObservers(true);
        try {
            unregisterReceiver(syncReceiver);
            unregisterReceiver(mConnectionReceiver);
        } catch (IllegalArgumentException e) {
            mLog.warn("failed to unregister receiver", e);
        }
        super.onPause();
    }

    /**
     * Passes the first grant result to the callback registered for the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionCallbackMap == null) {
            return;
        }

        PermissionCallback callback = mPermissionCallbackMap.get(requestCode);

        if (callback == null) {
            return;
        }

        // Only the first grant result is used. An empty array, as in a cancelled request, reports
        // false, and the callback stays in the map afterwards.
        callback.onComplete(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onResume() {
        mLog.debug("{} onResume", getClass().getName());
        super.onResume();
        // Resumes observers after super.onResume, matching the pause done at the start of onPause.
        pauseObservers(false);
        mNotificationManager.cancel(1337); // clear the app's notification
        PlayServicesUtil.getInstance(this).checkIfRegisteredForGCM();

        // Both receivers are registered on every resume, pairing with the unregister calls in
        // onPause.
        registerReceiver(syncReceiver, new IntentFilter("com.ixlenex.android.service.sync.SYNC_COMPLETE_NOTIFICATION"));
        registerReceiver(mConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so the value sits next to the framework state, and onCreate reads it
        // back when a bundle is given.
        outState.putInt(SI_LAST_STACK_COUNT, lastStackCount);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start but does anything only while the stored first-run flag is still
        // true.
        firstRun();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLog.debug("{} onStop", getClass().getName());
    }

    public void registerObserver(Class<? extends GyftBaseDaoImpl<?, ?>> clazz, DataObserver observer) {
        // Stores the observer first, then registers it with the DAO from the helper. It needs
        // onCreate to have run.
        mActivityObservers.put(clazz, observer);
        getHelper().getOrCreateDao(clazz).registerDataObserver(observer);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // bind the views
        ButterKnife.bind(this);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void syncNow(Constants.SyncReason reason) {
        // Delegates with no callback, so nothing is queued and the sync only starts.
        syncNow(null, reason);
    }

    public void toggleTransparentStatusBar(boolean enable) {
        Window window = getWindow();
        int color;
        if (enable) {
            // Holds a color resource id, which is resolved to a color value below.
            color = R.color.translucent_bar;
        } else {
            color = R.color.red;
        }

        // Enabling sets the translucent color and adds translucent navigation, while disabling
        // sets red and clears that flag.
        window.setStatusBarColor(getResources().getColor(color));
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    public boolean hasConnectivity(boolean alertOnFailure) {
        // Passes alertOnFailure through, so the caller decides whether a failed check alerts the
        // user.
        return ConnectivityUtil.hasConnectivity(this, alertOnFailure);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void syncNow(SyncCallback callback, Constants.SyncReason reason) {
        // Delegates with a null resource, so no resource extra is added to the service intent.
        syncNow(null, callback, reason);
    }

    @Override
    public void syncNow(String resource, SyncCallback callback, Constants.SyncReason reason) {
        // A null callback is simply not queued, and the sync service is started anyway.
        if (callback != null) {
            syncCallbackQueue.add(callback);
        }
        Intent intent = new Intent(this, AppDataSyncService.class);
        if (resource != null) {
            // The resource name itself becomes a boolean extra key set to true, while the sync
            // reason always goes under syncReason.
            intent.putExtra(resource, true);
        }
        intent.putExtra("syncReason", reason);
        startService(intent);
    }

    /**
     * Called when the back stack changes and a GyftFragment is on top; subclasses may override.
     *
     * @param fragment        GyftFragment now on top of the back stack.
     * @param backStackEntry  The name of the back stack entry for the GyftFragment.
     */
    public void addedOrRemovedFragment(GyftFragment fragment, String backStackEntry) {
    }

    /**
     * @param callback This {@link SyncCallback} will get called when the next sync completes.
     */
    public void addSyncCallback(SyncCallback callback) {
        // The callback must be non-null, since LinkedBlockingQueue rejects null with
        // NullPointerException. It fires on the next sync completion broadcast received while
        // resumed.
        syncCallbackQueue.add(callback);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public AnalyticsManager getAnalyticsManager() {
        return mAnalyticsManager;
    }

    @Override
    public GyftApiManager getApiService() {
        return mGyftApiManager;
    }

    @Override
    public AuthenticationManager getAuthenticationManager() {
        return mAuthenticationManager;
    }

    @Override
    public GyftActivity getGyftActivity() {
        return this;
    }

    @Override
    public GyftApplication getGyftApplication() {
        // Casts the application object, so the app must run with GyftApplication as its
        // application class.
        return (GyftApplication) getApplication();
    }

    @Override
    public DatabaseHelper getHelper() {
        return mHelper;
    }

    public JalvafenFraudPlatform getJalvafenFraudPlatform() {
        return mJalvafenFraudPlatform;
    }

    public int getScreenHeight() {
        // Height in pixels of the content container, which is 0 before the first layout pass.
        return findViewById(android.R.id.content).getHeight();
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    public DalsaLioFraudPlatform getDalsaLioFraudPlatform() {
        return mDalsaLioFraudPlatform;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Forwards every window focus change to the DalsaLio fraud platform.
        mDalsaLioFraudPlatform.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        super.startActivityForResult(intent, i);
    }
}
