/*
 * Helpers for the analytics collector. They serialize the upload payload with Gson, work out
 * screen orientation, and add orientation and sensor flags to a FormSession. Others read the
 * clipboard, probe the device for a keyboard, root or a permission, make random ids, and log
 * errors into AnalyticsConstants.analyticsLog. getPostPayload reads and consumes shared state in
 * AnalyticsConstants, so each pending device record or form session goes into one payload only.
 * Several helpers catch exceptions and log them rather than throw, so callers get an empty or
 * default result instead.
 */
package com.jalvafen.api.analytics.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Insets
import android.util.DisplayMetrics
import android.util.Size
import android.view.Surface
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.jalvafen.api.analytics.AnalyticsCollector
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.SensorData
import com.jalvafen.api.analytics.model.AnalyticsErrorLog
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.model.PostPayLoad
import com.jalvafen.api.analytics.model.ScreenOrientationSession
import java.io.DataOutputStream
import java.io.File

internal object Utils {
    /**
     * Returns "" for a null input or when Gson throws, and PostData sends nothing for an empty
     * body.
     */
    private fun getJsonString(objects: Any?): String {
        var jsonString = ""

        try {
            jsonString = if (objects != null) {
                val gson = Gson()
                gson.toJson(objects).toString()
            } else {
                return ""
            }
        } catch(e:Exception) {
            logException("Utils",e)
        }

        return jsonString
    }

    /**
     * Reads the rotation and usable window size and first decides whether the device's natural
     * orientation is portrait. That is the case when it is taller than wide at rotation 0 or 180,
     * or wider than tall at 90 or 270. For example, a 2340x1080 window at ROTATION_90 is wider
     * than tall, so it takes the first branch and gives "LANDSCAPE". A natural-landscape tablet
     * showing 1600x2560 at ROTATION_90 fails that test and gives "PORTRAIT" from the second
     * branch.
     */
    private fun getScreenOrientation(context:Activity): String {
        var rotation:Int?

        val wm:WindowManager = context.windowManager
        val sdkInt = android.os.Build.VERSION.SDK_INT

        if (sdkInt >= android.os.Build.VERSION_CODES.R) {
            // The display can be null here, leaving rotation null; then no case matches and the
            // result is "SCREEN_ORIENTATION_LANDSCAPE".
            rotation = context.display?.rotation
        } else {
            val display = wm.defaultDisplay
            @Suppress("DEPRECATION")
            rotation = display.rotation
        }

        val height:Int
        val width:Int
        if (sdkInt >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = wm.currentWindowMetrics
            // Gets all excluding insets
            val windowInsets = windowMetrics.windowInsets
            val insets: Insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout())

            // For example, 2400x1080 bounds with a 132 px navigation bar at the bottom give a size
            // of 2268x1080.
            val insetsWidth: Int = insets.right + insets.left
            val insetsHeight: Int = insets.top + insets.bottom

            // Legacy size that Display#getSize reports
            val bounds: android.graphics.Rect? = windowMetrics.bounds
            val legacySize = bounds?.let {
                Size(
                    it.width() - insetsWidth,
                    it.height() - insetsHeight
                )
            }
            height = legacySize!!.height
            width = legacySize.width
        } else {
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            width = dm.widthPixels
            height = dm.heightPixels
        }

