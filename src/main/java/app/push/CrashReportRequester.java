/*
 * Sends crash report data as a JSON POST to the crash-report URL and tells registered listeners
 * whether the reply succeeded. One shared instance comes from getInstance. initialize must run
 * before addListener, because the listener list is created there and earlier additions are dropped
 * with a warning.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashReportRequester extends BaseRequestSender {
    public static CrashReportRequester instance;

    public List<ResponseListener3> listeners;

    @Override
    public void onConnectivityChanged(boolean connected) {

    }

    public static CrashReportRequester getInstance() {
        if (instance == null) {
            instance = new CrashReportRequester();
        }
        return instance;
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);

        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * A listener already in the list is not added again, so each one is notified once per
     * response.
     */
    public void addListener(ResponseListener3 listener) {
        if (this.listeners == null) {
            Logger.warn("PIOCRReqM rCL call init first");
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onResponse(NetworkResult response) {

        // A null response or an uninitialized list produces no callbacks. Status 200 and 202 count
        // as success; any other status, such as 404, calls onFailure with the response url.
        if (response != null && listeners != null) {
            for (ResponseListener3 listener : listeners) {
                if (response.getStatusCode() == 200 || response.getStatusCode() == 202) {
                    Logger.debug(LogFormatter.appendBodyTo(response, new StringBuilder("PIOCRReqM oS ")));
                    listener.onSuccess(response.getUrl());
                } else {
                    Logger.warn(LogFormatter.appendBodyTo(response, new StringBuilder("PIOCRReqM oF ")));
                    listener.onFailure(response.getUrl());
                }
            }
        }
    }

    public void sendCrashReport(String data) {
        String url = getEndpoint();
        Logger.debug("PIOCRReqM sCL Request Url: " + url);

        // An empty URL from getEndpoint means nothing is sent and no listener is told.
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> body = new HashMap<>();
            body.put("httpRequestUrl", url);
            body.put("httpRequestContentType", "application/json");
            body.put("httpRequestType", "POST");
            body.put("payload", data);
            sendRequest(body);
        }
    }

    @Override
    public String getEndpoint() {
        return com.evdenor.manager.ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_CRASH_REPORT);
    }
}
