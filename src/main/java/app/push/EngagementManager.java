/*
 * Tracks engagement and conversion events by building a query-string payload from context
 * providers and stored ids, sending it through a shared request sender, and routing the
 * asynchronous result back to a per-request callback found by a generated identifier. Ids,
 * notification type, timestamp and max-age live in a PreferenceStore; the push intent handler and
 * the link-fetch callback write them, and payload building reads them. Deep link intents whose
 * path contains "/pub/acc" are resolved through the link request, whose JSON reply stores ids and
 * either hands the links to a registered callback or opens them. populateContext or
 * populateEngagementContext must run before buildEngagementPayload, because the payload is merged
 * into the shared engagementContext they fill.
 */
package app.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.imageloader.LoadStatusListener;
import push.PushManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Manager class for managing all engagement tracking and preferences
 */
public class EngagementManager implements ResponseListener3, ResponseCallback {
    //region Member variables
    public HashMap<String, String> engagementContext = new HashMap<>();
    /**
     * Link fetcher whose replies arrive in onSuccess/onFailure; this manager registers itself per
     * fetch and unregisters when a reply comes.
     */
    public WebLinkRequest deepLinkManager;
    public PreferenceStore storage;
    public Context context;
    /**
     * Providers are iterated on every context build; each contributes a map for the event type
     * asked for.
     */
    public List<MapConverter> contextProviders = new CopyOnWriteArrayList<MapConverter>();
    public List<LoadStatusListener> listeners = new CopyOnWriteArrayList<LoadStatusListener>();
    /**
     * Engagement listeners keyed by "engagement" plus a random UUID; removal on the first result
     * makes each fire at most once.
     */
    public HashMap<String, LoadStatusListener> engagementCallbacks = new HashMap<String, LoadStatusListener>();
    /**
     * Conversion callbacks keyed by "conversion" plus a random UUID, resolved once by
     * resolveConversion.
     */
    public HashMap<String, ResultCallback> conversionCallbacks = new HashMap<>();
    /**
     * Deep link callbacks keyed by the "_ei_" query value of the fetched URI, consumed by
     * onSuccess.
     */
    public HashMap<String, KeyValueCallback> deepLinkCallbacks = new HashMap<>();
    public EngagementRequest requestSender;
    /**
     * Shared instance created lazily by getInstance.
     */
    public static EngagementManager instance;
    //endregion

