/*
 * Holds one battery reading as a mutable record; every field is nullable and defaults to null, so
 * any subset of readings can be set.
 */
package com.jalvafen.api.analytics.model

/**
 * Each numeric field's unit appears in its name, such as millivolts, microamps, milliamp hours or
 * milliseconds.
 */
data class BatterySession(
    var battery_session_id: String? = null,
    // Record timestamp
    var battery_timestamp: Long? = null,
    var battery_health: String? = null,
    var battery_state: String? = null,
    var battery_source: String? = null,
    var battery_level: Float? = null,
    var battery_voltage_millivolts: Int? = null,
    var battery_temperature_degrees_celsius: Float? = null,
    var battery_technology: String? = null,
    var battery_capacity_milliamp_hour: Double? = null,
    var battery_charge_time_remaining_ms: Int? = null,
    var is_battery_saver_mode: Boolean? = null,
    var battery_scale: Int? = null,
    var battery_property_current_now_microamps: Int? = null,
    var battery_property_charge_counter_microamp_hour: Int? = null
)
