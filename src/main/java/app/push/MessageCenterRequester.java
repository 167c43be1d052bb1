/*
 * Fetches message-center messages and rich content and posts open or display events, all through
 * sendRequest with request maps, and reports outcomes to one ResponseCallback. initialize must run
 * first, because it creates the thread pool that fetchMessages submits to. A fetch stores the
 * message-center id in a shared field, and getEndpoint appends that id to the configured URL.
 * triggerFetch then either sends a GET or reports failure. onResponse turns status codes into
 * success or failure calls through notifyListener and keeps the last successful url in
 * lastResponse.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MessageCenterRequester extends BaseRequestSender {

    public ResponseCallback listener;
    public ExecutorService es;
    public String lastResponse;
    public String messageCenterId;

    @Override
    public void onConnectivityChanged(boolean connected) {
    }


    @Override
    public void onResponse(NetworkResult response) {
        if (response != null) {

            // 200 and 202 count as success; on failure the result handed to the listener carries
            // the error data in its url.
            if (response.getStatusCode() == 200 || response.getStatusCode() == 202) {
                Logger.verbose("PIOMCReqM oS MC Received Successfully");
                lastResponse = response.getUrl();
                notifyListener(true, response.getUrl(), null, response.getResponseBody(), response.getErrorMessage());

            } else {
                Logger.verbose(LogFormatter.appendBodyTo(response, new StringBuilder("PIOMCReqM oF ")));
                notifyListener(false, null, response.getUrl(), response.getResponseBody(), response.getErrorMessage());
            }
        }
    }


    @Override
    public String getEndpoint() {
        // An empty configured URL is returned as is. Otherwise the id, URL-encoded as UTF-8, is
        // appended, so id "a b" adds "a+b" and a null or empty id adds nothing. If encoding
        // throws, the URL without the id is returned.
        String requestUrl = com.evdenor.manager.ConfigManager.INSTANCE.buildMessageCenterUrl(context, PushRequestType.TYPE_MESSAGE_CENTER);
        try {
            requestUrl = TextUtils.isEmpty(requestUrl) ? requestUrl
                    : requestUrl + ((TextUtils.isEmpty(messageCenterId)) ? "" : URLEncoder.encode(messageCenterId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.verbose("PIOMCReqM gRU error: " + e.getMessage());
        }
        return requestUrl;
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }


    @Override
    public void initialize(Context context) {
        super.initialize(context);
        es = Executors.newCachedThreadPool();
    }

    public void fetchMessages(String messageCenterId) {
        // The task sets this field to its own id again before it fetches.
        this.messageCenterId = messageCenterId;
        final String id = messageCenterId;

        es.submit(new Runnable() {
            @Override
            public void run() {
                // Locking on the requester makes concurrent fetches run one at a time, so the id
                // each task sets stays in place while triggerFetch builds its URL from it.
                synchronized (MessageCenterRequester.this) {
                    MessageCenterRequester.this.messageCenterId = id;
                    MessageCenterRequester.this.triggerFetch();
                }
            }
        });
    }

    /**
     * Does nothing when no listener is set. requestUrl is used only on success and message only on
     * failure; content always goes into errorMessage.
     */
    public final void notifyListener(boolean isSuccess, String requestUrl, String message, String rawJson, String content) {

        if (listener != null) {

            NetworkResult result = new NetworkResult();
            result.url = isSuccess ? requestUrl : message;
            result.responseBody = rawJson;
            result.errorMessage = content;

            if (isSuccess) {
                listener.onSuccess2(result);
            } else {
                listener.onFailure2(result);
            }
        }
    }


    public final void triggerFetch() {
        String url = getEndpoint();

        Logger.verbose("PIOMCRM fMFCM Request Url: " + url);

        // With no URL, nothing is sent and the listener receives a failure whose url field reads
        // "Message Center not supported".
        if (!TextUtils.isEmpty(url)) {
            Logger.debug(" [PIOMessageCenter] Fetch messages for MessageCenter: " + messageCenterId + ", Requested URL: " + url);

            Map<String, String> body = new HashMap<>();
            body.put("httpRequestUrl", url);
            body.put("httpRequestHeaderAccept", "application/json");
            body.put("httpRequestType", "GET");
            // The API key travels as the extra-data entry of the request map.
            body.put("httpRequestExtraData", com.evdenor.manager.ConfigManager.INSTANCE.getApiKey());
            sendRequest(body);

        } else {
            notifyListener(false, null, "Message Center not supported", null, null);
            Logger.debug("[PIOMessageCenter] Unable to create URL for MessageCenter: " + messageCenterId);
        }
    }

    /**
     * html travels as the extra-data entry of the GET request. An empty url sends nothing and
     * reports "Form link is invalid" as a failure.
     */
    public void fetchRichContent(String html, String url) {
        if (!TextUtils.isEmpty(url)) {
            Logger.debug("[PIOMessageCenter] Fetch rich content for " + " message, formlink URL: " + url);
            Map<String, String> body = new HashMap<>();
            body.put("httpRequestUrl", url);
            body.put("httpRequestType", "GET");
            body.put("httpRequestExtraData", html);
            sendRequest(body);
        } else {
            Logger.debug("[PIOMessageCenter] Formlink URL not available to fetch the content");
            notifyListener(false, null, "Form link is invalid", null, null);
        }
    }


    public void trackEngagement(MessageEventType eventType, Map<String, String> payload) {
        String url;
        // Only MSG_OPEN and MSG_DISPLAY map to a URL. Any other event type leaves it empty, so the
        // event is logged and dropped.
        switch (eventType) {
            case MSG_OPEN:
                url = com.evdenor.manager.ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_MC_OPEN_EVENT);
                break;
            case MSG_DISPLAY:
                url = com.evdenor.manager.ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_MC_DISPLAY_EVENT);
                break;
            default:
                url = "";
        }

        if (TextUtils.isEmpty(url)) {
            Logger.debug("[PIOMessageCenter] MessageCenter engagement not tracked, requested URL or payload is nil. URL: %s Payload: %s",
                    url, PushUtils.mapToQueryString(payload, true));

            return;
        }

        Logger.debug("[PIOMessageCenter] MessageCenter engagement tracking URL: " + url);

        // Writes into the caller's map, so payload must be mutable, and it keeps the url and type
        // entries afterwards.
        payload.put("httpRequestUrl", url);
        payload.put("httpRequestType", "POST");
        sendRequest(payload);
    }
}