    public EngagementManager(Context context) {
        this.context = context;
        storage = new PreferenceStore(context);
        // The field initializer has just created an empty list, so the default providers are
        // registered on every construction; context is assigned first because
        // registerDefaultProviders returns early without it.
        if(contextProviders.isEmpty()) {
            registerDefaultProviders();
        }
        requestSender = EngagementRequest.getInstance(context);
        // Subscribes to request results, which arrive in onSuccess2 and onFailure2.
        requestSender.addListener(this);
        deepLinkManager = WebLinkRequest.getInstance(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * the argument.
     */
    public static EngagementManager getInstance(@NonNull Context context) {
        if (instance == null)
            instance = new EngagementManager(context);
        return instance;
    }

    public final void storeEngagementId(String engagementId) {
        // Null or empty ids are skipped, so the key stays as it was.
        if (!TextUtils.isEmpty(engagementId)) {
            storage.saveString("evdenor_eid", engagementId);
        }
    }

    //region Public methods
    /**
     * Clear stored engagement values, then store the engagement id (if present) from the incoming intent.
     */
    public void handleEngagementIntent(Intent intent) {
        // Only intents carrying the push event extra are handled; anything else leaves stored
        // values untouched.
        if (intent != null && intent.hasExtra(PushManager.EVENT_KEY)) {
            // Clearing first keeps "_ei_"/"_ri_" or max-age from an earlier link fetch from being
            // mixed with this new push event.
            clearAllEngagementValues();
            String ei = intent.getStringExtra(PushManager.EVENT_KEY);
            storeEngagementId(ei);
            // The notification type is stored with the same string as the event id.
            setNotificationType(ei);
            // Local device time with milliseconds and zone offset, stored as the engagement
            // timestamp.
            String ts = PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
            setTimestamp(ts);
            Logger.verbose("PIOEngM sEK Stored ei: " + ei + ", at device time: " + ts);
        }
    }

    /**
     * Handles incoming deep link / web link intent operations
     */
    public void handleDeepLinkIntent(Intent intent, KeyValueCallback callback) {
        if (intent != null) {
            Uri uri = intent.getData();
            Logger.verbose("PIOEngM tEC uri: " + uri);
            if (uri != null) {
                String path = uri.getPath();
                Logger.verbose("PIOEngM tEC uri path: " + path);
                // Only paths containing "/pub/acc" are fetched; other URIs are ignored and the
                // callback is never called.
                if (!TextUtils.isEmpty(path) && path.contains("/pub/acc")) {
                    if (callback != null) {
                        // The callback is kept only when the URI carries a non-empty "_ei_" query
                        // value; without it the reply opens the link itself.
                        final String ei = uri.getQueryParameter("_ei_");
                        if (!TextUtils.isEmpty(ei)) {
                            deepLinkCallbacks.put(ei, callback);
                        }
                    }
                    fetchDeepLink(uri.toString());
                }
            }
        }
    }

    /**
     * Track engagement of various types
     */
    public void trackEngagement(int eventType, String eventValue, String action, Map<String, String> attributes, LoadStatusListener listener) {
        PushRequestType requestType = null;
        // Event type 1 ("launch") is an engagement; every other type is a conversion, sent as an
        // email conversion with the stored "_ri_"/"_ei_" when both exist.
        if (eventType != 1) {
            if (!TextUtils.isEmpty(getRequestId()) && !TextUtils.isEmpty(getEngagementId())) {
                requestType = PushRequestType.TYPE_EMAIL_CONVERSION;
                populateContext(eventType, attributes, true, false);
            } else {
                requestType = PushRequestType.TYPE_CONVERSION;
                populateContext(eventType, attributes, false, false);
            }
        } else {
            populateEngagementContext();
            requestType = PushRequestType.TYPE_ENGAGEMENT;
        }
        // The email flag makes the payload skip "ei" and "m", since populateContext already added
        // the app analytics fields.
        String extra = buildEngagementPayload(eventType, eventValue, action, requestType == PushRequestType.TYPE_EMAIL_CONVERSION);
        Logger.verbose("PIOEngM tE extra: " + extra);
        // A null or empty payload fails the listener at once and no request is sent.
        if (TextUtils.isEmpty(extra)) {
            if (listener != null)
                listener.onFailure("Engagement ID not available");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("payload", extra);
            if (listener != null) {
                // The "engagement" prefix lets onSuccess2/onFailure2, which read the identifier
                // from result.getErrorMessage(), route the result back to this listener.
                String identifier = "engagement" + UUID.randomUUID().toString();
                engagementCallbacks.put(identifier, listener);
                params.put("httpRequestExtraData", identifier);
            }
            Logger.debug("[PIOEngagement] Tracking engagement with type: " + getTypeName(eventType));
            requestSender.sendRequest(params, requestType);
        }
    }

    /**
     * Track an order conversion
     */
    public void trackConversion(@NonNull KeyedRecord event, @NonNull ResultCallback callback) {
        // Runtime checks are still needed because @NonNull is not enforced; a null callback
        // returns silently since there is nobody to report to.
        if (callback == null) {
            Logger.verbose("PIOConversionListener instance cannot be null");
            return;
        }

        if (event == null) {
            Logger.verbose("Invalid instance of PIOConversionEvent");
            callback.onFailure(new Exception("Invalid instance of PIOConversionEvent"));
            return;
        }
        int conversionType = event.getTotal();
        // getTotal supplies the conversion type; only 3 ("iap") and 7 ("purchase") are accepted.
        if (conversionType != 3 && conversionType != 7) {
            Logger.verbose("Invalid conversion type");
            callback.onFailure(new Exception("Invalid conversion type"));
            return;
        }
        String orderId = event.getKey();
        double orderTotal = event.getScore();
        if (TextUtils.isEmpty(orderId)) {
            callback.onFailure(new Exception("Invalid order Id"));
            return;
        }

        // Zero or negative totals fail, so an order of 0.0 is rejected.
        if (orderTotal <= 0) {
            callback.onFailure(new Exception("Invalid order amount"));
            return;
        }
        int orderQty = event.getCount();
        String identifier = "conversion" + UUID.randomUUID().toString();


        // Order fields are written into the attribute map, replacing same-named attributes; in
        // populateContext they still lose to provider values with the same key.
        Map<String, String> attributes = event.getAttributes();
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        attributes.put("orderId", orderId);
        attributes.put("orderQty", String.valueOf(orderQty));
        attributes.put("orderTotal", String.valueOf(orderTotal));

        // Registered before sending so the result can find it; removed again below when nothing is
        // sent.
        conversionCallbacks.put(identifier, callback);


        // fromListener=true asks providers for PUSH_CONVERSION data and adds no app analytics
        // fields.
        populateContext(conversionType, attributes, false, true);
        String extra = buildEngagementPayload(conversionType, null, null, false);
        PushRequestType requestType;
        // Disabled analytics fails the conversion even when a payload could be built.
        if (TextUtils.isEmpty(extra) || !PushConfig.INSTANCE.isAnalyticsEnabled()) {
            conversionCallbacks.remove(identifier);
            callback.onFailure(new Exception("Engagement ID not available"));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("httpRequestExtraData", identifier);
            params.put("payload", extra);
            Logger.verbose("[PIOEngagement] Tracking engagement with type: " + getTypeName(conversionType) + " and push payload: " + extra);
            requestType = PushRequestType.TYPE_PUSH_CONVERSION;
            requestSender.sendRequest(params, requestType);
        }
    }
    //endregion

    //region Interface Impl
    @Override
    @RuntimeMarker
    public void onSuccess2(@NonNull NetworkResult result) {
        Logger.verbose("PIOEngM oS " + result.getStatusCode());
        Logger.debug("[PIOEngagement] Engagement tracked successfully.");
        // The request identifier is read from the error message field on success as well as on
        // failure.
        String identifier = result.getErrorMessage();
        if(!TextUtils.isEmpty(identifier)) {
            // Engagement results fall through to also notify the global listeners; conversion
            // results return before them.
            if(identifier.startsWith("engagement")) {
                resolveEngagement(true, identifier, null);
            }
            else if(identifier.startsWith("conversion")) {
                resolveConversion(true, identifier, null);
                return;
            }
        }
        if (listeners != null) {
            for (LoadStatusListener listener : listeners) {
                listener.onComplete();
            }
        }
    }

    @Override
    public void onFailure2(@NonNull NetworkResult result) {
        Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIOEngM oF ")));
        Logger.debug(LogFormatter.appendBodyTo(result, new StringBuilder("[PIOEngagement] Engagement tracking failed. Error: ")));
        String identifier = result.getErrorMessage();
        if(!TextUtils.isEmpty(identifier)) {
            if(identifier.startsWith("engagement")) {
                // The result URL is passed as the failure text for the engagement listener and
                // conversion exception.
                resolveEngagement(false, identifier, result.getUrl());
            }
            else if(identifier.startsWith("conversion")) {
                resolveConversion(false, identifier, result.getUrl());
                return;
            }
        }
        if (listeners != null) {
            for (LoadStatusListener listener : listeners) {
                listener.onFailure(result.getUrl());
            }
        }
    }
    //endregion

    //region Deep Link Callback methods
    @Override
    @RuntimeMarker
    public void onSuccess(String content) {
        Logger.verbose("PIOEngM RsysLinkReq oS " + content);
        // Unregisters on each reply, so a listener is only attached while a fetch is pending.
        if (deepLinkManager != null)
            deepLinkManager.removeListener(this);
        if(!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                String ei = PushUtils.optStringOrDefault(object, "_ei_", null);
                String ri = PushUtils.optStringOrDefault(object, "_ri_", null);
                Logger.verbose("PIOEngM oS ri: " + ri + ", ei: " + ei + ", nt: "+ getNotificationType());
                // -1 when the reply has no "max-age"; the value is stored either way.
                long max_age = object.optLong("max-age", -1);
                setMaxAge(max_age);
                Logger.verbose("PIOEngM oS Max-age :" + max_age);
                // Ids are stored only when both are present; then the notification type is cleared
                // and a fresh timestamp saved, while the "evdenor_eid" key is left alone.
                if(!TextUtils.isEmpty(ei) && !TextUtils.isEmpty(ri)) {
                    boolean res1 = saveEngagementId(ei);
                    boolean res2 = saveRequestId(ri);
                    Logger.verbose("PIOEngM oS res1: " + res1 + ", res2: " + res2);
                    setNotificationType(null);
                    setTimestamp(PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"));
                    Logger.verbose("PIOEngM oS TimeStamp : " + getTimestamp());
                }
                String deepLink = PushUtils.optStringOrDefault(object, "mobileDeepLinkUrl", null);
                String webLink = PushUtils.optStringOrDefault(object, "webLinkUrl", null);
                Logger.verbose("PIOEngM oS Deeplink: " + deepLink + ", Weblink: " + webLink);
                // A callback registered for this "_ei_" receives both links instead of openUrl,
                // and removing it means it runs once.
                if (!TextUtils.isEmpty(ei)) {
                    KeyValueCallback deepLinkCallback = deepLinkCallbacks.remove(ei);
                    if (deepLinkCallback != null) {
                        deepLinkCallback.accept(deepLink, webLink);
                        return;
                    }
                }
                openUrl(deepLink, webLink);
            } catch (Exception e) {
                Logger.verbose("PIOEngM oS error parsing E2A JSON");
                Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOEngM oS ")));
                // A parse failure drops every pending deep link callback, not only the one for
                // this reply; an empty reply does the same below.
                deepLinkCallbacks.clear();
            }
        } else {
            deepLinkCallbacks.clear();
        }
    }

    @Override
    @RuntimeMarker
    public void onFailure(String content) {
        Logger.verbose("PIOEngM RsysLinkReq oF " + content);
        // Failed fetches drop all pending callbacks, so none will be called.
        deepLinkCallbacks.clear();
        if (deepLinkManager != null)
            deepLinkManager.removeListener(this);
    }

    /**
     * Fetch the link data for the given URL
     * @param url
     */
    @RuntimeMarker
    public void fetchDeepLink(String url) {
        // Listener is attached before fetching so the reply is delivered here.
        deepLinkManager.addListener(this);
        deepLinkManager.fetchUrl(url);
    }
    //endregion

    public final void resolveConversion(boolean status, String identifier, String error) {
        // Removal means a second result with the same identifier finds nothing and does nothing.
        if (conversionCallbacks != null && conversionCallbacks.containsKey(identifier)) {
            ResultCallback conversionCallback = conversionCallbacks.remove(identifier);
            if (conversionCallback != null) {
                if (status) {
                    conversionCallback.onSuccess();
                } else {
                    // The error text, here the result URL, becomes the exception message.
                    conversionCallback.onFailure(new Exception(error));
                }
            }
        }
    }

    public final void resolveEngagement(boolean status, String identifier, String error) {
        if (engagementCallbacks != null) {
            // Removes and notifies in one step; unknown or already resolved identifiers are
            // ignored.
            LoadStatusListener engagementCallback = engagementCallbacks.remove(identifier);
            if (engagementCallback != null) {
                if (status) {
                    engagementCallback.onComplete();
                } else {
                    engagementCallback.onFailure(error);
                }
            }
        }
    }

    //region Internal methods for request sending
    /**
     * Open the deep link, or the web link when no deep link is given
     * @param deepLinkUrl
     * @param webLinkUrl
     */
    @RuntimeMarker
    public final void openUrl(String deepLinkUrl, String webLinkUrl) {
        String url = null;
        // The deep link wins whenever it is non-empty; the web link is used only without one.
        if (!TextUtils.isEmpty(deepLinkUrl))
            url = deepLinkUrl;
        else if (!TextUtils.isEmpty(webLinkUrl))
            url = webLinkUrl;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Deep links are limited to this app's package, while web links may open in any
            // matching app.
            if (!TextUtils.isEmpty(deepLinkUrl))
                intent.setPackage(context.getPackageName());
            // NEW_TASK lets startActivity work from a non-Activity context; CLEAR_TOP with
            // SINGLE_TOP reuses an existing target activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.verbose("Incorrect URI: " + url);
            Logger.verbose("PIOEngM oU " + e.getMessage());
            // When the deep link has no handler and a web link exists, retry with the web link
            // alone; that call has no deep link, so it recurses at most once.
            if (!TextUtils.isEmpty(deepLinkUrl) && !TextUtils.isEmpty(webLinkUrl)) {
                Logger.verbose("PIOEngM oU attempting to open " + webLinkUrl);
                openUrl(null, webLinkUrl);
            }
        } catch (Exception e) {
            // Other failures are only logged.
            Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOEngM oU ")));
        }
    }

    /**
     * Rebuilds the shared map: provider maps first, then the app analytics keys overwrite, then
     * attributes only fill keys still absent, so an attribute "orderId" loses to a provider's
     * "orderId".
     */
    public void populateContext(int conversionNumber, Map<String, String> attributes, boolean useAppAnalytics, boolean fromListener) {
        Logger.verbose("PIOEngM pCD");
        if (engagementContext != null) {
            engagementContext.clear();
        } else {
            engagementContext = new HashMap<>();
        }
        Logger.verbose("PIOEngM pCD dumping contexts..");
        for (MapConverter provider : contextProviders) {
            Map<String, String> contextMap = fromListener == true ? provider.convert(EventType.PUSH_CONVERSION) : provider.convert(EventType.CONVERSION);
            if (contextMap != null) {
                PushUtils.logMap(contextMap);
                engagementContext.putAll(contextMap);
            }
        }
        String str = getTypeName(conversionNumber);
        if (useAppAnalytics) {
            // getTypeName gives null for unlisted types, so "conversion_type" can be stored with a
            // null value.
            engagementContext.put("conversion_type", str);
            engagementContext.put("_ri_", getRequestId());
            engagementContext.put("_ei_", getEngagementId());
            engagementContext.put("_nt_", getNotificationType());
        }
        if (attributes != null) {
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                if (!engagementContext.containsKey(e.getKey())) {
                    engagementContext.put(e.getKey(), e.getValue());
                }
            }
        }
        PushUtils.logMap(engagementContext);
    }

