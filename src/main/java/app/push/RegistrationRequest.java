/*
 * Sends push registration or unregistration as a form-encoded POST and retries recoverable
 * failures with growing delays. send() adds the endpoint and HTTP keys, keeps a copy of the map in
 * params and resets the retry counter. onResponse then reports success, schedules a resend via
 * retry(), or reports failure. params stays filled while a request awaits its outcome, which lets
 * a connectivity change resend it, and notifyResult empties it once the outcome is delivered.
 * getInstance() hands out one shared object.
 */
package app.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.evdenor.manager.ConfigManager;

public final class RegistrationRequest extends BaseRequestSender {
    public static RegistrationRequest instance;

    /**
     * Counts retries of the current request; send() resets it to zero.
     */
    public AtomicInteger retryCount;
    public ResponseCallback listener;
    /**
     * The pending request's full parameter map, HTTP keys included; it is empty when no request
     * awaits a result.
     */
    public Map<String, String> params = new HashMap<>();

    public RegistrationRequest() {
        retryCount = new AtomicInteger();
        retryCount.set(0);
    }

    public static RegistrationRequest getInstance() {
        if (instance == null) {
            instance = new RegistrationRequest();
        }
        return instance;
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // Resends on every connectivity callback, whatever the flag says, as long as a request is
        // pending; an empty map means the last request already finished.
        if (params != null && !params.isEmpty()) {
            sendRequest(params);
        }
    }

    /*
     * Treats response codes 200 & 202 as a successful registration, the rest as unsuccessful.
     * Retry logic is implemented for recoverable errors.
     */
    @Override
    public void onResponse(NetworkResult networkResult) {
        if (networkResult == null) {
            return;
        }

        int respCode = networkResult.getStatusCode();

        /*
         * success codes are 200 (OK) and 202 (ACCEPTED)
         */
        if (respCode == 202 || respCode == 200) {
            Logger.verbose(LogFormatter.appendBodyTo(networkResult, new StringBuilder("PIORegReqM oS ")));
            notifyResult(true, networkResult);
            return;
        } else {
            Logger.verbose(LogFormatter.appendBodyTo(networkResult, new StringBuilder("PIORegReqM oF ")));

            // if the error is recoverable then retry with delay.
            if (PushUtils.isServerErrorCode(respCode) || respCode == 429 || respCode == -1) {
                retry(networkResult);
                return;
            } else {
                notifyResult(false, networkResult);
            }
        }
    }

    public final void retry(NetworkResult networkResult) {
        // The counter runs 1 through 10, so at most ten retries follow the first attempt and the
        // next failure is reported. Example: the third failed retry-eligible response gets index 3
        // and the delay PushUtils.calculateBackoffDelay(3).
        if (retryCount.get() < 10) {
            int index = retryCount.incrementAndGet();
            long backoffDelay = PushUtils.calculateBackoffDelay(index);
            Logger.verbose("PIORegReqM retrying in " + backoffDelay + "ms");
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    sendRequest(params);
                }
            }, backoffDelay, TimeUnit.MILLISECONDS);
            // By the executor's default policy the already scheduled delayed task still runs after
            // shutdown(), after which the thread ends, so each retry uses its own short-lived
            // thread.
            executor.shutdown();
        } else {
            Logger.verbose("PIORegReqM request failed repeatedly, request aborted.");
            notifyResult(false, networkResult);
        }
    }

    /**
     * Adds the HTTP request params required for push registration and sends the request.
     * Uses registration_type to choose between the registration and unregistration endpoint.
     * @param requestParams push params
     */
    public void send(Map<String, String> requestParams) {
        if (requestParams == null) {
            Logger.warn("PIORegReqM sR request params unavailable");
            return;
        }
        String sURL = getRequestType(requestParams);
        requestParams.put("httpRequestUrl", sURL);
        requestParams.put("httpRequestType", "POST");
        requestParams.put("httpRequestContentType","application/x-www-form-urlencoded");
        if (params != null) {
            params.clear();
        }
        // A copy is kept so retries and connectivity resends use these values even if the caller
        // later changes its map.
        params = new HashMap<>(requestParams);
        retryCount.set(0);
        sendRequest(requestParams);
    }

    public final String getRequestType(Map<String, String> requestParams) {
        String registrationType = requestParams.get("registration_type");
        String requestUrl = null;
        // Any value other than "registration", compared ignoring case, selects the unregister URL.
        if (registrationType.equalsIgnoreCase("registration")){
            requestUrl = ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_REGISTER);
        } else {
            requestUrl = ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_UNREGISTER);
        }
        return requestUrl;
    }

    /**
     * Notify the registration response to the registered listener
     * @param result   is success or failure
     * @param networkResult network response
     */
    public final void notifyResult(boolean result, NetworkResult networkResult) {
        // Clearing params marks the request as finished, so onConnectivityChanged will not resend
        // it.
        params.clear();
        if (listener != null) {
            if (result) {
                listener.onSuccess2(networkResult);
            } else {
                listener.onFailure2(networkResult);
            }
        }
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
    }

    @Override
    public String getEndpoint() {
        // The URL is chosen per request in getRequestType, so this base endpoint hook returns
        // null.
        Logger.verbose("PIORegReqM gRU Wrong variant called");
        return null;
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }
}
