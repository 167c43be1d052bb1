package com.evdenor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.push.BaseRequestSender;
import app.push.EngagementEvent;
import app.push.EventBatch;
import app.push.LogFormatter;
import app.push.Logger;
import app.push.NetworkMonitor;
import app.push.NetworkResult;
import app.push.PushRequestType;
import app.push.PushUtils;
import app.push.RegionEventType;
import app.push.UserIdentity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager class for sending event batch in the background
 * Responsible for listening to events
 */
public final class BatchRequestManager extends BaseRequestSender implements EventManager.EventCallback {
    /**
     * Created lazily by getInstance(). Every caller after the first gets this same instance.
     */
    public static BatchRequestManager instance;

    public EventBatch currentBatch;
    /**
     * requestInProgress marks a batch request in flight, and sendBatch() picks a new batch only while it is false.
     */
    public boolean requestInProgress;
    /**
     * syncScheduled marks a sync as already posted, so scheduleBatchSync() keeps at most one run pending.
     */
    public boolean syncScheduled;
    // lock held while a batch sync runs
    public Object syncLock = BatchRequestManager.class;

    /**
     * Singleton instance
     * @return the shared instance
     */
    public static BatchRequestManager getInstance() {
        if(instance == null){
            instance = new BatchRequestManager();
        }

        return instance;
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        DeviceRegistrar.INSTANCE.init(context);
        UserIdentity.INSTANCE.init(context);
        // This listener is handed to EventManager only after DeviceRegistrar and UserIdentity are
        // initialized, because
        // eventsToJson() reads both when building a payload.
        EventManager.INSTANCE.registerEventListener(this);
    }

    /**
     * Utility method to delete a failed event batch from local storage
     * @param batch the batch to delete
     */
    public final void deleteFailedBatch(EventBatch batch){
        // This is the same call as deleteSentBatch(), and only the log message differs.
        if(EventManager.INSTANCE.deleteBatch(batch)){
            Logger.verbose("PIOBatReqM cBSF Batch successfully deleted: " + batch.getBatchSize());
        }else{
            Logger.verbose("PIOBatReqM cBSF Unable to delete batch: " + batch.getBatchSize());
        }
    }

    /**
     * Utility method to delete a sent event batch from local storage
     * @param batch the batch to delete
     */
    public final void deleteSentBatch(EventBatch batch){
        if(EventManager.INSTANCE.deleteBatch(batch)){
            Logger.verbose("PIOBatReqM cBSS Batch successfully deleted");
        }else{
            Logger.verbose("PIOBatReqM cBSS Unable to delete batch");
        }
    }

