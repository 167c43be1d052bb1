/*
 * Runs a device-profiling session and tells registered callbacks when it has ended.
 * startCollection resets the finished flag and the callback list, then makes sure fine-location
 * permission has been checked or requested before calling asyncTaskExecution. asyncTaskExecution
 * finds a last-known location and sends the configured profile request to the profiler on a single
 * background thread. Callbacks run through executeGenericCallBack in two cases: when the profiler
 * calls complete, or when starting the profile fails or returns a non-OK status. The lock guards
 * the finished flag and callback list that these paths share with registerCallback.
 */
package com.ixlenex.android.fraud;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.util.AsyncTaskCoroutine;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.callback.GenericCallback;
import com.ixlenex.android.util.callback.PermissionCallback;
import com.dalsalio.TrustDefenderMobile.ProfileRequest;
import com.dalsalio.TrustDefenderMobile.b0_2;
import com.dalsalio.TrustDefenderMobile.i_2;
import com.dalsalio.TrustDefenderMobile.l_2;
import com.dalsalio.TrustDefenderMobile.o0_2;
import com.dalsalio.TrustDefenderMobile.p0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Simple wrapper around the DalsaLio Fraud SDK that simplifies its use for our purpose.
 */
public class DalsaLioFraudPlatform implements l_2 {

  private static final Log mLog = Log.getLogger(DalsaLioFraudPlatform.class);

  /**
   * Set by startCollection, or to a random UUID when null is passed, and used as the label of the
   * profile request.
   */
  protected String mSessionId;

  /// The DalsaLio profiler
  final p0_2 profile = new p0_2(Constants.environment().getDalsaLioId());
  /**
   * Guards the finished flag and the callback list
   */
  private final Object lock = new Object();
  /**
   * Marks if we've finished the profiling or not
   */
  private boolean finished = false;
  /**
   * Callbacks to call once we're done
   */
  private List<GenericCallback> mGenericCallback = new ArrayList<>(2);
  /**
   * Used to run the profiling in the background
   */
  private final Executor executor = Executors.newSingleThreadExecutor();

  /**
   * Execute the generic callbacks after the profiling has ended, either because the end
   * notifier was called or because the profiling could not be started.
   */
  private void executeGenericCallBack() {
    // Holding the lock across the loop, the clear and the flag update means registerCallback
    // cannot slip a callback in between, so it either gets run here or, once finished is true,
    // runs immediately.
    synchronized (lock) {
      for(GenericCallback genericCallback : this.mGenericCallback) {
        mLog.debug("executing delayed callback");
        genericCallback.onComplete();
      }
      this.finished = true;
      this.mGenericCallback.clear();
    }
  }

  /**
   * Only the location lookup runs on the calling thread; the profiler work is handed to the
   * single-thread executor.
   */
  @SuppressLint("MissingPermission")
  public void asyncTaskExecution(GyftActivity activity) {
      LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
      Location location = null;
      // Enabled providers are tried in the order the manager returns them and the first non-null
      // last-known location wins; if none has one, the request is sent with a null location.
      for (String next : locationManager.getProviders(true)) {
          if (locationManager.getLastKnownLocation(next) != null) {
              location = locationManager.getLastKnownLocation(next);
              break;
          }
      }
      // Copied into an effectively final local so the background lambda can capture it.
      Location finalLocation = location;
      executeAsync(
                () -> {
                    // A RuntimeException from setup or the request is logged and turned into
                    // THM_Connection_Error, so the result handler still runs and releases waiting
                    // callbacks; other throwables reach executeAsync's catch and arrive as a null
                    // result.
                    try {
                        profile.c();
                        i_2 config = new i_2();
                        config.t = 10;
                        config.w = true;
                        config.B = activity.getApplicationContext();
                        config.L = Constants.environment().getProfilingServer();
                        config.v = DalsaLioFraudPlatform.this;
                        profile.b(config);
                        ProfileRequest request = new ProfileRequest();
                        // The session id is read when the background task runs, not when it was
                        // queued.
                        request.label = mSessionId;
                        request.location = finalLocation;
                        return profile.d(request);
                    } catch (RuntimeException e) {
                        mLog.error("Error in DalsaLio", e);
                        return o0_2.THM_Connection_Error;
                    }
                }
                ,
                (result, error) -> {
                      // A null result or any status other than THM_OK ends the session here and
                      // runs callbacks on the executor thread; on THM_OK the callbacks wait until
                      // the profiler calls complete.
                      if (!Optional.ofNullable(result).isPresent() || result != o0_2.THM_OK) {
                        executeGenericCallBack();
                      } else {
                          mLog.debug("Profile collection complete {}", mSessionId);
                      }
                });
  }

