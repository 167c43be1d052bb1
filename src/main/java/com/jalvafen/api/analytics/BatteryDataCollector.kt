/*
 * Samples battery state and appends each sample as a BatterySession to the shared
 * AnalyticsConstants.formSession. Level, health, temperature and the other intent extras come from
 * the sticky battery-changed intent read once in init. Current, charge counter and charge time
 * remaining are queried from BatteryManager on each call, and capacity comes from a reflective
 * PowerProfile lookup. The companion keeps one lazily created BatteryInfoReceiver, so
 * registerAllReceivers and unRegisterReceivers act on the same instance.
 */
package com.jalvafen.api.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager

import androidx.annotation.RequiresApi

import com.jalvafen.api.analytics.model.BatterySession
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

import java.util.ArrayList

open class BatteryDataCollector(var context: Context) {
    /**
     * Sticky battery-changed intent captured at construction time.
     */
    private val intent: Intent
    private val POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile"
    private val batteryManager: BatteryManager

    init {
        // Passing a null receiver only fetches the current sticky ACTION_BATTERY_CHANGED broadcast
        // without registering; the !! makes construction throw NullPointerException if none is
        // returned.
        intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
        batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    /* Return the battery capacity of the device */
    private fun getBatteryCapacity(): Double {
        var batteryCapacity = 0.0
        // Any reflection failure, such as the class, constructor or method being unavailable, is
        // printed and leaves the capacity at 0.0.
        try {
            val mPowerProfile =
                Class.forName(POWER_PROFILE_CLASS).getConstructor(Context::class.java).newInstance(context)
            // Reads the entry named battery.capacity from the instantiated PowerProfile; the cast
            // requires the reflected method to return a Double.
            batteryCapacity = Class.forName(POWER_PROFILE_CLASS).getMethod(
                "getAveragePower",
                java.lang.String::class.java
            ).invoke(mPowerProfile, "battery.capacity") as Double
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return batteryCapacity
    }

    /* Return true or false based on Battery saver mode on device or not*/
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val isBatterySaverMode: Boolean
        private get() {
            val isBatterySaver: Boolean = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode()
            return isBatterySaver
        }

    /* Collect current battery stats at the time of calling function */
    @SuppressLint("PrivateApi")
    fun collectBatteryInformation() {
        if (AnalyticsConstants.batteryDataCollectionFlag) {
            // A missing or empty technology extra skips the sample entirely, as does turning off
            // batteryDataCollectionFlag.
            if (batteryTechnology != null && !batteryTechnology?.isEmpty()!!) {
                // The shared form session and its list are created on demand, so the first sample
                // also initialises them.
                if (AnalyticsConstants.formSession == null) {
                    AnalyticsConstants.formSession = FormSession()
                }
                if (AnalyticsConstants.formSession!!.battery_sessions == null) {
                    AnalyticsConstants.formSession!!.battery_sessions = ArrayList()
                }
                val batterySession = BatterySession()
                batterySession.battery_session_id = Utils.UUID
                batterySession.battery_timestamp = TimeUtils.currentTime
                batterySession.battery_health = batteryHealth
                batterySession.battery_level = batteryLevel
                batterySession.battery_source = powerSource
                batterySession.battery_technology = batteryTechnology
                batterySession.battery_temperature_degrees_celsius = batteryTemperature
                batterySession.battery_state = batteryState
                batterySession.battery_voltage_millivolts = batteryVoltage
                batterySession.battery_capacity_milliamp_hour = getBatteryCapacity()
                batterySession.battery_scale = batteryScale
                // computeChargeTimeRemaining exists only from API 28; on older devices this field
                // is left as BatterySession sets it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    batterySession.battery_charge_time_remaining_ms = batteryChargeTimeRemaining
                }
                batterySession.is_battery_saver_mode = isBatterySaverMode
                batterySession.battery_property_current_now_microamps = batteryCurrent
                batterySession.battery_property_charge_counter_microamp_hour =
                    batteryChargeCounter

                // Samples accumulate in call order; nothing here bounds or clears the list.
                AnalyticsConstants.formSession!!.battery_sessions!!.add(batterySession)
            }
        }
    }

    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val batteryChargeCounter: Int
        private get() {
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        }

    @get:RequiresApi(api = Build.VERSION_CODES.P)
    private val batteryChargeTimeRemaining: Int
        /**
         * computeChargeTimeRemaining returns milliseconds as a Long, or -1 when it has no
         * estimate; toInt narrows it to Int.
         */
        private get() = batteryManager.computeChargeTimeRemaining().toInt()

    /* Return device battery current instantaneous current in micro-amps */
    @get:RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private val batteryCurrent: Int
        private get() = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)

