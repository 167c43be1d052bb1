/*
 * Fetches in-app message lists and their HTML content and persists their details. onEvent passes
 * app-open events to fetchIfDue; a list response that parses as JSON stamps the modified-since
 * time, and parseMessages saves the server's next request time and builds the messages. For each
 * message the start, expiry and action URI are saved under its event type before its form link is
 * requested, so onSuccess can read that entry back, build an AdInfo and store it through
 * EventTimingManager. A 429 list failure starts a backoff retry through DelayedRetryTask, which
 * shares requestCounter.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.RestrictTo;

import app.ad.model.AdInfo;
import app.ad.model.PlacementType;
import app.push.CompletionCallback;
import app.push.EngagementEvent;
import app.push.FormLinkListener;
import app.push.FormLinkRequest;
import app.push.InAppMessage;
import app.push.InAppMessageRequest;
import app.push.Logger;
import app.push.NetworkResult;
import app.push.PreferenceStore;
import push.PushManager;
import app.push.PushUtils;
import app.push.ResponseCallback;
import app.push.RuntimeMarker;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that fetches InApp messages from the server, stores their details and tracks them.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InAppManager implements ResponseCallback, FormLinkListener, EventManager.EventCallback {

    /**
     * Set by getInstance on first use; later calls return it no matter which context they pass.
     */
    public static InAppManager instance;

    /**
     * Optional custom close button from setActivityAndCloseButton; while it is null,
     * createCloseButton builds a default one.
     */
    public Button closeButton;

    public Context context;

    public InAppMessageRequest messageFetcher;

    public FormLinkRequest formLinkFetcher;

    // In App Request count
    public AtomicInteger requestCounter;

    public AtomicInteger pendingCounter;

    public PreferenceStore prefs;

    /**
     * Bound to the main looper, so a RetryFetchTask that DelayedRetryTask posts here runs on the
     * main thread even though its delay was computed on a worker thread.
     */
    public Handler mainHandler;

    public CompletionCallback listener;

    /**
     * Activity from setActivityAndCloseButton; createCloseButton and computeButtonWidth size a
     * custom close button against this one rather than the activity passed to createCloseButton.
     */
    public Activity activity;

    /**
     * Both counters start at zero. Both fetchers are initialised with the context and given this
     * object as listener, so their results come back through the callback methods below.
     * Registering with EventManager is what lets onEvent start fetches.
     */
    public InAppManager(final Context context) {
        this.context = context;
        this.prefs = new PreferenceStore(context);

        requestCounter = new AtomicInteger();
        requestCounter.set(0);

        pendingCounter = new AtomicInteger();
        pendingCounter.set(0);

        mainHandler = new Handler(Looper.getMainLooper());
        messageFetcher = new InAppMessageRequest();
        messageFetcher.initialize(context);
        messageFetcher.setListener(this);

        formLinkFetcher = new FormLinkRequest();
        formLinkFetcher.initialize(context);
        formLinkFetcher.setListener(this);

        EventManager.INSTANCE.registerEventListener(this);
    }

    /**
     * Creates the shared instance lazily; only the first caller's context is kept.
     */
    public static InAppManager getInstance(final Context context) {
        if (instance == null) {
            instance = new InAppManager(context);
        }
        return instance;
    }

    /**
     * <p>
     * Rebuilds the URI, replacing its scheme with "pio-" followed by the
     * app id when the scheme carries one.
     * <p>
     */
    public final String sanitizeUri(final String ipUri) {
        // Starts from the input, so a URI whose scheme yields no usable app id is rebuilt with its
        // scheme unchanged, and any exception while parsing or rebuilding returns the input as
        // given.
        String sanitizedUri = ipUri;
        try {
            Uri uri = Uri.parse(ipUri);
            String scheme = uri.getScheme();

            String schemeAppId = PushUtils.extractSchemeAppId(scheme);
            if (!TextUtils.isEmpty(schemeAppId)) {

                // The scheme is rewritten only when the extracted scheme app id contains an
                // underscore and extractAppId then returns a non-empty id.
                if (schemeAppId.contains("_")) {
                    String newAppId = PushUtils.extractAppId(schemeAppId);

                    if (!TextUtils.isEmpty(newAppId)) {
                        scheme = "pio" + "-" + newAppId;
                    }
                }
            }

            Uri.Builder updateSchemeUri = uri.buildUpon().scheme(scheme);
            sanitizedUri = updateSchemeUri.build().toString();

        } catch (Exception e) {
            sanitizedUri = ipUri;
            Logger.verbose("PIOIAMM pAUS Invalid uri: " + e.getMessage());
        }
        return sanitizedUri;
    }

    /**
     * <p>
     * This method purges the expired messages .
     * <p>
     */
    public final void purgeExpired() {
        Logger.verbose("PIOIAMM pEIAM Purging any expired messages ::");
        EventTimingManager eventDataManager = EventTimingManager.getInstance(context);
        eventDataManager.removeExpiredEventData();
    }

    public final void fetchInAppHtml(InAppMessage inAppMessage) {

        // The form link is the url query parameter of the action URI; a message without one is
        // only logged, with nothing saved or requested.
        String formLink = getFormLinkUrl(inAppMessage.getActionUri());
        if (!TextUtils.isEmpty(formLink)) {
            Logger.debug("FormLink :: " + formLink);

            Logger.debug("[PIOInApp] Fetch HTML content for InApp message, Formlink URL: " + formLink);

            // Persist InApp message times in shared prefs

            // Formlink API Call.
            saveMessageTimes(inAppMessage);
            // The times must already be saved when the request starts, because onSuccess looks
            // them up by event type and does nothing when no entry exists.
            fetchFormLink(formLink, inAppMessage.getEventType());
        } else {
            Logger.debug("[PIOInApp] HTML content URL is not available for the InApp message: " + inAppMessage.toString());
        }

    }

    public final void resetFetchTimes() {
        // With both keys cleared, getModifiedSince and getNextRequestTime return null until a new
        // list response is stored.
        saveNextRequestTime(null);
        saveModifiedSince(null);
    }

    // Schedules another fetch attempt while the retry limit is not exceeded
    @RuntimeMarker
    public final void scheduleRetry(final String formLink, final String eventType) {
        // requestCounter is read here but incremented only inside DelayedRetryTask.run, and
        // nothing in this class lowers it after construction. With calls made one after another,
        // counts 0 through 5 pass, so from zero at most six retries start before the check fails
        // at 6.
        if (requestCounter.get() <= 5) {
            // The new thread only computes the delay and posts RetryFetchTask to mainHandler; the
            // fetch itself then runs on the main thread.
            new Thread(new DelayedRetryTask(this, formLink, eventType)).start();
        }
    }

    public final void processMessages(final String entity) {
        // A null entity makes no request; parseMessages returns an empty list for an empty or
        // non-JSON string.
        List<InAppMessage> inAppMessages = new ArrayList<>();
        if (entity != null) {
            inAppMessages = parseMessages(entity);
            // Process message for ExplicitAppOpen;
            for (InAppMessage m : inAppMessages) {
                if (m.getEventType().equals("$ExplicitAppOpen")) {
                    fetchInAppHtml(m);
                }
            }
            // Process remaining message
            for (InAppMessage m : inAppMessages) {
                fetchInAppHtml(m);
            }
        }
    }

    /**
     * <p>
     * Set the height of banners.
     * </p>
     *
     * @param height
     *            : Height in dp.
     */
    public boolean setBannerHeight(final int height) {
        // Accepted range is 100 to 200 dp inclusive: 99 or 201 returns false without saving, while
        // 150 is saved and the result of saveInt is returned.
        if (height < 100) {
            Logger.verbose("PIOIAMM sBH Banner height cannot be less than 100dp");
            return false;
        } else if (height > 200) {
            Logger.verbose("PIOIAMM sBH Banner height cannot be more than 200dp");
            return false;
        }

        return prefs.saveInt("bannerHeight", height);
    }

    public void setActivityAndCloseButton(Activity activity, Button closeButton) {
        if (activity != null) {
            // Initialise activity
            this.activity = activity;
            // A null close button is still stored below, which drops any earlier custom button so
            // createCloseButton builds the default.
            if(closeButton == null) {
                Logger.verbose("PIOIAMM sIAMCB closeButton is null");
            }
            // Set close button
            this.closeButton = closeButton;
        }else{
            // With a null activity neither field changes, so an earlier activity and button stay
            // in use.
            Logger.verbose("PIOIAMM sIAMCB Activity is null");
        }
    }

    /**
     * <p>
     * Set the flag to turnon the prefetch .
     * </p>
     *
     * @param isEnabled
     *            : True value to set the prefetch , false value to turn off the
     *            prefetch
     */
    public void setInAppFetchEnabled(boolean isEnabled) {
        Logger.verbose("PIOIAMM sIAMFE: " + isEnabled);
        Logger.debug("[PIOInApp] InApp messages prefetch enabled: " + isEnabled);
        prefs.saveBoolean("inAppFetchEnabled", isEnabled);

        // reset shared prefs if disabled
        if (!isEnabled) {
            // Disabling also deletes all stored event data and both fetch timestamps, so a later
            // re-enable does not reuse old fetch timing.
            clearMessages();
        }
    }

    /**
     * <p>
     * This method persists the start time, end time and action URI
     * of the message under its event type.
     * <p>
     */
    public final void saveMessageTimes(InAppMessage message) {
        if (message != null) {
            String eventType = message.getEventType();
            // The three values share one unordered set, so each carries a prefix that onSuccess
            // uses to tell them apart; the event type is the key the form link response is matched
            // by. A null value is stored as the text null, per Java string concatenation.
            Set<String> eventActionDetail = new HashSet<String>();
            eventActionDetail.add("_startts" + message.getStartTimestamp());
            eventActionDetail.add("_endts" + message.getExpiryTimestamp());
            eventActionDetail.add("_actionuri" + message.getActionUri());
            prefs.saveStringSet(eventType, eventActionDetail);
        }
    }

    /**
     * <p>
     * This method processes the logic of validating and track the
     * message.
     * <p>
     */
    public final void trackExplicitAppOpen(AdInfo adInfo){
        // summary must be non-null since equals is called on it; onSuccess sets it from a non-null
        // event type before calling here. Tracking happens only while ActivityLifecycleTracker
        // reports the app as OPEN.
        if(adInfo.summary.equals("$ExplicitAppOpen")) {
            if(ActivityLifecycleTracker.INSTANCE.getAppState().equals(ActivityLifecycleTracker.AppState.OPEN)) {
                Logger.verbose("PIOIAMM tIAM Tracking IAM: " + adInfo.summary + ", " + adInfo.category);
                PushManager.getInstance(context).trackScreen("$ExplicitAppOpen");
            }
        }
    }

    /**
     * <p>
     * This method processes the logic of validating and persisting
     * the message.
     * <p>
     */
    public final void persistMessage(final AdInfo adInfo) {
        Logger.verbose("PIOIAMM sE");
        EventTimingManager eventDataManager = EventTimingManager.getInstance(context);
        String eventActionUri = adInfo.category;
        // Nothing is stored when the action URI is empty, when PushUtils does not treat it as an
        // in-app message URI, or when checkEventOverlap returns null; the object stored is the
        // result of checkEventOverlap, not the AdInfo passed in.
        if (!TextUtils.isEmpty(eventActionUri)) {
            Uri actionUri = Uri.parse(eventActionUri);
            if (PushUtils.isInAppMessageUri(context, actionUri)) {
                AdInfo iamMessage = eventDataManager.checkEventOverlap(adInfo);
                if (iamMessage != null) {
                    eventDataManager.storeEventData(iamMessage);
                }
            }
        }
    }

    @Override
    public void onSuccess(NetworkResult networkResult, String eventType) {
        Logger.verbose("PIOIAMM oS FormlinkResp ::" + networkResult.getUrl() + "EventType ::" + eventType);

        Logger.debug("[PIOInApp] Response received for fetching HTML content for InApp message. Response: " + networkResult.getUrl());

        // AdInfo fields carry the stored values: caption gets the start timestamp, link the expiry
        // timestamp and category the rewritten action URI, while summary gets the event type.
        AdInfo iAdInfo = new AdInfo();
        if (eventType != null) {

            Set<String> eventActionDetails = prefs.getStringSet(eventType);
            // Without a stored entry for this event type, for example once a response for it has
            // been handled, the result is dropped without persisting or tracking.
            if (eventActionDetails != null && eventActionDetails.size() > 0){
                ArrayList<String> eventActionDetailsList = new ArrayList<String>(eventActionDetails);
                if (eventActionDetailsList.size() > 0) {
                    for (String eventActionDetail : eventActionDetailsList) {
                        Logger.verbose("PIOIAMM oS eventActionDetail: " + eventActionDetail);
                        if(eventActionDetail.startsWith("_startts")){
                            iAdInfo.caption = eventActionDetail.replace("_startts", "");
                        }else if(eventActionDetail.startsWith("_endts")){
                            iAdInfo.link = eventActionDetail.replace("_endts", "");
                        }else if(eventActionDetail.startsWith("_actionuri")){
                            String sourceUrl = eventActionDetail.replace("_actionuri", "");
                            // Keeps the stored action URI up to the first occurrence of url and
                            // appends html= with the URL-encoded result content, so a URI ending
                            // ?url=abc ends ?html= plus the encoded content. If encoding throws,
                            // the cut URI is kept without the html parameter.
                            sourceUrl = sourceUrl.substring(0, sourceUrl.indexOf("url"));
                            try {
                                sourceUrl = sourceUrl.concat("html="+URLEncoder.encode(networkResult.getUrl(), "UTF-8"));
                            }catch(Exception e) {
                                Logger.verbose("PIOIAMM oS Exception: " + e.getMessage());
                            }
                            Logger.verbose("PIOIAMM oS action uri: " + sourceUrl);
                            iAdInfo.category = sourceUrl;
                        }
                    }
                }

                // After making the call, remove the key
                prefs.remove(eventType);

                // Set the summary
                iAdInfo.summary = eventType;
                // Removing the entry first means a repeat response for the same event type finds
                // nothing; persistMessage then stores the AdInfo if its URI qualifies, and
                // trackExplicitAppOpen acts only for $ExplicitAppOpen.
                persistMessage(iAdInfo);
                trackExplicitAppOpen(iAdInfo);
            }
        }
    }

    @Override
    public void onSuccess2(NetworkResult networkResult) {
        // A null result is ignored. The body is parsed here only to check that it is JSON: a
        // JSONException is logged and skips both the modified-since stamp and processing, so
        // isFetchDue keeps the earlier timestamp. The stamp uses the same pattern getModifiedSince
        // parses.
        if (networkResult != null) {
            Logger.debug("PIOIAMM oS JsonResponse for IAM Fetch :: " + networkResult.getUrl());
            try {
                // Validate the response as JSON
                new JSONObject(networkResult.getUrl());
                // Store Modified since
                saveModifiedSince(PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));

                Logger.debug("[PIOInApp] Response received for fetching InApp messages. Response: " + networkResult.getUrl());
                processMessages(networkResult.getUrl());
            } catch (JSONException e) {
                Logger.verbose(e.getMessage());
            }
        }
    }

    @Override
    public void onEvent(EngagementEvent engagementEvent) {
        Logger.verbose("PIOIAMM oET "+ engagementEvent);
        // Events are ignored until ConfigManager reports configuration, and only the three
        // app-open types reach fetchIfDue, which still applies its enabled and due checks.
        if (ConfigManager.INSTANCE.isConfigured() && engagementEvent != null) {
            switch (engagementEvent.getType()) {
                case "$ExplicitAppOpen":
                case "$PushAppOpen":
                case "$DeepLinkAppOpen":
                    fetchIfDue();
                    break;
                default:
                    // Do nothing.
                    break;
            }
        }
    }

    @RuntimeMarker
    @Override
    public void onFailure2(final NetworkResult networkResult) {
        Logger.verbose("PIOIAMM oF Error while getting messages");
        String reason = networkResult.getUrl();
        Logger.verbose("PIOIAMM oF Reason: " + reason);
        Logger.debug("[PIOInApp] Fetch InApp messages failed. Error: "+ reason);
        // Only a 429 schedules a retry; other failures just log. Null form link and event type
        // make RetryFetchTask skip the form link request and, after clearing the next request
        // time, run fetchIfDue again.
        if (networkResult.getStatusCode() == 429) {
            scheduleRetry(null, null);
        }
    }
    @Override
    public void onError(NetworkResult networkResult, String event) {
        // Form link failures only log; the entry saved for this event type is not removed here.
        Logger.debug("Error occurred while fetching formlink for eventType :: " + event + ": Error reason :: " + networkResult.getUrl());
        Logger.debug("[PIOInApp] Fetch HTML content for InApp message failed. Error: " + networkResult.getUrl());
    }

    /**
     * <p>
     * Set the listener. Called from Callback when configuration is finished
     * </p>
     *
     * @param listener
     *            : CompletionCallback registered by caller
     */
    public void setListener(CompletionCallback listener) {
        // A null listener is rejected and the current one kept; clearListener is the call that
        // unsets it.
        if (listener == null) {
            Logger.verbose("PIOIAMM aIAML Listener is null");
            return;
        }
        this.listener = listener;
    }

    /**
     * <p>
     * Clean up the listener.
     * </p>
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * <p>
     * Clear InApp messages from local storage.
     * </p>
     *
     * @return void
     */
    public void clearMessages() {
        Logger.verbose("PIOIAMM cA Clearing the IAM messages");
        Logger.debug("[PIOInApp] Removed all InApp messages.");

        EventTimingManager eventDataManager = EventTimingManager.getInstance(context);
        eventDataManager.removeAllEventData();
        // Clearing the fetch timestamps as well keeps an old next request time from making the
        // next fetchIfDue skip.
        resetFetchTimes();
    }

    /**
     * <p>
     * Gets html content for FormLink.
     * </p>
     *
     * @param formLink : FormLink
     * @param eventType : Event Type
     * @return void
     */
    public final void fetchFormLink(String formLink, String eventType) {
        Logger.verbose("PIOIAMM fFLIAM formLinkUrl :"+ formLink);
        // An empty link is logged and no request is made; the event type goes along with the
        // request and comes back to onSuccess.
        if (!TextUtils.isEmpty(formLink)) {
            formLinkFetcher.requestFormLink(formLink, eventType);
        } else {
            Logger.debug("[PIOInApp] Formlink URL not available to fetch the content.");
        }
    }

    /**
     * <p>
     * Gets messages from server if request is due
     * </p>
     *
     * @return void
     */
    public void fetchIfDue() {

        // With fetching disabled, nothing runs, not even the purge. When enabled, expired event
        // data is removed on every call, whether or not a fetch is then due.
        if (isFetchEnabled()) {
            purgeExpired();
            if (isFetchDue()) {
                Logger.verbose("PIOIAMM fIAM fetching messages ");
                Logger.debug("[PIOInApp] Fetch InApp messages initiated.");
                messageFetcher.fetch();
            } else {
                Logger.verbose("PIOIAMM fIAM Skipping fetch...");
                Logger.debug("[PIOInApp] Not fetching In-App messages. Error: Next-fetch time is not reached.");
            }
        } else {
            Logger.verbose("PIOIAMM fIAM In App Msgs fetch is disabled");
            Logger.debug("[PIOInApp] Not making In-App messages fetch request as In-App fetch is not enabled or SDK not configured. " +
                    "Call `setInAppMessageFetchEnabled()` to fetch the In-App messages and `configure()` to configure the SDK with correct API Key and Account Token");
        }
    }

    /**
    * <p>
    * create close button
    * </p>
    *
    * @return CloseButton
    */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Button createCloseButton(final Activity activity, final PlacementType placementType) {

        RelativeLayout.LayoutParams closeButtonParams = null;
        Button button;

        // Checking Custom Button View
        if(closeButton == null) {
            button = new Button(activity);
            button.setBackgroundResource(R.drawable.icn_close_white);
            closeButtonParams = new RelativeLayout.LayoutParams(PushUtils.dpToPx(activity, 30), PushUtils.dpToPx(activity, 30));
        }else {
            // An Android view can have only one parent, so a custom button still attached to an
            // earlier layout is detached before it is reused.
            if (closeButton.getParent() != null) {
                ((ViewGroup) closeButton.getParent()).removeView(closeButton);
            }
            button = closeButton;
            // A custom button keeps its own layout width when it has layout params, otherwise
            // computeButtonWidth picks one; its height is forced to 30 dp either way, sized with
            // the stored activity.
            if (button.getLayoutParams() == null) {
                closeButtonParams = new RelativeLayout.LayoutParams(computeButtonWidth(this.activity, closeButton), PushUtils.dpToPx(this.activity, 30));
            } else{
                ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
                closeButtonParams = new RelativeLayout.LayoutParams(layoutParams.width, PushUtils.dpToPx(this.activity, 30));
            }
        }

        // Interstitials get 5 dp top and right margins, full screen placements 10 dp top and 6 dp
        // right, and other placements keep the zero margins of new params. The button is then
        // pinned to the top right of a RelativeLayout parent.
        switch (placementType) {
            case INTERSTITIAL:
                closeButtonParams.setMargins(0, PushUtils.dpToPx(context, 5),PushUtils.dpToPx(context, 5), 0);
                break;
            case FULLSCREEN:
                closeButtonParams.setMargins(0, PushUtils.dpToPx(context, 10), PushUtils.dpToPx(context, 6), 0);
                break;
            default:
                break;
        }

        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        button.setLayoutParams(closeButtonParams);

        return button;
    }

    /**
     * Calculate Button width if not set by customer
     *
     * @param activity: Activity.
     * @param closeButton: Close button.
     */
    public final int computeButtonWidth(final Activity activity, final Button closeButton) {

        int width;

        // Intended max width of close button
        int maxWidth = (int) (0.3 * activity.getResources().getDisplayMetrics().widthPixels);

        // Set to minimum desired size of close button
        int minWidth = PushUtils.dpToPx(activity, 30);

        // Get custom width
        int customWidth = closeButton.getWidth();

        // A zero width, as before the button is laid out, selects the maximum. An out-of-range
        // custom width falls to the minimum, not the nearest bound: where 30 dp is 90 px and the
        // maximum is 324, a width of 400 gives 90 and 200 stays 200.
        if(closeButton.getWidth() != 0) {
            // Use the custom width only when it lies between min and max
            if ((customWidth > maxWidth) || (customWidth < minWidth)) {
                width = minWidth;
            } else {
                width = customWidth;
            }
        }else{
            // Without a custom width use the max width
            width = maxWidth;
        }
        return width;
    }

    public Date getModifiedSince() {
        Date modifiedSinceDate = null;

        // An empty or unparsable stored value yields null.
        String modifiedSince = prefs.getString("iam_modifiedSince");
        Logger.verbose("PIOIAMM gMS modifiedSince: " + modifiedSince);

        if (!TextUtils.isEmpty(modifiedSince)) {
            try {
                modifiedSinceDate = PushUtils.parseDate(modifiedSince, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            } catch (ParseException e) {
                modifiedSinceDate = null;
                Logger.debug("PIOIAMM gMS " + e.getMessage());
            }
        }

        return modifiedSinceDate;
    }

    public final Date getNextRequestTime() {
        Date nextRequestTimestamp = null;
        String nextRequestTime = prefs.getString("iam_next_req_time");
        Logger.verbose("PIOIAM gNRTS nextRequestTime: " + nextRequestTime);
        Logger.verbose("[PIOInApp] Current date: "+ PushUtils.getCurrentDateIso8601() + " InApp messages will be next fetched on date: " + nextRequestTime);
        // The stored value comes from parseMessages with a trailing Z rewritten to +00:00; an
        // empty, missing or unparsable value yields null, which isFetchDue treats as no limit.
        if (!TextUtils.isEmpty(nextRequestTime)) {
            try {
                nextRequestTimestamp = PushUtils.parseDate(nextRequestTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            } catch (ParseException e) {
                nextRequestTimestamp = null;
                Logger.debug("PIOIAM gNRTS " + e.getMessage());
            }
        }
        return nextRequestTimestamp;
    }

    public final boolean isFetchDue() {
        // Starts as due; only a next request time for which compareDates against now returns zero
        // or more turns it off.
        boolean isFetchDue = true;

        Date modifiedSince = getModifiedSince();
        Date currentDT = new Date();

        Logger.verbose("PIOIAMM iTFF modifiedSince: " + modifiedSince + " | currentDT: " + currentDT);
        Logger.verbose("PIOIAMM iTFF nextRequestTS: " + getNextRequestTime() + " | currentDT: " + currentDT);
        // If last fetch was more than 24 hours ago.
        long diff = PushUtils.getTimeDifference(modifiedSince, currentDT,
                TimeUnit.HOURS);

        // Example: a modified-since 30 hours old gives a diff of 30, so the fetch is due and the
        // stored next request time is cleared; at 10 hours the stored next request time decides.
        if (diff > 24L) {
            isFetchDue = true;

            // reset next-request-time
            saveNextRequestTime(null);

        } else {
            Date nextRequestTime = getNextRequestTime();

            // A missing or unparsable next request time leaves the fetch due.
            if (null != nextRequestTime) {
                int flag = PushUtils.compareDates(nextRequestTime, currentDT);
                if (flag >= 0) {
                    // Prevent fetch till current-time is greater than next-request-time
                    isFetchDue = false;
                }
            }
        }
        return isFetchDue;
    }

    public final void saveModifiedSince(final String timeStamp) {
        prefs.saveString("iam_modifiedSince", timeStamp);
    }

    public final void saveNextRequestTime(String nextRequestTime) {
        prefs.saveString("iam_next_req_time", nextRequestTime);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void notifyListener() {
        // Does nothing when no listener is set.
        if (listener != null) {
            listener.onFinished();
        }
    }

    public final String getFormLinkUrl(final Uri uri) {
        // Reads the url query parameter, the same part onSuccess later cuts from the stored action
        // URI before appending html=.
        String formLink = PushUtils.getQueryParameter(uri, "url", context);
        Logger.debug("PIOIAMM pFLUFAU : " + formLink);
        return formLink;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int getBannerHeight() {
        // Defaults to 100, the lowest height setBannerHeight accepts.
        return prefs.getIntOrDefault(
                "bannerHeight", 100);
    }

    /**
     * <p>
     * This method processes the logic of parsing
     * the response for message.
     * <p>
     */
    public final List<InAppMessage> parseMessages(final String response)
    {
        Logger.verbose("PIOIAMM sM parseIAMMessages");
        List<InAppMessage> messages = new ArrayList<>();
        // An empty response returns an empty list and leaves the stored next request time as it
        // was.
        if (!TextUtils.isEmpty(response)) {

            PushUtils.logLongMessage(response);
            try {
                JSONObject inAppMsgJson = new JSONObject(response);
                String nextRequestTime = PushUtils.optStringOrDefault(
                        inAppMsgJson, "next_req_time", null);

                // Replace the Z character with +00:00
                if (!TextUtils.isEmpty(nextRequestTime)) {
                    // The $ anchor rewrites only a final Z, so a value ending :00Z ends :00+00:00
                    // with the rest untouched; start and expiry timestamps below get the same
                    // rewrite.
                    nextRequestTime = nextRequestTime.replaceAll("Z$",
                            "+00:00");
                }

                // A body that fails to parse throws before this point and keeps the earlier value,
                // while a response without next_req_time saves null and clears it.
                saveNextRequestTime(nextRequestTime);

                JSONArray messageArray = inAppMsgJson.optJSONArray("event_actions");
                if(null != messageArray)
                {
                    // Messages are added in array order; a missing field leaves its value null.
                    for(int i = 0; i < messageArray.length(); i++)
                    {
                        JSONObject itemJson = messageArray.optJSONObject(i);
                        String id = PushUtils.optStringOrDefault(
                                itemJson, "ei", null);

                        JSONObject messageJson = itemJson.optJSONObject("p_event_action");
                        String eventType = PushUtils.optStringOrDefault(
                                messageJson, "event_type", null);
                        String startTimeStamp = PushUtils.optStringOrDefault(
                                messageJson, "start_ts", null);

                        // Replace the Z character with +00:00
                        if (!TextUtils.isEmpty(startTimeStamp)) {
                            startTimeStamp = startTimeStamp.replaceAll("Z$",
                                    "+00:00");
                        }

                        String endTimeStamp = PushUtils.optStringOrDefault(
                                messageJson, "expiry_ts", null);

                        // Replace the Z character with +00:00
                        if (!TextUtils.isEmpty(endTimeStamp)) {
                            endTimeStamp = endTimeStamp.replaceAll("Z$",
                                    "+00:00");
                        }

                        // In App Message URI
                        String actionUrl = PushUtils.optStringOrDefault(
                                messageJson, "action_uri", null);
                        // A null result leaves actionUri unset on the message.
                        actionUrl = sanitizeUri(actionUrl);

                        InAppMessage message = new InAppMessage();
                        message.engagementId = id;
                        message.startTimestamp = startTimeStamp;
                        message.expiryTimestamp = endTimeStamp;

                        if (null != actionUrl) {
                            Uri actionUri = Uri.parse(actionUrl);
                            message.actionUri = actionUri;
                        }
                        message.eventType = eventType;
                        messages.add(message);
                    }
                }
            } catch (JSONException e) {
                // A parse failure is logged and the list built so far is returned.
                Logger.debug("PIOMCM sM " + e.getMessage());
            }
        }
        return messages;
    }

    /**
     * <p>
     * Sets whether the status bar is hidden for full screen messages.
     * </p>
     *
     * @param hideStatusBar
     *            : true or false.
     */
    public void setHideStatusBar(boolean hideStatusBar) {
        prefs.saveBoolean("hide_status_bar", hideStatusBar);
    }

    /**
     * Returns true if Status bar hidden in full screen
     *
     * @return boolean true or false
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isHideStatusBar() {
        // Defaults to false when never set.
        return prefs.getBoolean("hide_status_bar", false);
    }

    public final boolean isFetchEnabled() {
        // Fetching counts as enabled until setInAppFetchEnabled(false) is called.
        return prefs.getBoolean(
                "inAppFetchEnabled", true);
    }
}
