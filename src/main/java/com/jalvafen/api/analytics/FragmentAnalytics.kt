/*
 * Turns each resumed fragment of an activity into a screen session. On resume it starts fresh
 * session state in the process-wide AnalyticsConstants, fills the form session with device data,
 * posts it and starts tracking the fragment's views. On pause it submits the input session, stamps
 * the stop and total times and posts again. Both callbacks share those AnalyticsConstants fields,
 * so a pause uses the start time set by the most recent resume. registerFragmentCallbacks attaches
 * the callbacks to a given fragment manager at most once.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils
import java.util.WeakHashMap

/**
 * Tracks each fragment of an activity as its own screen, the way AnalyticsApplication tracks an
 * activity without fragments: a resumed fragment starts a screen session and has its views
 * tracked, a paused one submits the session.
 */
internal class FragmentAnalytics(private val activity: Activity) {

    /**
     * Shared by every instance; weak keys let a fragment manager drop out of the map once nothing
     * else holds it.
     */
    companion object {
        /** Fragment managers that already carry the callbacks; every resume of the activity asks again. */
        private val registered = WeakHashMap<FragmentManager, Boolean>()
    }

    private val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            try {
                val view = f.view as? ViewGroup
                // A fragment without a ViewGroup root, including one with no view yet, is skipped,
                // as is everything when screen-level collection is off; pause applies the same
                // test.
                if (view == null || !AnalyticsConstants.collectAnalyticsScreenLevel) return
                AnalyticsConstants.formSessionId = Utils.UUID
                AnalyticsConstants.screenStartTimestamp = TimeUtils.currentTime
                AnalyticsConstants.screenName = f.javaClass.simpleName
                // An existing form session is kept rather than replaced, so the !! reads below
                // find one.
                if (AnalyticsConstants.formSession == null) {
                    AnalyticsConstants.formSession = FormSession()
                }
                BatteryDataCollector(activity).collectBatteryInformation()
                Utils.addOrientationSession(AnalyticsConstants.formSession, activity)
                Utils.addSensorData(AnalyticsConstants.formSession!!, activity)
                AnalyticsConstants.formSession!!.is_rooted = Utils.isDeviceRooted()
                AnalyticsConstants.formSession!!.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
                PostData(Utils.getPostPayload(), activity)
                AnalyticsCollector(view, activity)
            } catch (e: Exception) {
                // Any failure in collecting or posting is logged and swallowed, so the fragment
                // lifecycle carries on.
                Utils.logException("FragmentAnalytics", e)
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            try {
                // The same skip rule as on resume, so a fragment skipped on resume is also skipped
                // here.
                if (f.view !is ViewGroup || !AnalyticsConstants.collectAnalyticsScreenLevel) return
                if (AnalyticsConstants.formSession == null) {
                    AnalyticsConstants.formSession = FormSession()
                }
                AnalyticsCollector(activity).submitInputSession()
                val now = TimeUtils.currentTime
                AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
                AnalyticsConstants.formSession!!.submission_type = AnalyticsConstants.FORM_SUBMIT_BY_TAP
                AnalyticsConstants.formSession!!.submission_timestamp = now
                AnalyticsConstants.formSession!!.screen_stop_timestamp = now
                AnalyticsConstants.formSession!!.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                // Measured from the start stamp of the last resume to the same now used for the
                // stop and submission stamps.
                AnalyticsConstants.formSession!!.ms_screen_total_time = TimeUtils.getTimeDiff(AnalyticsConstants.screenStartTimestamp, now)
                PostData(Utils.getPostPayload(), activity)
            } catch (e: Exception) {
                Utils.logException("FragmentAnalytics", e)
            }
        }
    }

    fun registerFragmentCallbacks(fragmentManager: FragmentManager) {
        synchronized(registered) {
            // put returns the previous value, so non-null means this manager already carries the
            // callbacks. The lock covers the check and the put together because WeakHashMap is not
            // synchronized.
            if (registered.put(fragmentManager, true) != null) return
        }
        // false: only fragments held directly by this manager report, not their child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    }
}
