/*
 * Keeps the app icon badge in step with the message center. setBadgeCount checks the count and
 * records the listener and failure policy, then updateBadge either applies the badge locally or
 * sends it to the server through BadgeRequest. On the server path, the icon changes only in
 * onSuccess, or in onFailure when shouldUpdateOnFailure is set, and the saved listener hears the
 * outcome. badgeCount carries the requested count from updateBadge to those callbacks.
 */
package app.push;

import android.content.Context;

import app.push.badge.AppBadge;

import com.evdenor.manager.MessageCenterManager;

public class BadgeManager implements ResponseListener3 {

    public static BadgeManager instance;
    public BadgeListener listener;
    public int badgeCount;
    public boolean shouldUpdateOnFailure;
    public Context context;
    public PreferenceStore prefs;
    public BadgeRequest badgeRequest;

    public BadgeManager(final Context context) {
        this.context = context;
        prefs = new PreferenceStore(context);
        badgeRequest = new BadgeRequest();
        badgeRequest.initialize(this.context);
        badgeRequest.setListener(this);
    }

    /**
     * Creates the shared instance lazily; later calls ignore their context and reuse the one
     * passed first.
     */
    public static BadgeManager getInstance(final Context context) {
        if (instance == null) {
            instance = new BadgeManager(context);
        }
        return instance;
    }

    @Override
    public void onSuccess(String recsisterDate) {
        applyAppBadge(badgeCount);
        listener.onBadgeSuccess(recsisterDate);
    }

    public void updateBadge(int count, final boolean notifServerImmediate) {
        boolean isEnabled = isBadgingEnabled();
        MessageCenterManager.getInstance(context).isMessageCenterEnabled();
        badgeCount = count;
        if (isEnabled) {
            Logger.verbose("PIOBM sBC" + isEnabled + notifServerImmediate);
            // Saved before any network call, so getBadgeCount reports the new count even if the
            // server request then fails.
            prefs.saveInt("msg_center_badge_count", count);
            if (notifServerImmediate) {
                badgeRequest.requestBadgeCount(count);
            } else {
                applyAppBadge(count);
            }
        } else {
            Logger.verbose("Please enable message center badging by using setIsMessageCenterBadgingEnabled() API");
        }
    }

    /**
     * A negative count returns before the listener or policy changes; e.g. setBadgeCount(3, false,
     * true, l) saves 3 and posts it, and on a server failure leaves the icon as it was and calls
     * l.onBadgeError.
     */
    public void setBadgeCount(final int count, final boolean updateOnFailure, boolean notifServerImmediate, BadgeListener listener) {
        if (!isValidCount(count)) {
            Logger.verbose("PIOBM Badge Count value should be greater than or equal to 0");
            return;
        }
        this.listener = listener;
        this.shouldUpdateOnFailure = updateOnFailure;
        updateBadge(count, notifServerImmediate);

    }

    public void applyAppBadge(int count) {
        Logger.verbose("PIOBM SBOAI" + count);
        try {
            AppBadge.setCount(context, count);
        } catch (Exception e) {
            // Exceptions from setting the icon count are only logged, so the caller and listener
            // callbacks still proceed.
            Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOBM sBOAI error :")));
        }
    }

    @Override
    public void onFailure(String error) {
        if (shouldUpdateOnFailure) {
            applyAppBadge(badgeCount);
        }
        listener.onBadgeError(error);
    }

    public int getBadgeCount() {
        return prefs.getInt("msg_center_badge_count");
    }

    public boolean isBadgingEnabled() {
        // Badging counts as enabled until setBadgingEnabled(false) has been stored.
        return prefs.getBoolean("messageCenterBadgingEnabled", true);
    }

    public final boolean isValidCount(int count) {
        return count >= 0;
    }

    public void setBadgingEnabled(boolean enable) {
        prefs.saveBoolean("messageCenterBadgingEnabled", enable);
    }
}
