package com.jalvafen.api.analytics.model

/**
 * Class having attributes for text view collection
 * @property text_session_id A customized attribute for collecting unique id for tracking text view
 * @property text_title A customized attribute for collecting title name for text view
 * @property text_tap_timestamp A customized attribute for collecting tap timestamp for text view
 * @property element_id An attribute which is used to uniquely identify the view for tracking
 * @property view_type An attribute for collecting the type of view
 * @property initial_state An attribute for collecting the initial state of the view
 * @property current_state An attribute for collecting the current state of the view
 * @property x_coordinate A customized attribute for collecting x-coordinates of the view
 * @property y_coordinate A customized attribute for collecting y-coordinates of the view
 * @property screen_x_coordinate A customized attribute for collecting screen x-coordinates of the view
 * @property screen_y_coordinate A customized attribute for collecting screen y-coordinates of the view
 * @property height An attribute for collecting height of the view
 * @property width An attribute for collecting width of the view
 */

data class TextViewSession(
    var text_session_id: String? = null,
    var text_title: String? = null,
    var text_tap_timestamp : Long= 0,
    var element_id: Int = 0,
    var view_type: String? = null,
    var initial_state: Boolean? = null,
    var current_state: Boolean? = null,
    var x_coordinate: Double? = null,
    var y_coordinate: Double? = null,
    var screen_x_coordinate: Double? = null,
    var screen_y_coordinate: Double? = null,
    var height: Int? = null,
    var width: Int? = null
)
