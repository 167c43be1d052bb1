/*
 * Fetches in-app messages with a single GET request and reports the outcome to one
 * ResponseCallback. fetch() builds the endpoint, sets inProgress so overlapping fetches are
 * dropped, and hands the query map to sendRequest. onResponse clears the flag and routes status
 * 200 or 202 to onSuccess2 and any other code to onFailure2, through notify, which repackages the
 * URL and body into a fresh NetworkResult.
 */
package app.push;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.evdenor.manager.ConfigManager;

public class InAppMessageRequest extends BaseRequestSender {

    public ResponseCallback listener;
    public boolean inProgress;
    /**
     * Holds the URL of the last successful response; each success overwrites it and a failure
     * leaves it unchanged.
     */
    public String messages;

    @Override
    public void onConnectivityChanged(boolean isConnected) {
    }

    /*
     * Treats response codes 200 & 202 as a successful fetch, the rest as unsuccessful.
     */
    @Override
    public void onResponse(NetworkResult networkResult) {

        if (networkResult == null) {
            return;
        }

        inProgress = false; // Finished processing request. Let others fire new requests.

        int respCode = networkResult.getStatusCode();

        /*
         * success codes are 200 (OK) and 202 (ACCEPTED)
         */
        if (respCode == 202 || respCode == 200) {
            Logger.debug("PIOIAMReqM oS IAM Received Successfully");
            messages = networkResult.getUrl();
            // messages fills the url argument while errorMessage is null, so the callback's result
            // carries the response URL.
            notify(true, messages, null, networkResult.getResponseBody());
        } else {
            Logger.verbose(LogFormatter.appendBodyTo(networkResult, new StringBuilder("PIOIAMReqM oF ")));
            notify(false, null, networkResult.getUrl(), networkResult.getResponseBody());
        }
    }

    public final void notify(boolean success, String url, String errorMessage, String responseBody) {
        if (listener != null) {
            NetworkResult result = new NetworkResult();
            // One URL slot carries either the success URL or the error text, so a listener reads
            // it according to which callback fired.
            result.setUrl(success ? url : errorMessage);
            result.setResponseBody(responseBody);
            if (success) {
                listener.onSuccess2(result);
            } else {
                listener.onFailure2(result);
            }
        }
    }

    @Override
    public String getEndpoint() {
        String url = ConfigManager.INSTANCE.buildInAppUrl(context, PushRequestType.TYPE_INAPP_MSG);

        Logger.verbose("PIOIAMReqM gRU " +url);
        Logger.verbose("[PIOInApp] Fetch In-App messages, URL: " + url);
        return url;
    }

    public void fetch() { // This method should be called for IAM fetch API
        // Only onResponse clears this flag, so until a response arrives every further fetch() call
        // returns here without sending anything.
        if (inProgress) {
            Logger.verbose("PIOIAMMReqM fIAMM Request already in progress... ignoring the new request");
            Logger.debug("[PIOInApp] Not fetching In-App messages. Error: Previous request is in progress.");
            return;
        }

        String url = getEndpoint();
        if (!TextUtils.isEmpty(url)) {
            inProgress = true; // Notify our class that we are processing a request and will block new ones.
            Map<String, String> query = new HashMap<>();

            query.put("httpRequestUrl", url);
            query.put("httpRequestHeaderAccept", "application/json");
            query.put("httpRequestType", "GET");


            sendRequest(query);
        }
        else{
            // With no URL nothing is sent and inProgress stays false, so the listener gets
            // onFailure2 at once with this text in the URL slot.
            notify(false, null, "IAM Fetch not supported", null);
            Logger.debug("[PIOInApp] Unable to create URL for InApp message");
        }
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }
}