        // The first branch covers devices whose natural orientation is portrait
        return if (rotation != null && rotation == Surface.ROTATION_0
            && height > width
            || rotation != null && rotation == Surface.ROTATION_180
            && height > width
            || rotation != null && rotation == Surface.ROTATION_90
            && width > height
            || rotation != null && rotation == Surface.ROTATION_270
            && width > height
        ) {
            if (rotation == Surface.ROTATION_0) {
                "PORTRAIT"
            } else if (rotation == Surface.ROTATION_90) {
                "LANDSCAPE"
            } else if (rotation == Surface.ROTATION_180) {
                "REVERSE_PORTRAIT"
            } else if (rotation == Surface.ROTATION_270) {
                "REVERSE_LANDSCAPE"
            } else {
                "SCREEN_ORIENTATION_PORTRAIT"
            }
        } else {
            if (rotation == Surface.ROTATION_0) {
                "LANDSCAPE"
            } else if (rotation == Surface.ROTATION_90) {
                "PORTRAIT"
            } else if (rotation == Surface.ROTATION_180) {
                "REVERSE_LANDSCAPE"
            } else if (rotation == Surface.ROTATION_270) {
                "REVERSE_PORTRAIT"
            } else {
                "SCREEN_ORIENTATION_LANDSCAPE"
            }
        }
    }

    /**
     * Appends one entry with the current orientation, current time and a fresh id, creating the
     * list first if needed. A null session is ignored.
     */
    fun addOrientationSession(formSession: FormSession?, context: Activity) {
        if(formSession != null) {
            if(formSession.screen_orientation_sessions == null) {
                formSession.screen_orientation_sessions = ArrayList()
            }
            val screenOrientationSession = ScreenOrientationSession()
            screenOrientationSession.screen_orientation = getScreenOrientation(context)
            screenOrientationSession.screen_orientation_timestamp = TimeUtils.currentTime
            // Each read of UUID makes a new value, so every orientation entry gets its own id.
            screenOrientationSession.screen_orientation_session_id = UUID
            if(formSession.screen_orientation_sessions != null) {
                formSession.screen_orientation_sessions?.add(screenOrientationSession)
            }
        }
    }

    /**
     * Copies four motion flags from SensorData onto the session; if any call throws, the flags
     * already set stay and the rest keep their old values.
     */
    fun addSensorData(formSession: FormSession, context: Context) {
        try {
            val sensorData: SensorData = SensorData.getSensorDataObj(context)
            formSession.is_gyroscope = sensorData.deviceInMotionWithGyro()
            formSession.is_accelerometer = sensorData.deviceInMotionWithAccel()
            formSession.is_magnetometer = sensorData.deviceInMotionWithMagne()
            formSession.is_device_motion = sensorData.deviceInMotion()
        } catch (e: Exception) {
            logException("Utils", e)
        }
    }

    /**
     * Returns the text of the first clip item. It returns null when the clipboard is empty, the
     * item has no text, or reading fails; failures are recorded under "Utils".
     */
    fun getCopiedString(context: Context): String? {
        return try {
            var copiedText:String? = null
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val primaryClip = clipboardManager.primaryClip
            if (primaryClip != null && primaryClip.itemCount > 0) {
                val objectItem = primaryClip.getItemAt(0)
                if (objectItem.text != null) copiedText = objectItem.text.toString()
            }
            copiedText
        } catch (e: Exception) {
            AnalyticsConstants.analyticsLog!!["Utils"] = AnalyticsErrorLog(
                e.toString(), e.localizedMessage
            )
            null
        }
    }

    /**
     * Builds the upload JSON from shared state and consumes it, so a second call sends nothing
     * new. Device data is added only while collectDeviceDataForSession is true, and the flag is
     * then cleared. The form session is added only when both screen-level and app-level collection
     * are on, and is then set to null.
     */
    fun getPostPayload(): String {
        val postPayLoad = PostPayLoad()
        if (AnalyticsConstants.collectDeviceDataForSession!!
            && AnalyticsConstants.deviceData != null
        ) {
            postPayLoad.device_data = AnalyticsConstants.deviceData
            AnalyticsConstants.collectDeviceDataForSession = false
        }
        if (AnalyticsConstants.collectAnalyticsScreenLevel!!
            && AnalyticsConstants.collectAnalyticsAppLevel
        ) {
            postPayLoad.form_data = AnalyticsConstants.formSession
            if (postPayLoad.form_data != null) {
                postPayLoad.form_data?.form_session_id = AnalyticsConstants.formSessionId
            }
            if (postPayLoad.form_data != null) {
                postPayLoad.form_data?.screen_name = AnalyticsConstants.screenName
            }
            // Cleared even when it was already null, so form data from before this call is never
            // sent twice.
            AnalyticsConstants.formSession = null
        }

        // Merchant and session ids are added only when there is something to send, so an empty
        // PostPayLoad stays unset.
        if(postPayLoad.device_data != null || postPayLoad.form_data != null) {
            postPayLoad.merchant_id = AnalyticsConstants.merchantId
            postPayLoad.session_id = AnalyticsCollector.getSessionId()
        }

        // With nothing to send the payload is null, getJsonString returns "" and PostData skips
        // the request.
        val payLoad = if (postPayLoad.device_data == null && postPayLoad.form_data == null) {
            null
        } else {
            postPayLoad
        }

        return getJsonString(payLoad)
    }

    fun isHardwareKeyboardAvailable(context: Context): Boolean {
        val res: Resources = context.resources
        // Any value other than KEYBOARD_NOKEYS counts, including KEYBOARD_UNDEFINED.
        return res.configuration.keyboard != Configuration.KEYBOARD_NOKEYS
    }

    // The device counts as rooted when a "su" shell can be started
    fun isDeviceRooted(): Boolean {
        return try {
            // If no su binary exists, exec throws and the result is false. The exit status is
            // never checked, so a shell that starts is enough for true.
            val process = Runtime.getRuntime().exec("su", null, File("/"))
            val os = DataOutputStream(process.outputStream)
            os.writeBytes("pwd\n")
            os.writeBytes("exit\n")
            os.flush()
            // Blocks the calling thread until the shell exits.
            process.waitFor()
            process.destroy()
            true
        } catch (ignore: Exception) {
            false
        }
    }

    /**
     * Random UUID with hyphens removed, giving 32 hex characters.
     */
    val UUID: String
        get() = java.util.UUID.randomUUID().toString().replace("-", "")

    fun isPermissionGranted(context: Context, permission:String):Boolean {
        val check = ContextCompat.checkSelfPermission(context, permission)
        return (check == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * One entry per class name, so a later exception from the same class replaces the earlier one.
     */
    fun logException(className:String, exception:Exception) {
        AnalyticsConstants.analyticsLog!![className] = AnalyticsErrorLog(
            exception.toString(),exception.localizedMessage)
    }
}
