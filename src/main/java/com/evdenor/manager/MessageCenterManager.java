/*
 * Keeps a local message inbox in step with a remote message service and reports on it. App-open
 * events from EventManager start fetchMessages, which sends a request only when the feature is
 * enabled and a fetch is due. Responses return through onSuccess2 or onFailure2. A JSON response
 * is stored by parseAndStoreMessages in the InboxMessage and FormLink tables, and then the
 * StringListCallback listeners are told which message-center names changed. Queries, rich-content
 * lookups and message deletion read or change those same tables. Stored fetch times live in
 * PreferenceStore, and display engagements collect in the engagements map between
 * startEngagementSession and endEngagementSession.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import app.push.EngagementEvent;
import app.push.MessageCenterEngagement;
import app.push.MessageCenterItem;
import app.push.MessageCenterRequester;
import app.push.MessageEventType;
import app.push.NetworkResult;
import app.push.PreferenceStore;
import app.push.PushDatabaseHelper;
import app.push.PushUtils;
import app.push.ResponseCallback;
import app.push.ErrorCode;
import app.push.ResponseListener;
import app.push.RuntimeMarker;
import app.push.StringListCallback;
import app.push.StringResultListener;
import app.push.UserIdentity;
import app.push.Logger;

import exceptions.MessageCenterException;
import exceptions.RichContentException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the response listener for its own MessageCenterRequester and as an EventManager
 * listener, so network results and app events both arrive here.
 */
public class MessageCenterManager implements ResponseCallback, EventManager.EventCallback {
    public Context context;
    /**
     * Pending rich-content listeners, keyed by message code; fetchRichContent adds entries and
     * notifyRichContentCallback looks them up, but nothing here removes them.
     */
    public HashMap<String, StringResultListener> richContentCallbacks;
    /**
     * Copy-on-write list, so listeners added or removed while notifyListeners is iterating do not
     * disturb the loop in progress.
     */
    public List<StringListCallback> listeners; 
    public PreferenceStore preferences;
    public MessageCenterRequester requestClient;
    /**
     * Display engagements recorded during a view session, keyed by message code, so a second
     * display of the same message replaces the earlier record and its timestamp.
     */
    public Map<String, MessageCenterEngagement> engagements;
    /**
     * True between startEngagementSession and endEngagementSession; those two methods use it to
     * make the calls alternate.
     */
    public boolean sessionOpen;

    /**
     * Rate-limit state read by isRateLimited: at most requestLimit requests are allowed in a
     * window that starts at windowStart and lasts one hour.
     */
    public int requestLimit = 20;
    public Date windowStart = new Date();
    public int requestCount = 0;

    public static MessageCenterManager instance;

    /**
     * Registers this object with the requester and the event manager, so creating a second
     * instance registers a second listener with both.
     */
    public MessageCenterManager(Context cxt) {
        context = cxt;
        preferences = new PreferenceStore(context);
        pendingFetches = new AtomicInteger();
        pendingFetches.set(0);
        requestClient = new MessageCenterRequester();
        requestClient.initialize(context);
        requestClient.setListener(this);
        richContentCallbacks = new HashMap<String, StringResultListener>();
        listeners = new CopyOnWriteArrayList<StringListCallback>();
        engagements = new HashMap<String, MessageCenterEngagement>();
        sessionOpen = false;
        EventManager eventManager = EventManager.INSTANCE;
        eventManager.registerEventListener(this);
    }

