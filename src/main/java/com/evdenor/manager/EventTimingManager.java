package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import app.ad.model.AdInfo;
import app.push.EngagementEvent;
import app.push.Logger;
import app.push.PreferenceStore;
import app.push.PushUtils;
import app.push.RuntimeMarker;

import java.text.ParseException;
import java.util.Date;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that registers itself with EventManager to listen to tracked
 * events, and receives push messages carrying event actions to store them
 * until the matching event is tracked.
 */
public class EventTimingManager implements
        EventManager.EventCallback,
        PushMessageDispatcher.PushMessageListener {

    /**
     * ACTION_URI_KEY, START_TS_KEY, EXPIRY_TS_KEY and EVENT_TYPE_KEY are field names in the
     * incoming event JSON. parseEventJSON returns null if any of them is absent.
     */
    public static final String ACTION_URI_KEY = "action_uri";

    /**
     * Used only as a store key suffix, like the three _SUFFIX_KEY constants. One stored action of
     * type T occupies four keys: T_startts, T_endts, T_notifid and T_actionuri. Whether an action
     * for T exists is decided by T_startts alone.
     */
    public static final String NOTIFICATION_ID_KEY = "_notifid";

    public static final String START_TS_KEY = "start_ts";

    public static final String EXPIRY_TS_KEY = "expiry_ts";

    public static final String EVENT_TYPE_KEY = "event_type";

    public static final String ACTION_URI_SUFFIX_KEY = "_actionuri";

    public static final String START_TS_SUFFIX_KEY = "_startts";

    public static final String END_TS_SUFFIX_KEY = "_endts";

    /**
     * getInstance creates it on the first call and returns the same object afterwards.
     */
    public static EventTimingManager instance;

    public Context context;

    /**
     * All values are stored as strings. In this class an AdInfo carries one action: summary is the
     * event type, caption the start timestamp, link the expiry timestamp, category the action URI,
     * and notificationId the id string.
     */
    public PreferenceStore persistenceManager;

    /**
     * Singleton Constructor, automatically adds itself as EventListener
     *
     * @param context Application context
     */
    public EventTimingManager(Context context) {
        // Registration with EventManager is the last step, so context and the store are assigned
        // before this object is handed out as a listener.
        Logger.verbose("PIOLEP init");
        this.context = context;

        if (persistenceManager == null) {
            Logger.verbose("PIOLEP PIOPERM initialized");
            persistenceManager = new PreferenceStore(context);
        }

        // attach listener
        EventManager.INSTANCE.registerEventListener
                (EventTimingManager.this);
    }

    /**
     * Only the context passed on the first call is kept; later calls ignore their argument.
     */
    public static EventTimingManager getInstance(Context context) {
        if (instance == null) {
            instance = new EventTimingManager(context);
        }
        return instance;
    }

    @Override
    @RuntimeMarker
    public void onPushMessageReceived(Context context, Intent inIntent) {

        Logger.verbose("PIOLEP PushMessageReceived");
        // Only a non-empty "p_event_action" extra is handled. A payload that fails to parse is
        // dropped without storing anything, and so is one whose stored rival starts later.
        if (inIntent.hasExtra("p_event_action")) {
            String eventString = inIntent.getStringExtra
                    ("p_event_action");
            if (!TextUtils.isEmpty(eventString)) {
                AdInfo eventAction = parseEventJSON(eventString);
                Logger.verbose("PIOLEP eventAction: " + eventAction);
                if (eventAction != null) {
                    // Returns null when a stored action of the same type starts later; the
                    // incoming push then loses.
                    eventAction = checkEventOverlap(eventAction);
                    if (eventAction != null) {
                        // Store the Event Data
                        storeEventData(eventAction);
                    }
                }
            }
        }
    }

    /**
     * Callback method event to receive evdenor lifecycle events
     *
     * @param event Event type for consumer
     */
    @Override
    @RuntimeMarker
    public void onEvent(EngagementEvent event) {
        Logger.verbose("PIOLEP onEventTracked ");
        if (null == event) {
            return;
        }
        String type = event.getType();
        Logger.verbose("PIOLEP onEventTracked: " + type);
        if (!TextUtils.isEmpty(type)) {
            // Check if there is any stored event for the tracked event
            AdInfo eventAction = getEventData(type);
            Logger.verbose("PIOLEP eventAction: " + eventAction);
            if (eventAction != null) {
                // Outside the start/expiry window the action stays stored, so a later event of the
                // same type can still fire it once the start time is reached. An unparsable
                // timestamp also leaves it stored.
                if (isTimeForEvent(eventAction)) {
                    // The stored action is removed right after the work is enqueued, so each
                    // stored action fires at most once.
                    Logger.verbose("PIOLEP call URLHandlerService");
                    // Hand the action URI to the URL handler service
                    Intent urlHandlerIntent = new Intent(context,
                            EvdeNorUrlHandlerService.class);
                    urlHandlerIntent.putExtra("evdenor_uri", eventAction
                            .category);
                    urlHandlerIntent.putExtra("evdenor_event_type", type);
                    // JobIntentService expects one fixed job id per service class, so every
                    // enqueue for EvdeNorUrlHandlerService must keep using 4000.
                    JobIntentService.enqueueWork(context, EvdeNorUrlHandlerService
                            .class, 4000, urlHandlerIntent);

                    // Remove the event_action from store
                    removeEventData(type);
                }
            }
        }
    }

    /**
     * Returns the value of the last parameter in the given query string.
     */
    @RuntimeMarker
    public final String getLastQueryValue(String query) {

        // "a=1&b=2" gives "2", and with no "&" the whole query is the last parameter. A trailing
        // "&" leaves an empty last parameter and returns null. A parameter without "=" is returned
        // whole, because indexOf gives -1 and substring starts at 0, so "a=1&flag" gives "flag". A
        // null query throws.
        String lastParam = query.substring(query.lastIndexOf("&") + 1);

        if (TextUtils.isEmpty(lastParam)) {
            return null;
        }
        return lastParam.substring(lastParam.indexOf("=") + 1);
    }

    /**
     * Store the event data to persistence, replacing any stored event of
     * the same type.
     *
     * @param eventAction
     */
    @RuntimeMarker
    public void storeEventData(AdInfo eventAction) {
        Logger.verbose("PIOLEP storeEventData");
        String eventType = eventAction.summary;
        // The start key marks a stored action, so it alone triggers the clear. All four keys of
        // the old action are dropped before the new ones are written.
        if (persistenceManager.hasKey(eventType + START_TS_SUFFIX_KEY)) {
            removeEventData(eventType);
        }
        persistenceManager.saveString(eventType + START_TS_SUFFIX_KEY,
                eventAction.caption);
        persistenceManager.saveString(eventType + END_TS_SUFFIX_KEY, eventAction
                .link);
        persistenceManager.saveString(eventType + NOTIFICATION_ID_KEY,
                eventAction
                        .notificationId);
        persistenceManager.saveString
                (eventType + ACTION_URI_SUFFIX_KEY, eventAction
                        .category);
    }

    /**
     * Remove the EventData from the PreferenceStore for given eventType
     *
     * @param eventType
     */
    @RuntimeMarker
    public final void removeEventData(String eventType) {
        Logger.verbose("PIOLEP removeEventData " + eventType);
        persistenceManager.remove(eventType + START_TS_SUFFIX_KEY);
        persistenceManager.remove(eventType + END_TS_SUFFIX_KEY);
        persistenceManager.remove(eventType + NOTIFICATION_ID_KEY);
        persistenceManager.remove(eventType + ACTION_URI_SUFFIX_KEY);
    }

    /**
     * Retrieve the EventData stored in Preference Store for a given eventType
     * <p>
     * returns null if EventData not found for the given eventType
     *
     * @param eventType
     * @return EventData
     */
    @RuntimeMarker
    public final AdInfo getEventData(String eventType) {
        Logger.verbose("PIOLEP getEventData: " + eventType);
        AdInfo eventData = null;
        // Only the start key is checked; the other three fields are read without checking their
        // keys.
        if (persistenceManager.hasKey(eventType + START_TS_SUFFIX_KEY)) {
            Logger.verbose("PIOLEP mPersistenceManager.containsKey: " + eventType + START_TS_SUFFIX_KEY);
            eventData = new AdInfo();
            eventData.summary = eventType;
            eventData.category = persistenceManager.getString(eventType +
                    ACTION_URI_SUFFIX_KEY);
            eventData.link = persistenceManager.getString(eventType +
                    END_TS_SUFFIX_KEY);
            eventData.caption = persistenceManager.getString(eventType +
                    START_TS_SUFFIX_KEY);
            eventData.notificationId = persistenceManager.getString(eventType +
                    NOTIFICATION_ID_KEY);
        }
        return eventData;
    }

    /**
     * Parse the Event JSON String to {@link AdInfo}
     *
     * @param eventJSON
     * @return {@link AdInfo}
     */
    @RuntimeMarker
    public final AdInfo parseEventJSON(String eventJSON) {
        Logger.verbose("PIOLEP parseEventJSON ::" + eventJSON);
        try {

            // JSONObject.getString throws JSONException when a key is missing, so any absent field
            // ends parsing with null.
            JSONObject jsonObject = new JSONObject(eventJSON);

            String actionURI = jsonObject.getString(ACTION_URI_KEY);

            // Only URIs that PushUtils accepts as in-app message URIs are kept. The timestamps are
            // not checked here, only when the event is tracked.
            if (TextUtils.isEmpty(actionURI) || !PushUtils
                    .isInAppMessageUri(context, Uri.parse(actionURI))) {
                return null;
            }

            String expiryTS = jsonObject.getString(EXPIRY_TS_KEY);
            String startTS = jsonObject.getString(START_TS_KEY);
            String eventType = jsonObject.getString(EVENT_TYPE_KEY);

            // nanoTime serves only as an id string here, not as a time of day.
            String notificationId = String.valueOf(System.nanoTime());

            AdInfo eventAction = new AdInfo();
            eventAction.notificationId = notificationId;
            eventAction.link = expiryTS;
            eventAction.caption = startTS;
            eventAction.category = actionURI;
            eventAction.summary = eventType;
            return eventAction;

        } catch (JSONException e) {
            Logger.verbose("Exception parsing IAM ::" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Validate the given startTS with current time to determine whether event needs to be fired
     * or discarded.
     *
     * @param eventAction
     * @return Validity of timestamp with currentTime
     */
    @RuntimeMarker
    public final boolean isTimeForEvent(AdInfo eventAction) {
        Logger.verbose("PIOLEP isTimeForEvent: " + eventAction);
        String startTS = eventAction.caption;
        String expiryTS = eventAction.link;
        try {
            // Both timestamps must match this pattern, a date and time with a zone offset. A
            // ParseException makes the method return false.
            Date date = PushUtils.parseDate(startTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            Date expiryTSDate = PushUtils.parseDate(expiryTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            Date currTS = new Date(System.currentTimeMillis());
            Logger.verbose("PIOLEP startTS: " + date + ", expiryTS: " + expiryTSDate + ", currenTime: " + currTS);

            // Both ends of the window are inclusive. At exactly the expiry millisecond this
            // returns true, and isEventExpired also returns true.
            if (date.getTime() <= currTS.getTime() && currTS.getTime() <= expiryTSDate.getTime())
                return true;
            else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks the new event against a stored event of the same type.
     * <p>
     * Returns null if the stored event starts later than the new one,
     * otherwise the new event.
     *
     * @return the event to store, or null
     */
    @RuntimeMarker
    public synchronized AdInfo checkEventOverlap(AdInfo newEvent) {
        String eventType = newEvent.summary;
        Logger.verbose("PIOLEP checkEventOverlap");
        // Only start times are compared; expiry times play no part. The caller does the storing,
        // so this method changes nothing in the store.
        if (persistenceManager.hasKey(eventType + START_TS_SUFFIX_KEY)) {
            Logger.verbose("PIOLEP mPersistenceManager.containsKey: " + eventType + START_TS_SUFFIX_KEY);
            String existingEvent = persistenceManager.getString(eventType +
                    START_TS_SUFFIX_KEY);

            String newStartTS = newEvent.caption;

            // The result is read as stored versus new: negative means the stored action starts
            // earlier. A null result, like no stored action at all, keeps the new event.
            Integer result = PushUtils.compareDateStrings(existingEvent,
                    newStartTS);

            Logger.verbose("PIOLEP compareTimestamp result: " + result);

            if (result != null) {
                if (result < 0) {
                    // new event starts later: override the existing event
                    return newEvent;
                } else if (result > 0) {
                    // existing event starts later: ignore the new incoming
                    // event
                    return null;
                } else {
                    // override, just return the new incoming event
                    return newEvent;
                }
            }
        }
        return newEvent;
    }

    @RuntimeMarker
    public void removeAllEventData() {
        Logger.verbose("PIOLEP rAE");
        // Any key containing one of the three suffixes anywhere is taken as event data, and
        // stripping that suffix gives the type. One type can match up to three keys, so
        // removeEventData may run up to three times for it. _notifid keys are cleared only through
        // removeEventData.
        Set<String> keys = persistenceManager.getAll().keySet();
        for (String key : keys) {
            if (key.contains(START_TS_SUFFIX_KEY)) {
                removeEventData(key.replace(START_TS_SUFFIX_KEY, ""));
            } else if (key.contains(END_TS_SUFFIX_KEY)) {
                removeEventData(key.replace(END_TS_SUFFIX_KEY, ""));
            } else if (key.contains(ACTION_URI_SUFFIX_KEY)) {
                removeEventData(key.replace(ACTION_URI_SUFFIX_KEY, ""));
            }
        }
    }

    @RuntimeMarker
    public void removeExpiredEventData() {
        Logger.verbose("PIOLEP rAEE ");
        Set<String> keys = persistenceManager.getAll().keySet();
        for (String key : keys) {
            if (key.contains(START_TS_SUFFIX_KEY) || key.contains
                    (END_TS_SUFFIX_KEY) || key.contains(ACTION_URI_SUFFIX_KEY)) {
                // Only the start suffix is stripped. For an _endts or _actionuri key the result
                // still carries its suffix, getEventData finds no start key for it and returns
                // null, and isEventExpired(null) is false. Only start keys can therefore lead to
                // removal.
                String iamKey = key.replace(START_TS_SUFFIX_KEY, "");
                AdInfo eventData = getEventData(iamKey);
                if (isEventExpired(eventData)) {
                    removeEventData(iamKey);
                }
            }
        }

    }

    @RuntimeMarker
    public final boolean isEventExpired(AdInfo eventData) {
        boolean isExpired = false;
        if (eventData != null) {
            String startTS = eventData.caption;
            String expiryTS = eventData.link;
            try {
                Date date1 = PushUtils.parseDate(startTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                Date date2 = PushUtils.parseDate(expiryTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                Date currTS = new Date(System.currentTimeMillis());
                Logger.verbose("PIOLEP startTS: " + date1 + ", expiryTS: " + date2 + ", currenTime: " + currTS);
                // An action counts as expired once now is greater than or equal to the expiry
                // time; the start time is parsed only for the log line. Null data, or either
                // timestamp failing to parse, counts as not expired, so such entries stay stored.
                if (currTS.getTime() >= date2.getTime()) {
                    isExpired = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return isExpired;
    }

}
