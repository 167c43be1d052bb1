package app.push;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class FormLinkRequest extends BaseRequestSender {

    public FormLinkListener listener;
    public boolean inProgress;
    public String formContent;

    /**
     * @param networkResult result of the form link request
     */
    @Override
    public void onResponse(final NetworkResult networkResult) {
        // Status 200 and 202 count as success. The result's error-message field is what gets
        // passed back as extra in both cases.
        Logger.debug(LogFormatter.appendBodyTo(networkResult, new StringBuilder("PIOFCRM oR FormLink response ::")));
        inProgress = false;
        String extra = networkResult.getErrorMessage();
        if (networkResult.getStatusCode() == HttpURLConnection.HTTP_OK || networkResult.getStatusCode() == HttpURLConnection.HTTP_ACCEPTED) {
            Logger.debug("PIOIAMReqM oS IAM Received Successfully");
            // The result's url field carries the form content.
            formContent = networkResult.getUrl();
            notifyResult(true, formContent, null, extra);

        } else {
            Logger.verbose(LogFormatter.appendBodyTo(networkResult, new StringBuilder("PIOIAMReqM oF ")));
            notifyResult(false, null, networkResult.getUrl(), extra);
        }
    }

    /**
     * @param url   form link url
     * @param extra extra data passed back with the result
     */
    public synchronized void requestFormLink(String url, String extra) {
        // An empty URL fails at once with "Form link is invalid" and sends no request.
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("httpRequestUrl", url);
            params.put("httpRequestType", "GET");
            params.put("httpRequestExtraData", extra);
            sendRequest(params);
        } else {
            notifyResult(false, null, "Form link is invalid", extra);
        }
    }

    /**
     * Notifies the {@link FormLinkListener} of the result.
     *
     * @param success     whether the request succeeded
     * @param formContent form content on success
     * @param error       error data on failure
     * @param extra       extra data of the request
     */
    public final void notifyResult(boolean success, String formContent, String error, String extra) {
        if (listener != null) {
            // Only url is filled in the NetworkResult; on failure it carries the error data.
            NetworkResult data = new NetworkResult();
            data.url = success ? formContent : error;

            if (success) {
                listener.onSuccess(data, extra);
            } else {
                listener.onError(data, extra);
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean isAvailable) {

    }

    /**
     * No endpoint is used for form link requests.
     *
     * @return null
     */
    @Override
    public String getEndpoint() {
        // Each call to requestFormLink supplies its own URL.
        return null;
    }

    /**
     * @param listener listener receiving the result
     */
    public void setListener(FormLinkListener listener) {
        this.listener = listener;
    }
}
