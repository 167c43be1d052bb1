/*
 * Posts device token updates as form-encoded requests through the inherited sendRequest and passes
 * each reply to every registered ResponseCallback. getInstance keeps one shared object created
 * with the first context given, and later contexts are ignored. Listeners live in a
 * CopyOnWriteArrayList, so onResponse loops over a snapshot while others may add. addListener
 * skips a callback that is already present.
 */
package app.push;

import android.content.Context;

import com.evdenor.manager.ConfigManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DevicePushTokenRequest extends BaseRequestSender {
    public static DevicePushTokenRequest instance;
    public Context context2;
    public List<ResponseCallback> listeners;

    public static DevicePushTokenRequest getInstance(Context context) {
        if (instance == null) {
            instance = new DevicePushTokenRequest(context);
        }
        return instance;
    }

    public DevicePushTokenRequest(Context context) {
        // initialize the base object
        super.initialize(context);
        this.context2 = context;
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    @Override
    public void onResponse(NetworkResult result) {
        if (result != null) {
            int statusCode = result.getStatusCode();

            Logger.debug(LogFormatter.appendBodyTo(result, new StringBuilder("[PIODPReqm] Response received - Response: ")));

            if (listeners != null) {
                for (ResponseCallback listener : listeners) {
                    // 200 and 202 go to onSuccess2; every other status, such as 500, is logged and
                    // sent to onFailure2.
                    if (statusCode == 200 || statusCode == 202) {
                        Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIODPReqM oS ")));
                        listener.onSuccess2(result);

                    } else {
                        Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIODPReqM oF ")));

                        Logger.debug(LogFormatter.appendBodyTo(result, new StringBuilder("[PIODPReqm] Device Token Not updated. Error: ")));
                        listener.onFailure2(result);
                    }
                }
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }
    @Override
    public String getEndpoint() {
        // The URL is built by ConfigManager for the device-token request type on each call, and
        // sendRequest2 stores it under httpRequestUrl.
        return ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_DEVICE_TOKEN);
    }

    public void addListener(ResponseCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    /**
     * Null params are logged and nothing is sent; otherwise the caller's own map is changed in
     * place, with these three keys overwriting any values it held.
     */
    public void sendRequest2(Map<String, String> params) {
        if (params == null) {
            Logger.verbose("PIODPReqM sR params unavailable");
            return;
        }

        params.put("httpRequestUrl", getEndpoint());
        params.put("httpRequestContentType", "application/x-www-form-urlencoded");
        params.put("httpRequestType", "POST");

        this.sendRequest(params);
    }

}
