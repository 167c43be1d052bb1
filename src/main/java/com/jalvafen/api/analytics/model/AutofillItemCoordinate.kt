package com.jalvafen.api.analytics.model

/**
 * A simple data class to hold autofill coordinate data.
 */
data class AutofillItemCoordinate(
    var x: Double? = null,
    var y: Double? = null
)