    /**
     * JSONize events
     * @param events the events to serialize
     * @return the JSON payload, or null if it could not be built
     */
    public final String eventsToJson(List<EngagementEvent> events) {
        try {
            JSONObject eventPayload = new JSONObject();
            JSONObject eventGlobal = new JSONObject();

            // sent_at is the serialization time, not the event time. Each event keeps its own
            // timestamp.
            eventGlobal.put("sent_at", PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"));
            eventGlobal.put("client_id", DeviceRegistrar.INSTANCE.getDeviceId());

            JSONArray jsonEvents = new JSONArray();

            for (EngagementEvent event : events) {
                JSONObject jsonEvent = new JSONObject();

                jsonEvent.put("type", event.getType());
                jsonEvent.put("id", event.getId());
                // user_id is the identity at send time, so every event in the batch carries the
                // same value.
                jsonEvent.put("user_id", UserIdentity.INSTANCE.getUserId());
                jsonEvent.put("timestamp", event.getTimestamp());
                jsonEvent.put("session_id", event.getSessionId());

                String eventExtra = event.getExtra();

                Logger.verbose("PIOBatReqM cJFE extra: " + eventExtra);

                // The attributes key is added only for a non-empty extra string and is absent
                // otherwise.
                if (!TextUtils.isEmpty(eventExtra)) {
                    Map<String, Object> eventAttribs = PushUtils.parseTypedQueryParams(eventExtra);
                    JSONObject jsonAttribs = new JSONObject(eventAttribs);

                    jsonEvent.put("attributes", jsonAttribs);
                }

                jsonEvents.put(jsonEvent);
            }

            eventPayload.put("global", eventGlobal);
            eventPayload.put("events", jsonEvents);

            Logger.verbose("PIOBatReqM cJFE " + eventPayload.toString());
            return eventPayload.toString();
        } catch (JSONException exc) {
            exc.printStackTrace();
        }

        return null;
    }

    /**
     * Retrieve event data in the current batch for network call
     * @param batch the batch to serialize
     * @return the JSON payload, or null if the batch has no events
     */
    public final String getBatchRequestPayload(EventBatch batch) {
        Logger.verbose("PIOBatReqM gBSRP");

        List<EngagementEvent> events = batch.getEvents();

        Logger.verbose("PIOBatReqM gBSRP events: " + events);

        // A null event list yields null. An empty list still yields a payload with an empty events
        // array.
        if (events != null) {
            String JSONifiedEvents = eventsToJson(events);

            return JSONifiedEvents;
        }

        return null;
    }

    //region Event Callback
    @Override
    public void onConnectivityChanged(boolean isConnected) {
    }

    @Override
    public void onEvent(EngagementEvent event) {
        Logger.verbose("PIOBatReqM oET " + event);

        if (event == null) {
            Logger.verbose("PIOBatReqM oET event null");
            return;
        }

        String eventType = event.getType();

        Logger.verbose("PIOBatReqM oET " + eventType);

        // Only the four region enter/exit types, compared case-insensitively, trigger a sync.
        // Other events wait for a later one.
        if (!TextUtils.isEmpty(eventType) && (eventType.equalsIgnoreCase(RegionEventType.GEOFENCE_ENTRY.toString()) ||
                eventType.equalsIgnoreCase(RegionEventType.GEOFENCE_EXIT.toString()) ||
                eventType.equalsIgnoreCase(RegionEventType.BEACON_ENTRY.toString()) ||
                eventType.equalsIgnoreCase(RegionEventType.BEACON_EXIT.toString()))) {
            scheduleBatchSync();
        }
    }

    /**
     * Schedule a batch sync
     */
    public final void scheduleBatchSync(){
        // While syncScheduled is set, further calls do nothing, so a burst of region events collapses into one
        // posted run.
        if(!syncScheduled) {
            syncScheduled = true;
            // Posted to the main looper with a 1 ms delay, so sendBatch() runs on the main thread after
            // the current message.
            new Handler(Looper.getMainLooper()).postDelayed(createBatchSendTask(), 1L);
        }
    }

    public final Runnable createBatchSendTask(){
        return new BatchSendTask(this);
    }

    public void sendBatch(){
        Logger.verbose("PIOBatReqM sB");

        if (NetworkMonitor.INSTANCE.isNetworkAvailable()) {
            EventManager eventManager = EventManager.INSTANCE;
            boolean hasEvents = eventManager.hasEvents();

            if (hasEvents) {
                Logger.verbose("PIOBatReqM sB Events available for sync");

                // A batch is picked only when no request is in flight. Otherwise scheduleBatchSync() is asked to
                // schedule again.
                if (!requestInProgress) {
                    Logger.debug("PIOBatReqM sB Request now in progress");
                    requestInProgress = true;

                    EventBatch batch = eventManager.getNextBatch();

                    if (batch != null) {
                        int currentRetries = batch.getRetryCount();

                        // Deletes the events from local storage if number of retries for the batch > 2
                        if (currentRetries > 2) {
                            // Example: retry counts 0, 1 and 2 are sent, while 3 or more go to deleteFailedBatch()
                            // without a request. Both flags are cleared so the next sync can
                            // proceed.
                            requestInProgress = false;
                            syncScheduled = false;
                            deleteFailedBatch(batch);
                        } else {
                            Logger.verbose("PIOBatReqM sB Sync Batch");
                            syncBatch(batch);
                        }
                    } else {
                        requestInProgress = false;
                        syncScheduled = false;
                    }
                }else{
                    scheduleBatchSync();
                }

            }else{
                // no events available
                requestInProgress = false;
                syncScheduled = false;
            }
        }else{
            // no network
            requestInProgress = false;
            syncScheduled = false;
        }
    }

    /**
     * Initiate network call for batch events
     * @param batch the batch to send
     */
    public final void syncBatch(EventBatch batch) {
        // Kept in currentBatch so that onSuccess2 acts on this same batch when the response arrives.
        currentBatch = batch;
        batch.setMaxRetries((int) System.currentTimeMillis());

        if (currentBatch != null) {
            List<EngagementEvent> events = currentBatch.getEvents();

            // A batch without loaded events is filled from loadBatchEvents() before it is serialized.
            if (events == null || events.isEmpty()) {
                currentBatch.setEvents(EventManager.INSTANCE.loadBatchEvents(currentBatch));
            }

            if(currentBatch.getEvents() == null || currentBatch.getEvents().isEmpty()){
                Logger.verbose("PIOBatReqM syB No events to fetch so deleting from local storage");
                requestInProgress = false;
                syncScheduled = false;
                deleteSentBatch(currentBatch);
                return;
            }

            String endpoint = getEndpoint();

            Logger.debug("PIOBatReqM syB Request Url: " + endpoint);

            // With no endpoint the batch is passed to deleteSentBatch() and both flags reset, so later syncs are
            // not blocked.
            if(endpoint == null){
                requestInProgress = false;
                syncScheduled = false;
                deleteSentBatch(currentBatch);
            }else {
                String payload = getBatchRequestPayload(currentBatch);

                HashMap<String, String> requestInfo = new HashMap<>();
                requestInfo.put("httpRequestUrl", endpoint);
                // payload is null when the batch has no event list or JSON building failed.
                requestInfo.put("payload", payload);
                requestInfo.put("httpRequestContentType", "application/json");
                requestInfo.put("httpRequestHeaderAccept", "application/json");

                requestInfo.put("httpRequestType", "POST");

                sendRequest(requestInfo);
            }
        }
    }
    //endregion

    //region BaseRequestSender
    @Override
    public String getEndpoint() {
        return ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_BATCH);
    }

    @Override
    public void onResponse(NetworkResult result) {
        // Flags are reset before the status check, so any response, successful or not, frees the
        // next sync.
        requestInProgress = false;
        syncScheduled = false;
        Logger.debug(LogFormatter.appendBodyTo(result, new StringBuilder("PIOBatReqM oARR")));

        // Only 200 and 202 count as delivered. Every other status code goes to deleteFailedBatch().
        if(result.getStatusCode() == 202
                || result.getStatusCode() == 200) {
            //Success
            deleteSentBatch(currentBatch);
        }else{
            deleteFailedBatch(currentBatch);
        }
    }
    //endregion
}
