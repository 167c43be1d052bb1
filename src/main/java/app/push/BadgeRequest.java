package app.push;

import android.text.TextUtils;

import java.util.HashMap;

import com.evdenor.manager.ConfigManager;

public class BadgeRequest extends BaseRequestSender {

    public ResponseListener3 listener;

    /**
     * Only exactly 200 counts as success, so 202 is a failure here. The result's URL is passed on
     * either way.
     */
    @Override
    public void onResponse(final NetworkResult networkResult) {
        if (networkResult.getStatusCode() == 200) {
            notifyListener(true, networkResult.getUrl(), null);
        } else {
            String msg = networkResult.getUrl();
            notifyListener(false, null, msg);
        }

    }

    /**
     * Notifies the {@link ResponseListener3} of the result.
     *
     * @param success     whether the request succeeded
     * @param formContent response data on success
     * @param error       error data on failure
     */
    public final void notifyListener(boolean success, String formContent, String error) {
        // With no listener set, the result is dropped.
        if (listener != null) {
            if (success) {
                listener.onSuccess(formContent);
            } else {
                listener.onFailure(error);
            }
        }
    }

    //request for badge count
    public void requestBadgeCount(int count) {
        String baseUrl = getEndpoint();
        Logger.debug("PIORRM sR url ::" + baseUrl);
        // With an empty endpoint, no request is sent and the listener is not told.
        if (!TextUtils.isEmpty(baseUrl)) {
            // The count is joined with "&", so the endpoint must already carry a query string:
            // "...?a=b" with count 3 gives "...?a=b&badgeCount=3".
            final String requestUrl = baseUrl + "&badgeCount=" + count;
            Logger.verbose("PIOBRM requestUrl ::" + requestUrl);
            HashMap<String, String> params = new HashMap<>();
            params.put("httpRequestUrl", requestUrl);
            params.put("httpRequestHeaderAccept", "application/json");
            params.put("httpRequestType", "POST");
            sendRequest(params);
        }
    }

    @Override
    public void onConnectivityChanged(boolean isAvailable) {

    }

    /**
     * Gives the endpoint for the badge request.
     *
     * @return the endpoint URL for the badge request.
     */
    @Override
    public String getEndpoint() {
        return ConfigManager.INSTANCE.buildMsgCenterBadgeUrl(context, PushRequestType.TYPE_MSG_CENTER_BADGE);
    }

    /**
     * @param listener listener receiving the result
     */
    public void setListener(ResponseListener3 listener) {
        this.listener = listener;
    }

}
