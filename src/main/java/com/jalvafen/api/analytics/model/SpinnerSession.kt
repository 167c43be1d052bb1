package com.jalvafen.api.analytics.model

/**
 * Class having attributes for spinner collection
 * @property spinner_session_id A customized attribute for collecting unique id for tracking Spinner
 * @property spinner_tap_timestamp A customized attribute for collecting tap timestamp for Spinner
 * @property x_coordinate A customized attribute for collecting x-coordinates of the view
 * @property y_coordinate A customized attribute for collecting y-coordinates of the view
 * @property screen_x_coordinate A customized attribute for collecting x-coordinates of the view Spinner
 * @property screen_y_coordinate A customized attribute for collecting y-coordinates of the view Spinner
 * @property selected_item_index A customized attribute for collecting the index of item selected in Spinner
 * @property selected_item_timestamp A customized attribute for collecting timestamp of the selected item
 * @property element_id An attribute which is used to uniquely identify the view for tracking
 * @property height An attribute for collecting height of the view
 * @property width An attribute for collecting width of the view
 */
data class SpinnerSession(
    var spinner_session_id: String? = null,
    var spinner_tap_timestamp : Long= 0,
    var x_coordinate: Double? = null,
    var y_coordinate: Double? = null,
    var screen_x_coordinate: Double? = null,
    var screen_y_coordinate: Double? = null,
    var selected_item_index: Int = 0,
    var selected_item_timestamp: Long = 0,
    var element_id: Int = 0,
    var height: Int? = null,
    var width: Int? = null
)