    /**
     * Builds the engagement context from provider ENGAGEMENT maps plus the stored "bi" and "ci".
     */
    public void populateEngagementContext() {
        if(engagementContext != null) {
            engagementContext.clear();
        }
        Logger.verbose("PIOEngM pED dumping contexts..");
        for (MapConverter provider : contextProviders) {
            Map<String, String> contextMap = provider.convert(EventType.ENGAGEMENT);
            if (contextMap != null) {
                PushUtils.logMap(contextMap);
                engagementContext.putAll(contextMap);
            }
        }
        Logger.verbose("PIOEngM pED " + getBi() + getCi());
        engagementContext.put("bi", getBi());
        engagementContext.put("ci", getCi());
        // Clearing after reading means each stored "bi"/"ci" is sent with one engagement only.
        setBi(null);
        setCi(null);
    }

    /**
     * Construct the actual payload for sending engagement
     */
    public final String buildEngagementPayload(int eventId, String eventValue, String action, boolean email_conversion) {
        HashMap<String, String> metadata = new HashMap<>();

        // An explicit event value takes precedence over the stored "evdenor_eid".
        String ei = eventValue;
        if(TextUtils.isEmpty(ei)) {
            ei = getStoredEngagementId();
        }

        // This early null return happens only when analytics is disabled and the event value,
        // "_ri_" and "_ei_" are all empty.
        if(!(PushConfig.INSTANCE.isAnalyticsEnabled()) && TextUtils.isEmpty(ei) && TextUtils.isEmpty(getRequestId()) && TextUtils.isEmpty(getEngagementId())) {
            Logger.verbose("PIOEngM bE " + (email_conversion == true ? "conversion" : "engagement") + "not reported. '_ei_/_ri_/ei' missing");
            Logger.debug("[PIOEngagement] Engagement tracking failed. Error: Engagement ID not available to report the conversion.");
            return null;
        }
        // Email conversions skip "ei" and "m" because the context already carries "_ei_", "_ri_"
        // and "conversion_type".
        if (!email_conversion) {
            if(!TextUtils.isEmpty(ei))
                metadata.put("ei", ei);
            // Type 6 ("other") with a non-empty action sends the action as "m"; otherwise the type
            // name is used, so type 8 gives m=like.
            if(eventId == 6 && !TextUtils.isEmpty(action)) {
                metadata.put("m", action);
            }
            else {
                metadata.put("m", getTypeName(eventId));
            }
        }
        if (engagementContext != null) {
            // Metadata overwrites context entries with the same key before serialising.
            engagementContext.putAll(metadata);
        }
        return PushUtils.mapToQueryString(engagementContext, email_conversion);
    }

