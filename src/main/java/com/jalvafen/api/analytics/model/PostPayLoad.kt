/*
 * Bundles device data, form session, merchant id and session id; each defaults to null.
 */
package com.jalvafen.api.analytics.model

data class PostPayLoad(
    var device_data: DeviceData? = null,
    var form_data: FormSession? = null,
    var merchant_id: Int? = null,
    var session_id: String? = null)
