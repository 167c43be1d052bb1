/*
 * Holds one button tap record; every property has a default, so a no-argument instance can be
 * built and filled in later.
 */
package com.jalvafen.api.analytics.model

data class ButtonSession(
  var button_session_id: String? = null,
  var button_tap_begin_timestamp: Long = 0L,
  var button_tap_end_timestamp: Long = 0L,
  var button_title: String? = null,
  var element_id: Int = 0,
  var is_long_pressed: Boolean? = false,
  var x_coordinate: Double? = null,
  var y_coordinate: Double? = null,
  var height: Int? = null,
  var width: Int? = null
)