    /* Return device battery health */
    private val batteryHealth: String?
        private get() {
            val health: String
            // A missing extra yields -1, which falls to the else branch and reports UNKNOWN, the
            // same as BATTERY_HEALTH_UNKNOWN itself.
            val healthValue: Int = intent!!.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
            health = when (healthValue) {
                BatteryManager.BATTERY_HEALTH_COLD -> "COLD"
                BatteryManager.BATTERY_HEALTH_DEAD -> "DEAD"
                BatteryManager.BATTERY_HEALTH_GOOD -> "GOOD"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "OVER VOLTAGE"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "OVERHEAT"
                BatteryManager.BATTERY_HEALTH_UNKNOWN -> "UNKNOWN"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "FAILED"
                else -> "UNKNOWN"
            }
            return health
        }

    /* Return device battery level */
    private val batteryLevel: Float
        /**
         * For example, a raw level of 57 gives 0.57, and a missing extra gives -1 / 100 = -0.01.
         */
        private get() = intent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / 100.0f

    /* Return device battery scale */
    private val batteryScale: Int
        /**
         * Defaults to 1 when the extra is absent.
         */
        private get() = intent!!.getIntExtra(BatteryManager.EXTRA_SCALE, 1)

    /* Return device battery state */
    private val batteryState: String?
        private get() {
            val status: String
            // A missing status yields -1 and reports UNKNOWN; the labels use spaces, as in NOT
            // CHARGING.
            val statusValue: Int = intent!!.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            status = when (statusValue) {
                BatteryManager.BATTERY_STATUS_CHARGING -> "CHARGING"
                BatteryManager.BATTERY_STATUS_DISCHARGING -> "DISCHARGING"
                BatteryManager.BATTERY_STATUS_FULL -> "FULL"
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "NOT CHARGING"
                BatteryManager.BATTERY_STATUS_UNKNOWN -> "UNKNOWN"
                else -> "UNKNOWN"
            }
            return status
        }

    /* Return device battery technology */
    private val batteryTechnology: String?
        private get() = intent!!.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)

    /* Return device battery temperature in degree Celsius */
    private val batteryTemperature: Float
        /**
         * The extra is in tenths of a degree, so 253 becomes 25.3; a missing extra gives 0.0.
         */
        private get() = intent!!.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f

    /* Return device battery voltage */
    private val batteryVoltage: Int
        /**
         * Millivolts as carried in the intent; -1 when the extra is absent.
         */
        private get() = intent!!.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)

    /* Return device power source from - AC/USB/Wireless/Battery/Unknown; */
    private val powerSource: String
        private get() {
            val source: String
            // 0 means not plugged in, so it maps to DEVICE BATTERY; a missing extra (-1) or any
            // other plug value maps to UNKNOWN.
            val plugged: Int = intent!!.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            source = when (plugged) {
                BatteryManager.BATTERY_PLUGGED_AC -> "AC"
                BatteryManager.BATTERY_PLUGGED_USB -> "USB"
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> "WIRELESS"
                0 -> "DEVICE BATTERY"
                else -> "UNKNOWN"
            }
            return source
        }

    companion object {
        /**
         * This is public and mutable; unRegisterReceivers only removes a registration if this
         * still holds the instance that registerAllReceivers passed in.
         */
        var batteryInfoReceiver: BatteryInfoReceiver? = null
        private val batteryReceiver: BatteryInfoReceiver
            private get() {
                if (batteryInfoReceiver == null) {
                    batteryInfoReceiver = BatteryInfoReceiver()
                }
                return batteryInfoReceiver!!
            }

        fun registerAllReceivers(context: Context) {
            // Register broadcast receiver to detect power connection changes and low/okay battery
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
            intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
            // Each call registers again on the given context. The matching unRegisterReceivers
            // call must use the same context, and Context.unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered there.
            context.registerReceiver(batteryReceiver, intentFilter)
        }

        fun unRegisterReceivers(context: Context) {
            context.unregisterReceiver(batteryReceiver)
        }
    }
}