    public final void registerDefaultProviders() {
        // Without a context no providers are added, leaving context building to use an empty
        // provider list.
        if (context == null) {
            Logger.warn("PIOEngM rCP Context missing.. call init");
            return;
        }
        contextProviders.add(com.evdenor.manager.ConfigManager.INSTANCE);
        contextProviders.add(com.evdenor.manager.DeviceRegistrar.INSTANCE);
    }
    //endregion

    //region Listener methods
    /**
     * Add listener notified when engagement requests complete
     * @param listener
     * @deprecated
     */
    @Deprecated
    public void addEngagementListener(LoadStatusListener listener) {
        // Null and already-present listeners are ignored, so each is notified once per result.
        if(listener != null) {
            if(!(listeners.contains(listener)))
                listeners.add(listener);
        }
    }
    //endregion

    //region Engagement ID & Preferences
    /**
     * Clear the stored engagement id and timestamp
     */
    @RuntimeMarker
    public void clearEngagementData() {
        // Clears only the stored event id and timestamp; clearAllEngagementValues also removes
        // max-age, "_ei_", "_ri_" and "_nt_".
        storage.remove("evdenor_eid");
        storage.remove("_ets_");
    }

    public void clearAllEngagementValues() {
        // Leaves "bi" and "ci" in place; only populateEngagementContext clears those.
        Logger.verbose("PIOEngM eEC Clearing values for ei, _ri_, _ei_, nt, max-age, ts");
        storage.remove("evdenor_eid");
        storage.remove("_ets_");
        storage.remove("max-age");


        storage.remove("_ei_");
        storage.remove("_ri_");
        storage.remove("_nt_");
    }
    //endregion

