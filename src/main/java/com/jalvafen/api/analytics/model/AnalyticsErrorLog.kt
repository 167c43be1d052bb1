package com.jalvafen.api.analytics.model

/**
 * Both fields default to null, so an empty log is valid.
 */
data class AnalyticsErrorLog
    /**
     * data class used to capture exceptional events in the system.
     * @param exception Name of exception
     * @param message Message of exception
     */
    (
    var exception: String? = null,
    var message: String? = null
)
