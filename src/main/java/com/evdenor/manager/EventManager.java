/*
 * Singleton that stores engagement events in a local SQLite "events" table, groups them into
 * batches kept in a "batches" table, and deletes both once a batch is done. trackEvent passes each
 * event to insertEvent, which first refreshes eventData from the registered providers, and then
 * hands the event to every registered listener. getNextBatch resumes the first stored batch row,
 * reloading its events by eventID range, or falls back to createBatch, which takes up to ten
 * stored events under a new id kept in preferences. deleteBatch removes a batch's events before
 * its own row. init must run first, because it sets the context, storage and batch manager that
 * the other methods use.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import app.push.EngagementEvent;
import app.push.EventBatch;
import app.push.EventType;
import app.push.LocationTracker;
import app.push.Logger;
import app.push.MapConverter;
import app.push.PreferenceStore;
import app.push.PushDatabaseHelper;
import app.push.PushUtils;
import app.push.RuntimeMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public enum EventManager {

    /**
     * The only constant, so every caller shares one instance and the constructor runs once, on
     * first access.
     */
    INSTANCE;

    /**
     * Set by the first init call that passes a non-null context; once it is set, later init calls
     * change nothing.
     */
    public Context context;

    /**
     * Both are created inside init and stay null until then, so nextBatchId, nextEventId and flush
     * depend on init having run.
     */
    public PreferenceStore storage;
    public BatchRequestManager batchRequestManager;

    /*
    Data providers registered with the core
     */
    public List<MapConverter> dataProviders;

    /*
    Map containing additional information about an Event
     */
    public Map<String, String> eventData;

    /*
    Listeners that are handed each tracked event.
     */
    public List<EventCallback> callbacks;

    /**
     * Providers go in a synchronized list and listeners in a copy-on-write list, so trackEvent can
     * loop over listeners while another thread registers one; eventData is a plain map that is
     * rebuilt on every insert.
     */
    EventManager() {
        Logger.verbose("PIOEM");
        dataProviders = Collections
                .synchronizedList(new ArrayList<MapConverter>());
        eventData = new HashMap<>();
        callbacks = new CopyOnWriteArrayList<>();
    }


    public void init(final Context context) {
        Logger.verbose("PIOEM init");
        if (this.context == null) {
            this.context = context;

            // The batch manager is fetched and initialized with the stored context before the
            // provider is registered, so both exist before any event arrives.
            batchRequestManager = BatchRequestManager.getInstance();
            batchRequestManager.initialize(this.context);

            storage = new PreferenceStore(context);

            /*
        Register the default collectors
         */
            registerCorePlugin(context);
        }
    }


    /**
     * Initializes the shared location tracker and appends it to dataProviders, making its map part
     * of the extras for every later insert.
     */
    public void registerCorePlugin(Context context) {

        if (context == null) {
            Logger.warn("PIOEM rCP Context missing.. call init");
            return;
        }

        LocationTracker locationTracker = LocationTracker.INSTANCE;
        locationTracker.init(context);
        dataProviders.add(locationTracker);

    }

    /**
     * Returns true only when the database helper reports a stored row; a SQLiteException is logged
     * and yields false.
     */
    @RuntimeMarker
    public final boolean insertEvent(EngagementEvent event) {

        populateEventData();

        String jsonExtras = event.getExtra();
        // The event's own extra always wins; only when it is null and the providers produced at
        // least one entry is the provider map encoded with mapToQueryString and stored instead.
        if (jsonExtras == null && eventData != null && !eventData.isEmpty()) {
            jsonExtras = PushUtils.mapToQueryString(eventData, false);
        }

        Logger.verbose("PIOEM sE extras: " + jsonExtras);

        boolean success = false;

        ContentValues values = new ContentValues();
        values.put("eventID", event.getId());
        values.put("eventName", event.getType());
        values.put("sessionID", event.getSessionId());
        values.put("timestamp", event.getTimestamp());
        values.put("extra", jsonExtras);

        try {
            success = PushDatabaseHelper.getInstance(context).insertRecord(
                    "events",
                    values
            );
        } catch (SQLiteException exception) {
            Logger.debug("PIOEM sE error: " + exception.getMessage());
        }

        Logger.verbose("PIOEM sE result: " + success);

        return success;
    }

    /**
     * A null event is ignored entirely, so listeners are not called either.
     */
    @RuntimeMarker
    public void trackEvent(EngagementEvent event) {

        if (event == null) {
            Logger.verbose("PIOEM tE event null");
            return;
        }

        String eventType = event.getType();

        Logger.verbose("PIOEM tE " + eventType);

        /*
        App open events are not stored in the events table
         */
        if (!TextUtils.isEmpty(eventType) && !(eventType.equalsIgnoreCase("$ExplicitAppOpen") ||
                eventType.equalsIgnoreCase("$PushAppOpen") ||
                eventType.equalsIgnoreCase("$DeepLinkAppOpen"))) {

            insertEvent(event);
        }

        if (callbacks != null) {

            Logger.verbose("PIOEM tE CallbackList not null");

            // Listeners run synchronously on the caller's thread in registration order; an
            // exception thrown by one propagates and the remaining ones are not called.
            for (EventCallback callback : callbacks) {
                Logger.verbose("PIOEM tE Callback: " + callback.getClass().getSimpleName());
                callback.onEvent(event);
            }

        }
    }

    public void registerEventListener(EventCallback listener) {
        Logger.verbose("PIOEM rEL");
        // Duplicates are rejected through contains, i.e. by equals, so registering the same
        // listener twice has no effect.
        if (callbacks != null && !callbacks.contains(listener)) {
            Logger.verbose("PIOEM rEL Adding: " + listener.getClass().getSimpleName());
            callbacks.add(listener);
        }
    }

    /**
     * Always returns true, because it only asks the batch manager to schedule a sync and does not
     * wait for it.
     */
    @RuntimeMarker
    public boolean flush() {
        batchRequestManager.scheduleBatchSync();
        return true;
    }

    /**
     * Writes the batch's columns from batchToValues as a new "batches" row; a null batch or a
     * database error gives false.
     */
    public boolean saveBatch(EventBatch batch) {
        if (batch != null) {
            ContentValues values = batchToValues(batch);
            try {
                return PushDatabaseHelper.getInstance(context).insertRecord(
                        "batches",
                        values
                );
            } catch (SQLiteException exception) {
                Logger.debug("PIOEM sB error: " + exception.getMessage());
            }
        }
        return false;
    }

    /**
     * Performs the same insert as saveBatch, logging a different tag on error.
     */
    @RuntimeMarker
    public boolean insertBatch(EventBatch batch) {
        boolean insertSuccess = false;
        if (batch != null) {
            try {
                return PushDatabaseHelper.getInstance(context).insertRecord(
                        "batches",
                        batchToValues(batch)
                );
            } catch (SQLiteException exception) {
                Logger.debug("PIOEM uB error: " + exception.getMessage());
            }
        }
        return insertSuccess;
    }

    /**
     * Uses the events the batch already carries, or reloads them by its eventID range when it has
     * none. The batch row is removed only after its events were deleted, and only when the list is
     * non-empty.
     */
    public boolean deleteBatch(EventBatch batch) {

        boolean deleted = false;

        if (batch != null) {
            List<EngagementEvent> events = batch.getEvents();
            if (events == null || events.isEmpty()) {
                events = loadBatchEvents(batch);
            }

            Logger.verbose("PIOEM dB events: " + events);

            if (deleteEvents(events) && events != null && !events.isEmpty()) {
                try {
                    // The row is matched on the batchID column using getBatchSize, the same value
                    // batchToValues stores in that column.
                    deleted = PushDatabaseHelper.getInstance(context).deleteById(
                            "batches",
                            "batchID",
                            batch.getBatchSize());
                } catch (SQLiteException exception) {
                    Logger.debug("PIOEM dB error: " + exception.getMessage());
                }

                if (!deleted) {
                    Logger.verbose("PIOEM dB Unable to delete batch");
                }
            }
        }

        return deleted;
    }

    /**
     * Deletes every events row whose eventID appears in the list; a null or empty list does
     * nothing and returns false.
     */
    public final boolean deleteEvents(List<EngagementEvent> events) {
        boolean deleted = false;
        if (events != null && !events.isEmpty()) {
            try {
                deleted = PushDatabaseHelper.getInstance(context).deleteByIds(
                        "events",
                        "eventID",
                        getEventIds(events)
                );
            } catch (SQLiteException exception) {
                Logger.debug("PIOEM dE error: " + exception.getMessage());
            }
        }
        return deleted;
    }

    /**
     * Queries events whose eventID lies in the range given by the batch's first and last fields,
     * which hold the startEventID and endEventID column values. Returns null on a null batch or a
     * query error, and an empty list when nothing matches.
     */
    public List<EngagementEvent> loadBatchEvents(EventBatch batch) {
        List<EngagementEvent> events = null;

        if (batch != null) {
            List<ContentValues> rows = null;
            try {
                rows = PushDatabaseHelper.getInstance(context).queryRange(
                        "events",
                        "eventID",
                        new String[]{batch.getFirstTimestamp(), batch.getLastTimestamp()}
                );
            } catch (SQLiteException exception) {
                Logger.debug("PIOEM gBE error: " + exception.getMessage());
            }

            if (rows != null) {
                events = valuesToEvents(rows);
            }
        }

        return events;
    }

    /**
     * Reuses the oldest stored batch if there is one; otherwise it builds a fresh one, which may
     * be null when no events are stored.
     */
    @RuntimeMarker
    public EventBatch getNextBatch() {

        EventBatch batch = new EventBatch();

        List<ContentValues> batchData = null;
        List<ContentValues> eventData = null;
        try {
            batchData = PushDatabaseHelper.getInstance(context).queryLimited(
                    "batches",
                    1
            );
        } catch (SQLiteException | IllegalStateException e) {
            Logger.debug("PIOEM gCB error: " + e.getMessage());
        }

        if (batchData != null && !batchData.isEmpty()) {

            ContentValues row = batchData.get(0);

            batch.batchSize = row.getAsInteger("batchID");

            String start = row.getAsString("startEventID");
            batch.firstTimestamp = start;

            String end = row.getAsString("endEventID");
            batch.lastTimestamp = end;

            batch.retryCount = row.getAsInteger("retryCount");

            // The sendTimestamp column carries maxRetries, matching the mapping in batchToValues,
            // so a read and write round trip keeps the value.
            batch.maxRetries = row.getAsInteger("sendTimestamp");

            try {
                eventData = PushDatabaseHelper.getInstance(context).queryRange(
                        "events",
                        "eventID",
                        new String[]{start, end}
                );
            } catch (SQLiteException e) {
                Logger.debug("PIOEM gCB error: " + e.getMessage());
            }

            // If the range query failed, eventData is still null, valuesToEvents returns null, and
            // the batch is given no event list.
            List<EngagementEvent> events = valuesToEvents(eventData);

            batch.setEvents(events);

            // Writes the loaded batch back through saveBatch; the insert result is ignored.
            saveBatch(batch);

        } else {
            batch = createBatch();
        }

        return batch;
    }

    public final ContentValues batchToValues(EventBatch batch) {
        if (batch == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // Column mapping: batchSize goes to batchID, the first and last fields go to startEventID
        // and endEventID, and maxRetries goes to sendTimestamp. getNextBatch reads these same
        // columns back.
        values.put("batchID", Integer.valueOf(batch.getBatchSize()));
        values.put("startEventID", batch.getFirstTimestamp());
        values.put("endEventID", batch.getLastTimestamp());
        values.put("retryCount", Integer.valueOf(batch.getRetryCount()));
        values.put("sendTimestamp", Integer.valueOf(batch.getMaxRetries()));
        return values;
    }

    /**
     * Rebuilds events field by field from stored rows. A null input gives null and an empty input
     * gives an empty list, and callers treat these two cases differently.
     */
    public final List<EngagementEvent> valuesToEvents(List<ContentValues> values) {
        List<EngagementEvent> events = null;
        if (values != null) {
            events = new ArrayList<>();
            for (ContentValues row : values) {
                EngagementEvent newEvent = new EngagementEvent();
                newEvent.id = row.getAsString("eventID");
                newEvent.type = row.getAsString("eventName");
                newEvent.extra = row.getAsString("extra");
                newEvent.sessionId = row.getAsString("sessionID");
                newEvent.timestamp = row.getAsString("timestamp");

                events.add(newEvent);
            }
        }
        return events;
    }

    /**
     * Reads up to ten event rows through queryLimited. It does not store the batch itself and
     * returns null when no events are stored.
     */
    @RuntimeMarker
    public final EventBatch createBatch() {

        EventBatch batch = null;

        List<ContentValues> rows = null;
        try {
            rows = PushDatabaseHelper.getInstance(context).queryLimited(
                    "events",
                    10
            );
        } catch (SQLiteException exception) {
            Logger.debug("PIOEM cB error: " + exception.getMessage());
        }

        if (rows != null && !rows.isEmpty()) {

            // A batch id is used up only when there are events to batch, so empty checks do not
            // advance the counter.
            int nextBatchId = nextBatchId();
            batch = new EventBatch();
            batch.batchSize = nextBatchId;

            batch.setEvents(valuesToEvents(rows));
        }

        return batch;
    }

    /**
     * A stored 0 or an absent key starts the sequence at 101, and a stored 101 gives 102. The new
     * value is saved before returning, so each call hands out a distinct id.
     */
    @RuntimeMarker
    public int nextBatchId() {
        int batchId = storage.getInt("PIOBatchIDStorageKey");

        if (batchId > 0) {
            // At Integer.MAX_VALUE the increment wraps to a negative number, which is saved; the
            // next call then sees a non-positive value and restarts at 101.
            batchId++;
        } else {
            batchId = 101;
        }

        saveBatchId(batchId);

        return batchId;
    }

    /**
     * With no stored value the first id is "10001"; a stored "10001" gives "10002". A stored value
     * of zero or below also yields "10001", while a non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public String nextEventId() {
        String eventIdString = storage.getString("PIOEventIDStorageKey");

        int eventId = 10001;

        if (!TextUtils.isEmpty(eventIdString)) {
            int lastEventId = Integer.parseInt(eventIdString);
            if (lastEventId > 0) {
                eventId = ++lastEventId;
            }
        }

        String id = String.valueOf(eventId);
        saveEventId(id);
        return id;
    }

    /**
     * Helper method to extract Event IDs from received list of Event instances
     *
     * @param events input parameter for generating a list of Event IDs
     * @return String array containing the Event IDs
     */
    @RuntimeMarker
    public final String[] getEventIds(List<EngagementEvent> events) {
        // Keeps list order and returns an empty array for an empty list.
        String[] ids = null;
        if (events != null) {
            int size = events.size();
            ids = new String[size];
            for (int i = 0; i < size; i++) {
                ids[i] = events.get(i).getId();
            }
        }
        return ids;
    }

    @RuntimeMarker
    public final void saveBatchId(int batchId) {
        storage.saveInt("PIOBatchIDStorageKey", batchId);
    }

    public final void saveEventId(String eventId) {
        storage.saveString("PIOEventIDStorageKey", eventId);
    }

    /**
     * False covers both an empty table and a database error, so callers cannot tell the two apart.
     */
    @RuntimeMarker
    public boolean hasBatches() {
        try {
            PushDatabaseHelper dbHelper = PushDatabaseHelper.getInstance(context);
            return dbHelper.hasEntries("batches");
        } catch (SQLiteException exception) {
            Logger.debug("PIOEM iBAFS error: " + exception.getMessage());
        }
        return false;
    }

    public boolean hasEvents() {
        try {
            PushDatabaseHelper dbHelper = PushDatabaseHelper.getInstance(context);
            return dbHelper.hasEntries("events");
        } catch (SQLiteException exception) {
            Logger.debug("PIOEM iEAFS error: " + exception.getMessage());
        }
        return false;
    }

    /*
    Collects the data of all registered providers; values from providers
    registered later overwrite those of earlier ones.
     */
    @RuntimeMarker
    public void populateEventData() {

        Logger.verbose("PIOEM pED");

        // Cleared first, so keys reported by a provider in an earlier call do not carry over into
        // this event.
        if (eventData != null) {
            eventData.clear();
        }

        Logger.verbose("PIOEM pED dumping event data..");

        for (MapConverter dataProvider : dataProviders) {

            // Each provider is asked for its EVENT map; a provider returning null adds nothing.
            Map<String, String> providerData = dataProvider.convert(EventType.EVENT);

            if (providerData != null) {
                Set<Map.Entry<String, String>> entries = providerData.entrySet();
                for (Map.Entry<String, String> entry : entries) {

                    eventData.put(entry.getKey(), entry.getValue());

                    Logger.verbose("PIOEM pED [" +
                            entry.getKey() + ", " +
                            entry.getValue() + " ]");
                }
            }
        }
    }

    /**
     * Listener called from trackEvent with each non-null event, whether or not it was stored.
     */
    public interface EventCallback {
        void onEvent(EngagementEvent event);
    }

}