    //region Getters/Setters
    //getters
    public String getEngagementId() {
        // Reads storage twice, once for the log and once for the return value.
        Logger.verbose("PIOEngM gEEI _ei_: " + storage.getString("_ei_"));
        return storage.getString("_ei_");
    }

    public String getRequestId() {
        Logger.verbose("PIOEngM gERI _ri_: "+storage.getString("_ri_"));
        return storage.getString("_ri_");
    }

    @RuntimeMarker
    public long getMaxAge() {
        // Returns -1 when no max-age has been stored.
        return storage.getLongOrDefault("max-age", -1L);
    }

    @RuntimeMarker
    public String getTimestamp() {
        return storage.getString("_ets_");
    }

    public String getBi() {
        return storage.getString("bi");
    }

    public String getCi() {
        return storage.getString("ci");
    }

    public String getNotificationType() {
        return storage.getString("_nt_");
    }

    public String getStoredEngagementId() {
        return storage.getString("evdenor_eid");
    }

    //setters
    @RuntimeMarker
    public boolean saveRequestId(String reqId) {
        return storage.saveString("_ri_", reqId);
    }

    @RuntimeMarker
    public boolean saveEngagementId(String engagementId) {
        return storage.saveString("_ei_", engagementId);
    }

    @RuntimeMarker
    public void setMaxAge(long max_age) {
        storage.saveLong("max-age", max_age);
    }

