/*
 * Sends region reports as JSON POST requests to the geofence-and-beacon endpoint and retries them
 * after a 429 response. sendRequest stores each payload under "regionId,eventType" and tags the
 * request with the same pair. onResponse reads the pair back from the result's error message and,
 * for each registered RegionCallback, reports success or failure. A 429 instead starts a
 * RetryTask, which waits a backoff delay and calls sendRequest again on the main-looper handler.
 * initialize must run first because it creates the listener list, the retry counter and the
 * handler; retryCount is shared by all regions.
 */
package app.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evdenor.manager.ConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class RegionRequestSender extends BaseRequestSender {

    public List<RegionCallback> listeners;
    public AtomicInteger retryCount;
    public Handler handler;
    public Context appContext;
    /**
     * Holds the most recently sent payload. A 429 retry resends the payload stored for its region
     * and event.
     */
    public String payload;
    /**
     * Latest payload per "regionId,eventType" key; a later send for the same pair overwrites it,
     * and nothing here removes entries.
     */
    private final Map<String, String> payloads = new ConcurrentHashMap<>();

    @Override
    public void onConnectivityChanged(boolean hasConnection) {
        // Nothing
    }

    /**
     * When ConfigManager returns an empty URL, sendRequest stores the payload but sends nothing.
     */
    @Override
    public String getEndpoint() {
        return ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_GEOFENCE_BEACON);
    }

    /**
     * A two-part comma-separated error message gives the region id and event type, with a leading
     * $ dropped; e.g. "b1,$BEACON_EXIT" gives b1 and BEACON_EXIT. Any other shape leaves both
     * null, and a name that is not a RegionEventType constant makes valueOf throw
     * IllegalArgumentException.
     */
    @Override
    public void onResponse(NetworkResult result) {
        if (result != null && listeners != null) {
            // Keeps a 429 from starting one retry per listener; on a 429 no listener is notified.
            boolean retryScheduled = false;
            for (RegionCallback listener : listeners) {
                String eventType = null;
                RegionEventType eventEnum = null;
                String regionId = null;
                if (!TextUtils.isEmpty(result.getErrorMessage())) {
                    String [] eventInfo =
                            PushUtils.splitCommaSeparated(result.getErrorMessage());
                    if (eventInfo != null && eventInfo.length == 2) {
                        regionId = eventInfo[0];
                        eventType = eventInfo[1];
                        if (eventType.startsWith("$")) {
                            eventType = eventType.substring(1);
                        }
                        eventEnum = RegionEventType.valueOf(eventType);
                    }
                }
                // Only 200 and 202 count as success.
                if (result.getStatusCode() != 200 && result.getStatusCode() != 202) {
                    Logger.verbose(LogFormatter.appendBodyTo(result,
                            new StringBuilder("PIORReqM oF ")));
                    if (result.getStatusCode() == 429) {
                        if (!retryScheduled) {
                            retryScheduled = true;
                            // The key is rebuilt in sendRequest's format, e.g. "b1,BEACON_EXIT";
                            // if parsing failed it becomes "null,null", and the retry gets
                            // whatever is stored under that key.
                            scheduleRetry(payloads.get(regionId + "," + eventEnum), regionId,
                                    eventEnum);
                        }
                    } else {
                        retryCount.set(0);
                        ErrorCode errorCode = ErrorCode.ERROR_INVALID_RESPONSE_STATUS;
                        // The shared ERROR_INVALID_RESPONSE_STATUS object carries the response
                        // message only while the listener runs, then gets its earlier message
                        // back.
                        String previousMessage = errorCode.customMessage;
                        errorCode.customMessage = LogFormatter.appendBodyTo(result,
                                new StringBuilder("Error Response: "));
                        listener.onRegionResponse(result, regionId, eventEnum, errorCode);
                        errorCode.customMessage = previousMessage;
                    }
                } else {
                    Logger.verbose(LogFormatter.appendBodyTo(result,
                            new StringBuilder("PIORReqM oS ")));
                    // Success resets the shared count, so the next 429 starts from the full retry
                    // budget.
                    retryCount.set(0);
                    listener.onRegionResponse(result, regionId, eventEnum, null);
                }
            }
        }
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        appContext = context;
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // Shared by every request. Reset on success, a non-429 error or an exhausted budget.
        retryCount = new AtomicInteger();
        retryCount.set(0);
        // Retries are posted here, so a resend through sendRequest runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Adding a listener that is already in the list does nothing.
     */
    public void addListener(RegionCallback listener) {
        if (listeners == null) {
            Logger.verbose("PIOCRReqM rCL call init first");
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void scheduleRetry(String payload, String regionId,
                               RegionEventType eventEnum) {
        // Passes while the count is 0 to 3. RetryTask increments it, so there are at most four
        // retries, and a further 429 is silently dropped and the count reset.
        if (retryCount.get() <= 3) { // Hard code retry count for regions
            // Each retry runs on a new thread, which only increments the count and posts the
            // delayed resend.
            Thread task = new Thread(
                    new RetryTask(this, payload, regionId, eventEnum));
            task.start();
        } else {
            retryCount.set(0);
        }
    }

    public void sendRequest(String payload, String regionId, RegionEventType eventEnum) {
        String url = getEndpoint();
        // Stored before the URL check, so the payload is kept for a later 429 retry even when
        // nothing is sent now.
        this.payload = payload;
        if (payload != null) {
            payloads.put(regionId + "," + eventEnum, payload);
        }
        Logger.verbose("PIORRM sR url ::" + url);
        Logger.verbose("PIORRM sR payloadInfo ::" + payload);
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("httpRequestUrl", url);
            requestMap.put("payload", payload);
            requestMap.put("httpRequestHeaderAccept", "application/json");
            requestMap.put("httpRequestContentType", "application/json;charset=utf-8");
            requestMap.put("httpRequestType", "POST");
            // The same "regionId,EVENT" pair onResponse expects to find in the result's error
            // message.
            requestMap.put("httpRequestExtraData",
                    PushUtils.joinArrayWithComma(
                            new String[]{regionId, eventEnum.toString()}));
            sendRequest(requestMap);
        }
    }
}
