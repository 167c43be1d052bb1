/*
 * Holds process-wide mutable analytics state in one singleton: the current form session, device
 * data and identifiers, collection switches, screen timing and an error log keyed by string. Other
 * classes read and write these fields directly; for example, BatteryDataCollector appends to
 * formSession and checks batteryDataCollectionFlag.
 */
package com.jalvafen.api.analytics

import com.jalvafen.api.analytics.model.AnalyticsErrorLog
import com.jalvafen.api.analytics.model.DeviceData
import com.jalvafen.api.analytics.model.FormSession

import java.util.Hashtable

import kotlin.jvm.JvmField

object AnalyticsConstants {

    const val TAG = "Analytics"

    var formSessionId: String? = null
    var sessionId: String? = null
    var formSession: FormSession? = null
    var deviceData: DeviceData? = null


    var merchantId: Int? = 0
    var environment: Int? = 0
    var collectionUrl: String? = null

    @JvmField
    var collectDeviceDataForSession = false
    var deviceDataCollectionStatus: DeviceDataCollector.CollectionStatus? =
        DeviceDataCollector.CollectionStatus.NOT_STARTED

    const val LISTENER_CLICK = "mOnClickListener"
    const val LISTENER_FOCUS_CHANGE = "mOnFocusChangeListener"
    const val LISTENER_DELEGATE = "mDelegate"
    const val LISTENER_DATE_CHANGE = "mOnDateChangeListener"
    const val LISTENER_TOUCH = "mOnTouchListener"

    var screenName: String? = null
    var screenStartTimestamp: Long? = 0L
    /**
     * FOCUS_BY_TAP and FORM_SUBMIT_BY_TAP share one value, so the two cannot be told apart by
     * value alone.
     */
    const val FOCUS_BY_TAP = "Tapped"
    const val FOCUS_BY_TAB = "Tabbed"
    const val FORM_SUBMIT_BY_TAP = "Tapped"
    const val FORM_SUBMIT_BY_ENTER = "Enter"

    var activityPaused = false
    var collectAnalyticsScreenLevel = true
    var collectAnalyticsAppLevel = true
    var batteryDataCollectionFlag = true
    var analyticsLog: Hashtable<String, AnalyticsErrorLog>? = Hashtable()
}