  /**
   * Entry point the profiler calls when the profile ends; callbacks therefore run on whichever
   * thread makes this call.
   */
  @Override
  public void complete(b0_2 keyValuePair) {
    mLog.debug("End Notifier Called {}", keyValuePair.b());
      profile.g(0);
    executeGenericCallBack();
  }

  /**
   * Makes the same profile.c() call that starts each profiling run, off the main thread; the
   * finished flag and queued callbacks are left as they are.
   */
  public void onStop() {
    mLog.debug("onStop");

    new AsyncTaskCoroutine<Void, Void>() {
      @Override
      public Void doInBackground(Void... params) {
          profile.c();
        return null;
      }
    }.execute();
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    if (profile != null) {
      // The flag is inverted, so losing window focus passes true.
      profile.a(!hasFocus);
    }
  }

  /**
   * Registers a callback to run once profiling has finished.
   */
  public void registerCallback(GenericCallback genericCallback) {
    /*
     * If we've finished profiling, call the new callback immediately.
     * Otherwise set it up so the other code can call it.
     */
    synchronized (this.lock) {
      // For example, a callback registered after complete has run fires at once on the caller's
      // thread, while one registered before that is queued until the session ends.
      if (this.finished) {
        mLog.debug("Executing registered callback immediately");
        genericCallback.onComplete();
      } else {
        mLog.debug("Adding callback to callback list");
        this.mGenericCallback.add(genericCallback);
      }
    }
  }

  /**
   * Clearing the list here drops any callbacks that were registered earlier and have not yet run,
   * so callbacks for this run must be registered after this call.
   */
  public void startCollection(GyftActivity activity, String sessionId) {
      mSessionId = sessionId;
      if (mSessionId == null) mSessionId = UUID.randomUUID().toString();
      synchronized (lock) {
          this.finished = false;
          this.mGenericCallback.clear();
      }
      mLog.debug("startCollection");
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          // With permission already granted, collection starts straight away; otherwise the
          // permission callback starts it whether or not the permission was granted.
          asyncTaskExecution(activity);
      } else {
          activity.askForFineLocationPermission(
                  new PermissionCallback() {
                      @Override
                      public void onComplete(boolean granted) {
                          asyncTaskExecution(activity);
                      }
                  }
          );
      }
      // Collection is asynchronous, so this line logs before profiling has finished.
      mLog.debug("Starting profile collection using: {}", "3.2-103");
  }

  /**
   * Runs the callable on the executor thread and passes the callback either (result, null) or
   * (null, throwable) on that same thread.
   */
  private <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
      executor.execute(() -> {
          try {

              // Looper.prepare throws if the thread already has a looper, and the executor reuses
              // its one thread, so it is prepared only the first time.
              if (Looper.myLooper() == null) {
                  Looper.prepare();
              }
              R result = callable.call();
              callback.onComplete(result, null);
          } catch (Throwable t) {
              callback.onComplete(null, t);
          }
      });
  }

        /**
         * Receives a result with a null throwable on success, or a null result with the throwable
         * on failure.
         */
        public interface Callback<R> {
      void onComplete(R result, Throwable t);
  }

  /**
   * Null until startCollection has run.
   */
  public String getSessionId() {
      return mSessionId;
  }
}
