/*
 * Sends a JSON string to the analytics collection URL by HTTP POST through Volley, and does it at
 * construction: the init block calls connectAndSend, so building a PostData is the whole call. The
 * request body is the raw string, not a JSONObject. Nothing is queued when no URL is configured or
 * the body is empty. All instances share one RequestQueue held in the companion object, which is
 * created on first use. Responses and errors are dropped, so callers get no result back.
 */
package com.jalvafen.api.analytics.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.utils.Utils
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

internal class PostData(requestBody: String, context: Context) {

    private fun connectAndSend(requestBody: String, context: Context) {
        // The system property jalvafen.analytics.url, when set, replaces the configured URL (a
        // stand-in collection server on this machine).
        val url = AnalyticsConstants.collectionUrl?.let { System.getProperty("jalvafen.analytics.url", it) }
        if(url != null && requestBody.isNotEmpty()) {
            // Get the shared RequestQueue.
            val queue = queueFor(context)
            // POST the payload; responses and errors are ignored.
            val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(Request.Method.POST,
                url,
                null,
                Response.Listener<JSONObject> { response ->

                } as Response.Listener<JSONObject>,
                Response.ErrorListener { error ->

                } as Response.ErrorListener){
                // No JSONObject is passed to the constructor, so Volley would send no body;
                // overriding getBody makes the raw requestBody string the POST body.
                override fun getBody(): ByteArray? {
                    return try {
                        requestBody.toByteArray(Charset.forName("utf-8"))
                    } catch (uee: UnsupportedEncodingException) {
                        Utils.logException("",uee)
                        null
                    }
                }
            }

            // Add the request to the RequestQueue.
            queue.add(jsonObjectRequest)
        }
    }

    init {
        connectAndSend(requestBody, context)
    }

    companion object {
        /**
         * This lives for the whole process and is reused by every PostData, so requests from all
         * senders go through one queue.
         */
        private var sharedQueue: RequestQueue? = null

        /**
         * Synchronized so two threads calling this together cannot each create a queue and
         * overwrite the other.
         */
        @Synchronized
        private fun queueFor(context: Context): RequestQueue =
            sharedQueue ?: Volley.newRequestQueue(context.applicationContext ?: context, null)
                .also { sharedQueue = it }
    }
}