    /**
     * Lazy singleton: the Context given on the first call is kept, and later arguments are ignored
     * once instance is set.
     */
    public static MessageCenterManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCenterManager(context);
        }
        return instance;
    }

    /**
     * Counter read by logPendingFetches; the constructor sets it to zero and each started logging
     * thread increments it.
     */
    public AtomicInteger pendingFetches;

    @RuntimeMarker
    public final void logPendingFetches() {
        // Starts a thread only while the counter is 5 or less, so at most a handful of backoff
        // messages are logged.
        if (pendingFetches.get() <= 5) {
            new Thread(new Runnable() {
                @Override
                @RuntimeMarker
                public void run() {
                    // The incremented value chooses the backoff delay that is logged; for example,
                    // the first call logs the delay for attempt 1.
                    int nextVal = pendingFetches.incrementAndGet();
                    String logMsg =
                            "PIOMCM rFM waiting " +
                                    PushUtils.calculateBackoffDelay(nextVal) + "...";
                    Logger.verbose(logMsg);
                }
            }).start();
        }
    }

    /**
     * Deletes InboxMessage and FormLink rows whose locally computed expiry_datetime has passed;
     * the server's expiry_ts is applied only when inbox queries filter rows.
     */
    @RuntimeMarker
    public final void deleteExpiredMessages() {
        // SQLite's datetime() moves a value with a "+HH:MM" suffix to UTC, and datetime('now') is
        // UTC, so the comparison holds whatever offset the stored value carries.
        PushDatabaseHelper.getInstance(context).deleteByStatement("InboxMessage", "DELETE FROM " +
                "InboxMessage" + " WHERE " +
                "datetime('now') > datetime(" + "expiry_datetime" + ")");
        PushDatabaseHelper.getInstance(context).deleteByStatement("FormLink", "DELETE FROM " +
                "FormLink" + " WHERE " +
                "datetime('now') > datetime(" + "expiry_datetime" + ")");
    }

     /**
      * Parses a fetch response into rows. The response is used only if its apiKey matches the
      * configured key. The next_req_time it carries is stored, one InboxMessage row and one
      * FormLink row are inserted for each message, and listeners get the distinct message-center
      * names that were seen.
      */
     @RuntimeMarker
    public final void parseAndStoreMessages(String  payload, String fetchDateTime, String apiKey) {
        // parse & add to inbox
        Logger.verbose("PIOMCM sM request apiKey: "+ apiKey);

        ConfigManager configManager = ConfigManager.INSTANCE;
        String currentApiKey = configManager.getApiKey();

        Logger.verbose("PIOMCM sM local apiKey: "+ currentApiKey);
        // Both keys must be non-empty and equal apart from letter case; otherwise the payload is
        // dropped without touching the stored request time.
        if (!TextUtils.isEmpty(apiKey)
                && !TextUtils.isEmpty(currentApiKey)
                && apiKey.equalsIgnoreCase(currentApiKey)) {
            Logger.verbose("PIOMCM sM Parse json");
            if (!TextUtils.isEmpty(payload)) {
                logLongString(payload);
                try {
                    // parse json to JSONObject
                    JSONObject jsonObject = new JSONObject(payload);
                    // set next request time
                    String nextReqTS = PushUtils.optStringOrDefault(jsonObject, "next_req_time", null);
                    // The trailing "Z" is rewritten because the "ZZZZZ" date pattern used when the
                    // value is read back expects an offset such as "+00:00".
                    if (nextReqTS != null && !TextUtils.isEmpty(nextReqTS)) {
                        // replace a trailing Z with +00:00 in the timezone
                        nextReqTS = nextReqTS.replaceAll("Z$", "+00:00");
                    }
                    // Runs even when the field is missing, so a response without next_req_time
                    // stores null and clears any earlier schedule.
                    setNextRequestTime(nextReqTS);
                    // get all messages
                    JSONArray messages =
                            jsonObject.optJSONArray("messages");

                    // Gathers each message-center name once, so listeners get, for example,
                    // ["Primary", "Promo"] rather than one entry per message.
                    CopyOnWriteArrayList<String> mcNames = new CopyOnWriteArrayList<String>();
                    // did we retrieve any messages?
                    if (messages != null) {
                        // for each message element extract values
                        for (int i=0; i < messages.length(); i++) {
                            // get item at index i
                            JSONObject msgObject = messages.optJSONObject(i);
                            // extract object values
                            String iconUrl = PushUtils.optStringOrDefault(msgObject, "icon_url", null);
                            String richMsgUrl = PushUtils.optStringOrDefault(msgObject, "richmessage_url", null);
                            String subject = PushUtils.optStringOrDefault(msgObject, "subject", null);
                            String deepLinkUrl = PushUtils.optStringOrDefault(msgObject, "deeplink_url", null);
                            String richContent = PushUtils.optStringOrDefault(msgObject, "richmessage_html", null);
                            String code = PushUtils.optStringOrDefault(msgObject, "id", null);
                            String message = PushUtils.optStringOrDefault(msgObject, "message", null);
                            String inboxName = PushUtils.optStringOrDefault(msgObject, "message_center_name", null);
                            String deviceId = PushUtils.optStringOrDefault(msgObject, "device_id", null);
                            String userId = PushUtils.optStringOrDefault(msgObject, "user_id", null);
                            String formUrl = PushUtils.optStringOrDefault(msgObject, "form_link", null);
                            String sentTsValue = PushUtils.optStringOrDefault(msgObject, "sent_ts", null);
                            if (sentTsValue != null && !TextUtils.isEmpty(sentTsValue)) {
                                // replace a trailing Z with +00:00 in the timezone
                                sentTsValue = sentTsValue.replaceAll("Z$", "+00:00");
                            }
                            String expiryTsValue = PushUtils.optStringOrDefault(msgObject, "expiry_ts", null);
                            if (expiryTsValue != null && !TextUtils.isEmpty(expiryTsValue)) {
                                // replace a trailing Z with +00:00 in the timezone
                                expiryTsValue = expiryTsValue.replaceAll("Z$", "+00:00");
                            }

                            // Custom pairs are stored as their JSON text; parseMessages turns that
                            // text back into a map.
                            JSONObject custKvPairs = msgObject.optJSONObject("custom_key_value_pairs");
                            String custKvPairsValue = null;
                            if(null !=  custKvPairs){
                                 custKvPairsValue = custKvPairs.toString();
                            }

                            ContentValues contentValues = new ContentValues();
                            contentValues.put("icon_url" , iconUrl);
                            contentValues.put("richmessage_url" , richMsgUrl);
                            contentValues.put("subject" , subject);
                            contentValues.put("expiry_ts" , expiryTsValue);
                            contentValues.put("deeplink_url" , deepLinkUrl);
                            contentValues.put("richmessage_html" , richContent);
                            contentValues.put("id" , code);
                            contentValues.put("sent_ts" , sentTsValue);
                            contentValues.put("message" , message);
                            contentValues.put("message_center_name" , inboxName);
                            contentValues.put("device_id", deviceId);
                            contentValues.put("user_id", userId);
                            // InboxMessage rows expire 15 days after the fetch time;
                            // deleteExpiredMessages uses this column, not the server's expiry_ts.
                            contentValues.put("expiry_datetime", computeExpiryDateTime(fetchDateTime, 15));
                            contentValues.put("fetch_datetime", fetchDateTime);
                            contentValues.put("custom_key_value_pairs", custKvPairsValue);

                            PushDatabaseHelper.getInstance(context).insertRecord("InboxMessage" , contentValues);

                            ContentValues formLinkValues = new ContentValues();
                            formLinkValues.put("messageID" , code);
                            formLinkValues.put("form_link" , formUrl);
                            // Form links are kept twice as long, 30 days after the fetch, so a
                            // link can outlive its message row.
                            formLinkValues.put("expiry_datetime", computeExpiryDateTime(fetchDateTime, 30));

                            PushDatabaseHelper.getInstance(context).insertRecord("FormLink" , formLinkValues);
                            // add this to the list
                            if (!mcNames.contains(inboxName)) {
							   // Names are added after each row is inserted; if an exception stops
							   // the loop, rows inserted so far stay and no listener is notified.
							   mcNames.add(inboxName);
							}
                        }
                        // A response with an empty messages array notifies no one.
                        if (!mcNames.isEmpty()) {
                            // notify listeners
                            notifyListeners(mcNames);
                        }
                    }
                } catch (JSONException | SQLiteException jet) {
                    // A JSON or SQLite failure is only logged; the next_req_time may already have
                    // been stored by then.
                    Logger.verbose("PIOMCM sM " + jet);
                }
            }
        } else {
            Logger.verbose("PIOMCM sM Message received for different apiKey.. ignoring this message");
        }
    }

    /**
     * Relies on saveBoolean reporting whether the stored value changed: turning the feature off
     * clears all messages and both fetch times, but repeating the same setting does nothing more.
     */
    public void setMessageCenterEnabled(boolean enable) {
        boolean didChange = preferences.saveBoolean("messageCenterEnabled", enable);
        // when changed and set to disable, lets clear all messages
        if (didChange && !enable) {
            clearAllMessages();
        }
        Logger.debug("[PIOMessageCenter] MessageCenter enabled: "+ enable);
    }

    /**
     * Returns whatever getFlag gives for a key that is not set yet; fetchInboxMessages checks for
     * that case and enables the feature.
     */
    public boolean isMessageCenterEnabled() {
        return preferences.getFlag("messageCenterEnabled");
    }

    public void setModifiedSince(String modifiedSince) {
        preferences.saveString("modifiedSince", modifiedSince);
    }

     /**
      * Returns the time of the last successful fetch, or null when none is stored or the text does
      * not match the ISO pattern with a numeric offset.
      */
     @RuntimeMarker
    public Date getModifiedSince() {
        String modifiedSinceStr = preferences.getString("modifiedSince");
        String logMsg = "PIOMCM gLRTS modifiedSince: " +modifiedSinceStr;
        Logger.verbose(logMsg);
        if (TextUtils.isEmpty(modifiedSinceStr)) {
            return null;
        }
        try {
            // The pattern needs an offset such as "+02:00"; a bare "Z" would not parse here, which
            // is why incoming timestamps are rewritten.
            return PushUtils.parseDate(modifiedSinceStr, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        } catch (ParseException pe) {
            String emsg = "PIOMCM gLRTS " +pe.getMessage();
            Logger.verbose(emsg);
        }
        return null;
    }

     /**
      * Reads the server-chosen earliest time for the next fetch, with the same null results as
      * getModifiedSince.
      */
     @RuntimeMarker
    public final Date getNextRequestTime() {
        String nextRequestTS = preferences.getString("next_req_time");
        String logMsg = "PIOMCM gNRTS nextRequestTS: " +nextRequestTS;
        Logger.verbose(logMsg);
        if (TextUtils.isEmpty(nextRequestTS)) {
            return null;
        }
        try {
            return PushUtils.parseDate(nextRequestTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        } catch (ParseException pe) {
            String emsg = "PIOMCM gNRTS " +pe.getMessage();
            Logger.verbose(emsg);
        }
        return null;
    }

    /**
     * Stores the value as given; null clears the schedule, and isFetchDue then treats the fetch as
     * due.
     */
    public final void setNextRequestTime(String nextRequestTS) {
        String debugMsg = "PIOMCM sNRTS nextRequestTS: " + nextRequestTS;
        Logger.verbose(debugMsg);
        Logger.debug("[PIOMessageCenter] Current date : " + PushUtils.getCurrentDateIso8601() + " MessageCenter messages will be next fetched on date: " + nextRequestTS);
        preferences.saveString("next_req_time", nextRequestTS);
    }

     /**
      * A fetch is due when more than 24 hours have passed since the last success, or when no next
      * request time is stored, or when that stored time compares as earlier than now.
      */
     @RuntimeMarker
    public final boolean isFetchDue() {
        Date modifiedSince = getModifiedSince();
        Date currentDT = new Date();
        Logger.verbose("PIOMCM iTFF modifiedSince: " +modifiedSince+" | currentDT: " + currentDT);
        Logger.verbose("PIOMCM iTFF nextRequestTS: " +getNextRequestTime()+" | currentDT: " + currentDT);
        // has been more than a day since the last fetch
        long timeDiff = PushUtils.getTimeDifference(modifiedSince, currentDT, TimeUnit.HOURS);
        // Example: a last fetch 30 hours ago gives 30 > 24, so the stored schedule is cleared and
        // a fetch is due even if the server asked to wait longer.
        if (timeDiff > 24) {
            // reset ims
            setNextRequestTime(null);
            // fetch is due now
            return true;
        }
        // not due while the next request time
        // has not been reached yet
        Date lastRTS = getNextRequestTime();
        // With no stored schedule, the method falls through and returns true.
        if (lastRTS != null) {
            // A non-negative result (the scheduled time at or after now) keeps the fetch from
            // being due; for example, a schedule two hours ahead returns false.
            int result = PushUtils.compareDates(lastRTS, currentDT);
            if (result >= 0) {
                return false;
            }
        }
        return true;
    }

     /**
      * Runs on app-open events. The order is: check the feature is enabled, delete expired rows,
      * then send a request only if isFetchDue allows it. The result comes back through onSuccess2
      * or onFailure2.
      */
     @RuntimeMarker
    public void fetchMessages() {
        Logger.verbose("PIOMCM fM fetching messages ");
        Logger.debug("[PIOMessageCenter] Fetch messages for MessageCenter: "+ "ORCL_RI_ALL");

       // When the feature is disabled, no cleanup and no request take place.
       boolean isInboxFeatureEnabled = isMessageCenterEnabled();
       if (!isInboxFeatureEnabled) {
          Logger.verbose("PIOMCM fM Message Center feature is disabled");
          Logger.debug("[PIOMessageCenter] Fetch  MessageCenter messages failed. Error: Message Center not enabled. Call setMessageCenterEnabled to fetch the messages.");
          return;
        }
        // Cleanup old messages
        // perform cleanup
        deleteExpiredMessages();
        // if fetch is due
        boolean isFetchDue = isFetchDue();
        // The request always uses the fixed name shown; stored rows carry their own
        // message_center_name from the response.
        if (isFetchDue) {
            // get messages
            requestClient.fetchMessages("ORCL_RI_ALL");
            return;
        }
        Logger.verbose("PIOMCM fM Skipping fetch...");
        Logger.debug("[PIOMessageCenter] Not making messages fetch request. Error: Nextfetch time is not reached.");
    }

     /**
      * Reads stored messages for one message-center name and the current identity, and passes them
      * synchronously to the listener on the calling thread.
      */
     @RuntimeMarker
    public void fetchInboxMessages(String ibName, ResponseListener listener) throws MessageCenterException {
        Logger.debug("[PIOMessageCenter] Fetch messages for MessageCenter: " + ibName);

        // A missing listener raises an exception before any preference or database access.
        if (listener == null) {
            // no callback for messages
            throw new MessageCenterException("Callback for Message Center is missing");
        }

        // make sure feature enabled
         if(preferences != null && !preferences.hasKey("messageCenterEnabled")) {
             // Enables the feature the first time the inbox is read if it was never set, so later
             // app-open events will fetch messages.
             setMessageCenterEnabled(true);
         }
        // Both singletons are initialised with this context before their IDs are read.
        UserIdentity userIdentity = UserIdentity.INSTANCE;
        userIdentity.init(context);
        DeviceRegistrar deviceRegistrar = DeviceRegistrar.INSTANCE;
        deviceRegistrar.init(context);
        String identifier = userIdentity.getUserId();
        String deviceId = deviceRegistrar.getDeviceId();

        StringBuilder queryString = new StringBuilder();
        // Keeps rows whose server expiry is missing, empty, or still ahead of the current UTC
        // time.
        queryString.append("SELECT * FROM InboxMessage WHERE ((expiry_ts IS NULL OR expiry_ts = '') OR datetime('now') < datetime(expiry_ts)) AND ");
        
        // With a known user ID, rows match on user ID only; without one, only rows stored with no
        // user ID for this device match.
        if(!TextUtils.isEmpty(identifier)) {
            queryString.append("user_id = '" + escapeSqlLiteral(identifier) + "' AND ");
        }
        else {
            queryString.append("(user_id IS NULL OR user_id = '') AND ");
            queryString.append("device_id = '" + escapeSqlLiteral(deviceId) + "' AND ");
        }

        // if name is null, use default
        if (TextUtils.isEmpty(ibName)) {
            // A null or empty name falls back to "Primary"; the listener receives the name that
            // was actually queried.
            ibName = "Primary";
        }
        queryString.append("message_center_name = '"+escapeSqlLiteral(ibName)+"'");

        // Every value placed in the query went through escapeSqlLiteral, so a quote in an ID or
        // name cannot end the literal early.
        List<ContentValues> cvList = PushDatabaseHelper.getInstance(context).queryRaw(queryString.toString());
        if (cvList != null) {

            List<MessageCenterItem> mcNames = parseMessages(cvList);
            listener.onItems(ibName, mcNames);
        }
        else {
            // A null query result is reported as an invalid response status; an empty list still
            // goes to onItems.
            listener.onError(ibName, ErrorCode.ERROR_INVALID_RESPONSE_STATUS);
        }
    }

     /**
      * Registers the listener under the message code and then asks for that message's form link.
      * The content arrives later in onSuccess2, or an error in onFailure2, either of which finds
      * the listener by code.
      */
     @RuntimeMarker
    public void fetchRichContent(final String code, final StringResultListener listener) throws RichContentException {
        if (listener == null) {
            // no callback for rich content
            throw new RichContentException("Callback for Rich Content is missing");
        }

        // The listener is stored before the lookup, so it stays registered even when no FormLink
        // row exists and no request is sent.
        richContentCallbacks.put(code, listener);

        ContentValues cv = PushDatabaseHelper.getInstance(context).queryRow("FormLink", "messageID", code);
        if (cv != null) {
            String formLink = cv.getAsString("form_link");
            String logMsg = "PIOMCM fRCFM formlink: " + formLink;
            Logger.verbose(logMsg);
            // A stored row with an empty link raises an exception, whereas a missing row returns
            // without calling the listener.
            if (TextUtils.isEmpty(formLink)) {
                throw new RichContentException("Rich-content unavailable for this message");
            }
            requestClient.fetchRichContent(code, formLink);
        }
    }

     @RuntimeMarker
    public void clearAllMessages() {
          Logger.verbose("PIOMCM rMC Clearing db related to messages");
        Logger.debug("[PIOMessageCenter] Removed all MessageCenter messages.");
        // The fetch times are reset first, so the next due check treats the empty inbox as needing
        // a fetch.
        resetFetchState();
        // delete all
        PushDatabaseHelper.getInstance(context).deleteAllRecords("InboxMessage");
        // delete all form links
        PushDatabaseHelper.getInstance(context).deleteAllRecords("FormLink");
    }

    public void addListener(StringListCallback listener) {
        if (listener == null) {
            Logger.verbose("PIOMCM aMCUL Listener is null");
            return;
        }
        // Duplicates are skipped, so one listener is called once for each notification.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StringListCallback listener) {
        if (listener == null) {
            Logger.verbose("PIOMCM rMCUL Listener is null");
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

     /**
      * Handles both kinds of request. A body that parses as JSON is treated as a message fetch:
      * the fetch time is stored and the body is parsed, with getErrorMessage supplying the apiKey.
      * Any other body is treated as rich content for the message code that getErrorMessage
      * returns.
      */
     @RuntimeMarker
    @Override
    public void onSuccess2(NetworkResult result) {
        Logger.verbose("PIOMCM oS response: " +result);

        Logger.debug("[PIOMessageCenter] Fetch MessageCenter messages succeeded.");
        try {
            // This parse only tells the two kinds of response apart; parseAndStoreMessages parses
            // the body again.
            JSONObject jsonResponse = new JSONObject(result.getUrl());
            Logger.verbose("PIOMCM oS Message Inbox messages received successfully");
            Logger.debug("[PIOMessageCenter] Response received for fetching messages, response: " + result.getUrl());
            // The time is taken before parsing, so modifiedSince advances even if the apiKey check
            // later drops the payload.
            String fetchDateTime = PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            setModifiedSince(fetchDateTime);
            // parse messages
            parseAndStoreMessages(result.getUrl(), fetchDateTime, result.getErrorMessage());
        } catch (JSONException jetxt){
            // This branch runs when the body is not valid JSON, for example plain HTML.
            Logger.debug("[PIOMessageCenter] Fetch rich content for inbox message succeeded.");
            // a response that is not JSON is rich content
            notifyRichContentCallback(true, result.getErrorMessage(), result.getUrl(), null);
        }
    }

     /**
      * Sends a failure to the rich-content listener for the code returned by getErrorMessage, with
      * the response's "status" field attached to the error.
      */
     @RuntimeMarker
    @Override
    public void onFailure2(NetworkResult result) {
        Logger.verbose("PIOMCM oF Error while getting messages");
        // parse error code
        String status = parseErrorStatus(result.getUrl());
        Logger.verbose("PIOMCM oF Reason: " + status+result.getErrorMessage());
        // ErrorCode constants are shared, so the status is written onto the constant only for the
        // duration of the callback.
        ErrorCode er = ErrorCode.ERROR_INVALID_RESPONSE_STATUS;
        String previousMessage = er.customMessage;

        er.customMessage = status;
        notifyRichContentCallback(false, result.getErrorMessage(), null, er);
        if(!TextUtils.isEmpty(result.getErrorMessage()))
           Logger.debug("[PIOMessageCenter] Fetch MessageCenter messages failed, Error: "+ er);
        // The earlier message is put back, so a listener that keeps the ErrorCode and reads it
        // after returning sees the previous text.
        er.customMessage = previousMessage;
    }

     /**
      * Converts database rows into MessageCenterItem objects in query order; a row with bad fields
      * still produces an item, just with fewer fields filled in.
      */
     @RuntimeMarker
    public final List<MessageCenterItem> parseMessages(List<ContentValues> cvList) {
        List<MessageCenterItem> msgList = new ArrayList<MessageCenterItem>();
        Iterator<ContentValues> cvIter = cvList.iterator();
        String str;
        while (cvIter.hasNext()) {
            ContentValues cv = cvIter.next();
            MessageCenterItem inboxMsg = new MessageCenterItem();

            // get message id
            String id = cv.getAsString("id");
            inboxMsg.messageId = id;
            // get deeplink url
            String dplUrl = cv.getAsString("deeplink_url");
            inboxMsg.deeplinkUrl = dplUrl;
            // get icon url
            String iconUrl = cv.getAsString("icon_url");
            inboxMsg.iconUrl = iconUrl;
            // get message
            String message = cv.getAsString("message");
            inboxMsg.message = message;
            // get subject
            String subject = cv.getAsString("subject");
            inboxMsg.subject = subject;
            // cName, message center name
            String cName = cv.getAsString("message_center_name");
            inboxMsg.messageCenterName = cName;
            // richMsgUrl
            String richContentUrl = cv.getAsString("richmessage_url");
            inboxMsg.richMessageUrl = richContentUrl;
            // Bad custom-pair JSON leaves customKeyValues unset and does not stop the timestamps
            // from being read.
            try{
            // get custom key value pairs
            String cKvPairs = cv.getAsString("custom_key_value_pairs");
            if (!TextUtils.isEmpty(cKvPairs)) {
                Map<String, String> dd = PushUtils.parseJsonToMap(cKvPairs);
                inboxMsg.customKeyValues = dd;
            }
            } catch(JSONException jet){
                Logger.verbose("PIOMCM cVTIM "+ jet);
            }
            // Both timestamps share one try block, so an expiry value that fails to parse also
            // leaves sentTimestamp unset.
            try{
            // get expiryDate
            str = cv.getAsString("expiry_ts");
            if (!TextUtils.isEmpty(str)) {
                Date expiryDate = PushUtils.parseDate(str, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                inboxMsg.expiryTimestamp = expiryDate;
            }

            // sent timestamp
            str = cv.getAsString("sent_ts");
            if (!TextUtils.isEmpty(str)) {
                Date sttDate = PushUtils.parseDate(str, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                inboxMsg.sentTimestamp = sttDate;
            }
            }
            catch(ParseException psex) {
                psex.printStackTrace();
            }
            // store the pio msg
            msgList.add(inboxMsg);
        }
        return msgList;
    }

     /**
      * Calls each registered listener in turn on the current thread with the same list of names.
      */
     @RuntimeMarker
    public final void notifyListeners(List<String> cnames) {
        // do we have any listeners?
        if (!listeners.isEmpty()) {
            // iterate and call each
            Iterator<StringListCallback> it = listeners.iterator();
            // The iterator works on a snapshot of the copy-on-write list, so it cannot fail if a
            // listener changes the list during its callback.
            while (it.hasNext()) {
                StringListCallback callback = it.next();
                callback.onItemsReceived(cnames);
            }
        }
    }

     /**
      * Does nothing when no listener is registered for the code; a success passes the data, and a
      * failure passes the error code.
      */
     @RuntimeMarker
    public final void notifyRichContentCallback(boolean success, String code, String data, ErrorCode er) {
        if (richContentCallbacks != null && richContentCallbacks.size() > 0) {
            StringResultListener listener = richContentCallbacks.get(code);
            if (listener != null) {
                if (success) {
                    listener.onValue(code, data);
                }
                else {
                    listener.onError(code, er);
                }
            }
        }
    }

     /**
      * Extracts the "status" string from an error body, logging the body first; any parsing
      * problem gives null.
      */
     @RuntimeMarker
    public final String parseErrorStatus(String response) {
        String ret = null;
        if (!TextUtils.isEmpty(response)) {
            logLongString(response);
            try {
                JSONObject json = new JSONObject(response);
                String status = PushUtils.optStringOrDefault(json, "status", null);
                ret = status;
            } catch (Exception e) {
            }
        }
        return ret;
    }

     /**
      * Android's log truncates long entries, so text is logged in pieces of at most 1000
      * characters; a 2500-character string gives pieces of 1000, 1000 and 500.
      */
     @RuntimeMarker
    public final void logLongString(String longString) {
        if (!TextUtils.isEmpty(longString)) {
            int start = 0;
            // log in chunks of 1000 characters
            while (start < longString.length()) {
                // Math.min stops the last piece at the end of the string.
                String ss = longString.substring(start, Math.min(longString.length(), start + 1000));
                Logger.verbose(ss);
                start += 1000;
            }
        }
    }

    /**
     * Returns null for a null or empty map or on a JSON error; otherwise it returns an object with
     * the device ID, the OS and an events array with one entry per engagement.
     */
    public final String buildEngagementPayload(Map<String, MessageCenterEngagement> engagements) {
        String payLoad = null;
        JSONObject jsonObject = new JSONObject();
        try {
            if((engagements != null) && (engagements.size() > 0)) {
                jsonObject.put("di", DeviceRegistrar.INSTANCE.getDeviceId());
                jsonObject.put("os", "Android");
                JSONArray jsonArray = new JSONArray();
                for (Map.Entry<String, MessageCenterEngagement> entry : engagements.entrySet()) {
                    JSONObject obj = new JSONObject();
                    MessageCenterEngagement mcEngagement = entry.getValue();
                    obj.put("ei", mcEngagement.getEngagementId());
                    obj.put("usr", mcEngagement.getUserId());
                    // The engagement type is not included in the entries; the caller passes the
                    // event type separately when sending.
                    obj.put("raisedAt", mcEngagement.getEventTimeStamp());

                    jsonArray.put(obj);
                }
            jsonObject.put("events",jsonArray);
            }
        }
        catch (JSONException E) {
            Logger.verbose("PIOMCM bE " +"Error :: "+E.getMessage());
            return null;
        }
        // The map is checked again so that an empty map returns null instead of "{}".
        if(engagements!=null && engagements.size() > 0)
         payLoad =  jsonObject.toString();
        return payLoad;
    }

    /**
     * Opens a display-tracking session; a second start before endEngagementSession raises an
     * exception and keeps the current session.
     */
    public void startEngagementSession() throws MessageCenterException{
            Logger.verbose("PIOMCM sSfMCET Starting session for message center engagement tracking");
        if(sessionOpen) {
            Logger.debug("[PIOMessageCenter] A session for message center track event is already open; Call onMessageCenterViewFinished first");
            throw new MessageCenterException("There is already a session ongoing, please call onMessageCenterViewFinished before starting another onMessageCenterViewVisible");
        }
        sessionOpen = true;
        // Engagements from before the session are dropped, so a flush sends only displays recorded
        // after this call.
        engagements.clear();
        }

     /**
      * Ignores events until the configuration is loaded. The three app-open event types each
      * trigger fetchMessages, and every other type is ignored.
      */
     @RuntimeMarker
    @Override
    public void onEvent(EngagementEvent event) {
        Logger.verbose("PIOMCM oET " +event);
        ConfigManager configManager = ConfigManager.INSTANCE;
        if(!configManager.isConfigured() ||(event==null)) {
            return;
        }
        String evtType = event.getType();
        switch (evtType) {
          case "$PushAppOpen":
          case "$DeepLinkAppOpen":
          case "$ExplicitAppOpen": {
                fetchMessages();
          }
            break;

       }
    }

    /**
     * Requires an open session; it closes the session before flushing, so the flush happens even
     * though sessionOpen is already false.
     */
    public void endEngagementSession() throws MessageCenterException{
        Logger.verbose("PIOMCM sSfMCET Stopping session for message center engagement tracking");
        if(!sessionOpen){
            throw new MessageCenterException("Please call on onMessageCenterViewVisible before calling onMessageCenterViewFinished");
        }
        sessionOpen = false;
        flushEngagements();
    }

     /**
      * Collects the IDs of the given items and deletes the matching rows from both tables; a null
      * or empty list deletes nothing.
      */
     @RuntimeMarker
    public final void deleteMessages(List<MessageCenterItem> messages) {
        if (messages != null && !messages.isEmpty()) {
            String[] whereIds = new String[messages.size()];
            for (int cnt=0; cnt < whereIds.length; cnt++) {
                MessageCenterItem msg = messages.get(cnt);
                whereIds[cnt] = msg.getMessageId();
            }
            // delete messages
            PushDatabaseHelper.getInstance(context).deleteByIds("InboxMessage", "id", whereIds);
            // delete the form_link
            PushDatabaseHelper.getInstance(context).deleteByIds("FormLink", "messageID", whereIds);
        }
    }

     @RuntimeMarker
    public final String computeExpiryDateTime(String fetchDateTime, int expiryDays) {
        // If fetchDateTime fails to parse, the calendar keeps the current time, so the expiry is
        // counted from now instead.
        Calendar cl = Calendar.getInstance();
        try {
            Date date = PushUtils.parseDate(fetchDateTime,"yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            cl.setTime(date);
        }
        catch (ParseException pe){
            pe.printStackTrace();
        }
        // Adds calendar days, so a fetch time plus 15 gives the same clock time 15 days later.
        cl.add(Calendar.DATE, expiryDays);
        Date nextDate = cl.getTime();
        // Formatted in local time with a numeric offset, which SQLite's datetime() can convert to
        // UTC in deleteExpiredMessages.
        return PushUtils.formatDateLocal(nextDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    /**
     * Clears both stored times; clearAllMessages uses this so that a fetch can run again right
     * after the inbox is emptied.
     */
    public void resetFetchState() {
        setNextRequestTime(null);
        setModifiedSince(null);
    }

    /**
     * Removes the stored messages of one user. The form links removed are those of the unexpired
     * messages found by the query, while the message rows are deleted by user_id alone.
     */
    public void deleteMessagesForUser(String finalUserIdentifier) {
        StringBuilder queryString = new StringBuilder();
        queryString.append("SELECT * FROM InboxMessage WHERE ((expiry_ts IS NULL OR expiry_ts = '') OR datetime('now') < datetime(expiry_ts)) AND ");
        queryString.append("user_id = '" + escapeSqlLiteral(finalUserIdentifier) + "'");

        // A null result skips the form-link delete but still runs the message delete below.
        List<ContentValues> cvList = PushDatabaseHelper.getInstance(context).queryRaw(queryString.toString());
        if (cvList != null) {
            ArrayList<String> thisIds = new ArrayList<String>();
            for (ContentValues cv : cvList) {

                String messageId = cv.getAsString("id");
                thisIds.add(messageId);
            }
            // convert all inbox-message ids
            String[] ids = thisIds.toArray(new String[0]);
            // delete the form links of these messages
            PushDatabaseHelper.getInstance(context).deleteByIds("FormLink", "messageID", ids);
        }
        // delete the messages of this user
        PushDatabaseHelper.getInstance(context).deleteByIds("InboxMessage", "user_id", new String[]{finalUserIdentifier});
    }

    // doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSqlLiteral(String value) {
        // Example: the value it's becomes it''s, which SQLite reads back as one quote inside the
        // literal.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Empty or null IDs are logged and ignored; otherwise the open event is sent at once rather
     * than held until a flush.
     */
    public void trackMessageOpen(String messageCode)
     {
         if(TextUtils.isEmpty(messageCode)){
           // let the user know
            Logger.debug("[PIOMessageCenter] MessageId for tracking is null; Please provide a valid messageId for tracking");
            Logger.debug("[PIOMessageCenter] messageId is empty, MessageCenter engagement cannot be tracked");
           return;
        }
        sendOpenEngagement(messageCode);
     }

     /**
      * Builds a one-entry payload for this message with the current UTC time and the current user
      * ID, which may be null, and sends it as an open event.
      */
     public final void sendOpenEngagement(String messageCode){
        MessageCenterEngagement mcEngagement = new MessageCenterEngagement();
        mcEngagement.engagementId = messageCode;
        Date currenDate = new Date();
        //Setting event timeStamp
        mcEngagement.eventTimeStamp = PushUtils.formatDateUtc(currenDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        UserIdentity userIdentity = UserIdentity.INSTANCE;
        mcEngagement.userId = userIdentity.getUserId();
        Map<String, MessageCenterEngagement> mcEngagementList = new HashMap<String, MessageCenterEngagement>();
        mcEngagementList.put(messageCode, mcEngagement);
        // A single-entry map always gives a non-null payload unless building the JSON fails.
        String payLoad = buildEngagementPayload(mcEngagementList);
         Logger.debug("[PIOMessageCenter] MessageCenter open engagement tracked: "+ payLoad);
        // add raw parameters
        if(payLoad!=null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("payload",payLoad);
            // make remote call
            requestClient.trackEngagement(MessageEventType.MSG_OPEN, params);
        }
    }

    /**
     * Records a display for later sending by flushEngagements; it does not check sessionOpen, so
     * it can also record outside a session.
     */
    public void trackDisplayEngagement(String messageCode) {
        // add to dictionary
        if(TextUtils.isEmpty(messageCode)){
            Logger.verbose("Invalid messageId");
           // let the user know
            Logger.debug("[PIOMessageCenter] messageId is empty, MessageCenter engagement cannot be tracked");
           return;
        }
        MessageCenterEngagement mcEngagement = new MessageCenterEngagement();
        mcEngagement.engagementId = messageCode;
        // user id
        UserIdentity userIdentity = UserIdentity.INSTANCE;
        mcEngagement.userId = userIdentity.getUserId();
        mcEngagement.type = MessageEventType.MSG_DISPLAY;
        Date currenDate = new Date();
        // event timestamp
        mcEngagement.eventTimeStamp = PushUtils.formatDateUtc(currenDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        Logger.debug("[PIOMessageCenter] MessageCenter display engagements tracked: "+ mcEngagement);
        // A second display of the same message overwrites the first, so each message is sent at
        // most once per flush.
        engagements.put(messageCode, mcEngagement);
    }

    /**
     * Sends every recorded display as one request and then empties the map, including when there
     * was nothing to send.
     */
    public final void flushEngagements() {
        Logger.verbose("PIOMCM fMCE Flushing recorded events for engagement tracking");
        Map<String, String> params = new HashMap<String, String>();
        String payLoad = buildEngagementPayload(engagements);
        // A null payload means the map was empty or the JSON failed, so no request is made.
        if(payLoad!=null) {
            params.put("payload",payLoad);
            // make remote call
            requestClient.trackEngagement(MessageEventType.MSG_DISPLAY, params);
        } else {
            Logger.debug("[PIOMessageCenter] No MessageCenter engagements to sync.");
        }
        engagements.clear();
    }

    /**
     * Allows up to requestLimit calls per hour-long window. For example, with the limit of 20,
     * calls 1 to 20 return false and raise requestCount to 20, and later calls return true until
     * an hour has passed.
     */
    public boolean isRateLimited() {
        Date currentTime = new Date();
        // An hour or more since windowStart starts a new window at the current time with the count
        // back at zero.
        long timeDiff = PushUtils.getTimeDifference(windowStart, currentTime, TimeUnit.HOURS);
        // check if the window has expired (after an hour) and update the windowStart
        if(timeDiff >= 1) {
            // reset count
            requestCount = 0;
            // reset windowStart to currentTime
            windowStart = currentTime;
        }
        // check if the request count is greater than or equal to request limit
        if(requestCount >= requestLimit) {
            // A limited call does not increase the count, so rejected calls do not push back the
            // next allowed request.
            return true; // request is rate limited
        } else {
            // update the request count
            requestCount += 1;
            // request is not rate limited
            return false;
        }
    }
}
