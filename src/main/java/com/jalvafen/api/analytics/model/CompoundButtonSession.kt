/*
 * Holds one compound-button tap record, pairing its initial and current state with its position
 * and size.
 */
package com.jalvafen.api.analytics.model

/**
 * Every property is mutable and defaulted, so a no-argument instance can be built and filled in
 * later.
 */
data class CompoundButtonSession(
  var compound_button_session_id: String? = null,
  var compound_button_title: String? = null,
  var compound_button_tap_timestamp: Long = 0L,
  var initial_state: Boolean? = null,
  var current_state: Boolean? = null,
  var element_id: Int = 0,
  var view_type: String? = null,
  var x_coordinate: Double? = null,
  var y_coordinate: Double? = null,
  var screen_x_coordinate: Double? = null,
  var screen_y_coordinate: Double? = null,
  var height: Int? = null,
  var width: Int? = null
)
