/*
 * Makes a blocking HTTP call on the JobIntentService worker thread and returns the outcome through
 * a ResultReceiver. PIOAPIResultReceiver turns that outcome into onSuccess for 200 or 202 and
 * onFailure for anything else. Every request setting is read from one serializable map. The
 * content type and extra data from that map are copied unchanged into the result bundle.
 */
package com.evdenor.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.push.Logger;
import app.push.PushUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends one HTTP request described by the "requestParams" extra and reports the status code and
 * response to the "resultReceiver" extra. A request that cannot be made reports status -1.
 */
public class PIOAPIConnectorService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) intent.getSerializableExtra("requestParams");
        ResultReceiver receiver = intent.getParcelableExtra("resultReceiver");
        // Without a map or a receiver there is nowhere to report to, so the work ends with only a
        // log line.
        if (params == null || receiver == null) {
            Logger.verbose("PIOAPIC oHW request params or receiver missing");
            return;
        }

        Bundle result = new Bundle();
        result.putString("httpRequestContentType", params.get("httpRequestContentType"));
        result.putString("httpRequestExtraData", params.get("httpRequestExtraData"));

        int statusCode;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params.get("httpRequestUrl")).openConnection();
            // Connecting and reading each time out after 20 seconds. A timeout surfaces as an
            // IOException and reports status -1.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            String method = params.get("httpRequestType");
            connection.setRequestMethod(method);
            if (!TextUtils.isEmpty(params.get("httpRequestContentType"))) {
                connection.setRequestProperty("Content-Type", params.get("httpRequestContentType"));
            }
            if (!TextUtils.isEmpty(params.get("httpRequestHeaderAccept"))) {
                connection.setRequestProperty("Accept", params.get("httpRequestHeaderAccept"));
            }
            String payload = params.get("payload");
            // Only POST sends a body, and only when a payload is given. The body is written as
            // UTF-8 before getResponseCode, which is the call that completes the request.
            if ("POST".equalsIgnoreCase(method) && payload != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(payload.getBytes("UTF-8"));
                out.close();
            }
            statusCode = connection.getResponseCode();
            // Codes of 400 and above read the error stream, which may be null. An error with no
            // body therefore yields null result data.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            result.putString("httpResultData", in != null ? PushUtils.readStream(in) : null);
        } catch (IOException | RuntimeException e) {
            Logger.verbose("PIOAPIC oHW " + e.getMessage());
            statusCode = -1;
            result.putString("httpResultData", e.getMessage());
        } finally {
            // Disconnect runs on success and failure alike, before the result is sent.
            if (connection != null) {
                connection.disconnect();
            }
        }
        receiver.send(statusCode, result);
    }
}
