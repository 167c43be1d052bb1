package app.push;

import android.content.Context;

import com.evdenor.manager.ConfigManager;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class is intended for sending the engagement details like "Open", "view" etc to the server.
 */

public class EngagementRequest extends BaseRequestSender {


    /**
     * Created on the first getInstance call; the context passed then is the one kept, and later
     * contexts are ignored.
     */
    public static EngagementRequest instance;
    public List<ResponseCallback> listeners;

    /**
     * Creates the singleton object of {@link EngagementRequest}
     *
     * @param context Context object to access Android apis
     * @return singleton object of <code>EngagementRequest</code>
     */
    public static EngagementRequest getInstance(final Context context) {
        if (instance == null) {
            instance = new EngagementRequest(context);
        }
        return instance;
    }

    public EngagementRequest(Context context) {
        super.initialize(context);
        if (listeners == null) {
            // A copy-on-write list lets onResponse iterate the listeners while others are added.
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Sets the {@link ResponseCallback}  listener to receive the success or error callbacks.
     *
     * @param callback implementation of <code>ResponseCallback</code> to listen success or error callbacks.
     */
    public void addListener(final ResponseCallback callback) {
        if (listeners == null) {
            Logger.verbose("PIOEngReqM rCL call init first");
            return;
        }
        // A callback already in the list (by equals) is not added twice.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    /**
     * Connectivity listener, it will be notified when the network availability has been changed.
     *
     * @param isAvailable - flag which denotes that network availability.
     */
    @Override
    public void onConnectivityChanged(boolean isAvailable) {
    }

    /**
     * Invoked when the engagement request has been processed.
     *
     * @param response <code>NetworkResult</code> received from the server.
     */
    @Override
    public void onResponse(NetworkResult response) {
        // A null response notifies no one.
        if (response != null) {
            Logger.debug(LogFormatter.appendBodyTo(response, new StringBuilder("[PIOEngagement] Response received for engagement - Response: ")));
            if (listeners != null) {
                // Every listener gets the same response. Only 200 and 202 count as success; any
                // other code, including other 2xx codes, goes to onFailure.
                for (ResponseCallback listener : listeners) {
                    // Check for success / error conditions.
                    if (response.getStatusCode() == HttpURLConnection.HTTP_OK || response.getStatusCode() == HttpURLConnection.HTTP_ACCEPTED) {
                        Logger.verbose(LogFormatter.appendBodyTo(response, new StringBuilder("PIOEngReqM oS ")));
                        listener.onSuccess2(response);
                    } else {
                        Logger.verbose(LogFormatter.appendBodyTo(response, new StringBuilder("PIOEngReqM oF ")));
                        Logger.debug(LogFormatter.appendBodyTo(response, new StringBuilder("[PIOEngagement] Engagement Not Reported. Error: ")));
                        listener.onFailure2(response);
                    }
                }
            }
        }
    }

    /**
     * Sends the engagement request for the given request type.
     *
     * @param params request parameters
     * @param type   request type
     */
    public void sendRequest(final Map<String, String> params, final PushRequestType type) {
        // The caller's map is changed in place: it gains URL, method and content-type entries and
        // may lose "payload".
        if (params == null) {
            Logger.verbose("PIOEngReqM sR request params unavailable");
            return;
        }
        String url = getUrl(type);
        params.put("httpRequestContentType", "application/x-www-form-urlencoded");
        params.put("httpRequestType", "POST");
        String requestData;

        // For email conversion the payload moves into the URL as a query string, and the method
        // becomes GET. The content type stays.
        if (type == PushRequestType.TYPE_EMAIL_CONVERSION) {
            requestData = params.get("payload");
            url = url + "?" + requestData;

            params.remove("payload");

            params.put("httpRequestType", "GET");
        }
        else if (type == PushRequestType.TYPE_PUSH_CONVERSION) {

            // For push conversion the payload also moves into the URL, but the method stays POST
            // and the content type is dropped.
            requestData = params.remove("payload");
            url = url + "?" + requestData;

            //exclude content type for push conversion
            params.remove("httpRequestContentType");
        } else {
            // For all other types the payload stays in params, and the URL is used as is.
            requestData = params.get("payload");
        }

        params.put("httpRequestUrl", url);

        Logger.debug("[PIOEngagement] Engagement tracking URL: " + url + ", parameters: " + requestData);
        sendRequest(params);
    }

    /**
     * Gives the endpoint for engagement requests.
     *
     * @return the endpoint URL for engagement requests.
     */
    @Override
    public String getEndpoint() {
        return getUrl(PushRequestType.TYPE_ENGAGEMENT);
    }

    public final String getUrl(PushRequestType type) {
        return ConfigManager.INSTANCE.buildUrl(type);
    }
}
