/*
 * Routes activity lifecycle events into analytics collection, gated by collectAnalyticsAppLevel.
 * Start and stop register and unregister sensor listeners and battery receivers, while resume and
 * pause open and close a screen-level form session held in shared AnalyticsConstants state,
 * posting a payload at each of those two points. On resume, an activity that already has fragments
 * is handed to fragment callbacks instead of being tracked as a screen. Pause computes screen time
 * from the start timestamp that resume recorded, and every handler logs exceptions rather than
 * letting them escape.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.enums.EventEnums
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils
import kotlin.jvm.JvmStatic

object AnalyticsApplication {
    /***
     * Enables device data collection for the session
     */
    @JvmStatic
    fun init() {
        // Only sets the device-data flag; it does not turn on collectAnalyticsAppLevel, which
        // registerJalvafenEvents checks before doing anything.
        AnalyticsConstants.collectDeviceDataForSession = true
    }

    /**
     * registerJalvafenEvents dispatches the different activity life cycle events
     * @param events
     * @param activity
     */
    @JvmStatic
    fun registerJalvafenEvents(events: EventEnums, activity: Activity) {
        if (AnalyticsConstants.collectAnalyticsAppLevel) {
            // Any event besides these four falls to the empty branch and is ignored.
            when (events) {
                EventEnums.EVENT_STARTED -> onActivityStarted(activity)
                EventEnums.EVENT_STOPPED -> onActivityStopped(activity)
                EventEnums.EVENT_RESUMED -> onActivityResumed(activity)
                EventEnums.EVENT_PAUSED -> onActivityPaused(activity)
                else -> {}
            }
        }
    }

    private fun onActivityStarted(activity: Activity) {
        try {
            // Paired with onActivityStopped, which removes the same sensor listeners and battery
            // receivers.
            SensorData.getSensorDataObj(activity).registerAllSensors()
            BatteryDataCollector.registerAllReceivers(activity)
        } catch (e: Exception) {
            Utils.logException("AnalyticsApplication", e)
        }
    }

    private fun onActivityStopped(activity: Activity) {
        try {

            SensorData.getSensorDataObj(activity).unRegisterAllSensors()
            BatteryDataCollector.unRegisterReceivers(activity)
        } catch (e: Exception) {
            Utils.logException("AnalyticsApplication", e)
        }
    }

  private fun onActivityResumed(activity: Activity) {
        try {
            // fragmentManager stays null unless the activity is a FragmentActivity.
            var fragmentManager: FragmentManager? = null
            var isExistingFragmentAvailable = false
            if (activity is FragmentActivity) {
                fragmentManager = activity.supportFragmentManager
                isExistingFragmentAvailable = fragmentManager.fragments.isNotEmpty()
            }

            // Screen tracking runs only when no fragment is attached; for example, a
            // FragmentActivity holding two fragments takes the else branch and is tracked through
            // fragment callbacks.
            if (!isExistingFragmentAvailable && AnalyticsConstants.collectAnalyticsScreenLevel) {
                // Each tracked resume starts a fresh session id and start time, and pause later
                // reads that start time.
                AnalyticsConstants.formSessionId = Utils.UUID
                AnalyticsConstants.screenStartTimestamp = TimeUtils.currentTime
                AnalyticsConstants.screenName = activity.localClassName
                // An existing formSession is reused across screens; a new one is created only when
                // none exists.
                if (AnalyticsConstants.formSession == null) {
                    AnalyticsConstants.formSession = FormSession()
                }

                val batteryDataCollector = BatteryDataCollector(activity)
                batteryDataCollector.collectBatteryInformation()

                Utils.addOrientationSession(AnalyticsConstants.formSession, activity)
                Utils.addSensorData(AnalyticsConstants.formSession!!, activity)

                AnalyticsConstants.formSession!!.is_rooted = Utils.isDeviceRooted()
                AnalyticsConstants.formSession!!.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
                PostData(Utils.getPostPayload(), activity)
                // The first child of the content frame is the root of the activity's own layout,
                // which AnalyticsCollector receives.
                val viewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
                val view = viewGroup.getChildAt(0)
                AnalyticsCollector(view, activity)
            } else {
                // Clears the paused flag set by onActivityPaused.
                AnalyticsConstants.activityPaused = false
                val fragmentAnalytics = FragmentAnalytics(activity)
                fragmentAnalytics.registerFragmentCallbacks(fragmentManager!!)
            }
        } catch (e: Exception) {
            Utils.logException("AnalyticsApplication", e)
        }

    }

    private fun onActivityPaused(activity: Activity) {
        try {
            var isExistingFragmentAvailable = false
            // FragmentActivity is checked here, as in resume, so an activity with fragments is
            // handled the same way on pause.
            if (activity is FragmentActivity) {
                val fragmentManager = activity.supportFragmentManager
                isExistingFragmentAvailable = fragmentManager.fragments.isNotEmpty()
            }

            // Uses the same fragment test as resume, so the screen session closed here is the one
            // resume opened.
            if (!isExistingFragmentAvailable && AnalyticsConstants.collectAnalyticsScreenLevel) {
                if (AnalyticsConstants.formSession == null) {
                    AnalyticsConstants.formSession = FormSession()
                }
                val analyticsCollector = AnalyticsCollector(activity)
                analyticsCollector.submitInputSession()
                AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
                AnalyticsConstants.formSession!!.submission_type = "Tapped"
                AnalyticsConstants.formSession!!.submission_timestamp = TimeUtils.currentTime
                AnalyticsConstants.formSession!!.screen_stop_timestamp = TimeUtils.currentTime
                AnalyticsConstants.formSession!!.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                // Total screen time runs from the start timestamp stored on resume to the
                // submission timestamp set just above.
                AnalyticsConstants.formSession!!.ms_screen_total_time = TimeUtils.getTimeDiff(AnalyticsConstants.screenStartTimestamp, AnalyticsConstants.formSession!!.submission_timestamp)
                PostData(Utils.getPostPayload(), activity)
            } else if (!isExistingFragmentAvailable) {
                AnalyticsConstants.collectAnalyticsScreenLevel = true
            }
            // Set on every path that gets this far, after any payload has been posted.
            AnalyticsConstants.activityPaused = true
        } catch (e: Exception) {
            Utils.logException("AnalyticsApplication", e)
        }

    }

}