    public void setTimestamp(String ts) {
        storage.saveString("_ets_", ts);
    }

    public void setBi(String id) {
        storage.saveString("bi", id);
    }

    public void setCi(String id) {
        storage.saveString("ci", id);
    }

    public void setNotificationType(String value) {
        storage.saveString("_nt_",value);

    }

    //other methods
    @RuntimeMarker
    public boolean hasEngagementId() {
        // True only for a non-empty "evdenor_eid", the key written from push intents.
        return !TextUtils.isEmpty(storage.getString("evdenor_eid"));
    }
    //endregion

    //region Private util methods
    /**
     * Provide name for event type constants
     */
    public final String getTypeName(int type) {
        // Unlisted numbers such as 2 return null; 1 marks engagements and 3 and 7 are the
        // conversion types trackConversion accepts.
        String name = null;
        switch(type) {
            case 1:
                name = "launch";
                break;
            case 3:
                name = "iap";
                break;
            case 4:
                name = "premium";
                break;
            case 5:
                name = "social";
                break;
            case 7:
                name = "purchase";
                break;
            case 8:
                name = "like";
                break;
            case 9:
                name = "save";
                break;
            case 10:
                name = "review";
                break;
            case 6:
                name = "other";
                break;
            case 11:
                name = "view_in_ar";
                break;
            case 12:
                name = "more_like_this";
                break;
            case 13:
                name = "complete_the_look";
                break;
        }
        return name;
    }
    //endregion

}
