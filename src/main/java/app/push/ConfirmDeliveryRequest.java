/*
 * Sends a delivery confirmation as a JSON POST through the inherited sendRequest and reports the
 * outcome to one ResponseCallback. sendConfirmation builds the URL for a version from
 * ConfigManager and packs it with the payload into the request map. onResponse then maps the reply
 * status to the success or failure branch of notifyListener. The callback must be set with
 * setListener before a result arrives, or the outcome is dropped.
 */
package app.push;

import android.text.TextUtils;

import com.evdenor.manager.ConfigManager;

import java.util.HashMap;

public class ConfirmDeliveryRequest extends BaseRequestSender {

    public ResponseCallback listener;

    public ConfirmDeliveryRequest() {
        super();
    }

    @Override
    public void onResponse(NetworkResult result) {
        if (result != null) {
            int statusCode = result.getStatusCode();
            // Only 200 and 202 count as success; any other code, for example 404, goes to
            // onFailure2 with the result's url passed on.
            if (statusCode == 200 || statusCode == 202) {
                Logger.debug("PIONMReqM oS");
                notifyListener(true, null, result.getResponseBody(), null);
            } else {
                Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIONMReqM oF ")));
                notifyListener(false, result.getUrl(), result.getResponseBody(), null);
            }

        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }

    @Override
    public String getEndpoint() {
        return getUrlForVersion("v1.0");
    }

    public String getUrlForVersion(String version) {
        String url = ConfigManager.INSTANCE.buildConfirmDeliveryUrl(version);
        Logger.verbose("PIONMReqM gRU " + url);
        Logger.verbose("[PIONotification] Confirm Delivery URL: " + url);

        return url;
    }

    public void sendConfirmation(String version, String requestPayload) {
        String url = getUrlForVersion(version);

        // A null or empty URL means no request is sent and the callback fails at once, with the
        // fixed text in the url slot.
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("httpRequestUrl", url);
            // Version and payload are joined with a pipe, e.g. "v1.0|{...}".
            requestParams.put("httpRequestExtraData", version + "|" + requestPayload);
            requestParams.put("httpRequestContentType", "application/json");
            requestParams.put("httpRequestHeaderAccept", "application/json");
            requestParams.put("httpRequestType", "POST");
            requestParams.put("payload", requestPayload);

            this.sendRequest(requestParams);
        } else {
            notifyListener(false, "Confirm Delivery not supported", null, null);
            Logger.debug("[PIONotification] Unable to create URL for InApp message");
        }
    }

    public final void notifyListener(boolean wasSuccessful, String url, String responseBody, String errorMessage) {
        if (listener != null) {
            NetworkResult result = new NetworkResult();
            result.url = url;
            result.responseBody = responseBody;
            result.errorMessage = errorMessage;

            if (wasSuccessful) {
                listener.onSuccess2(result);
            } else {
                listener.onFailure2(result);
            }
        }
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }
}
