/*
 * Singleton that stores the app user's identity in a PreferenceStore and keeps the
 * MessageCenterManager's messages in step with it. init must run first; before then reads return
 * null and writes are skipped. convert turns an EventType into request parameters, where EVENT and
 * REGISTER both produce a single "usr" entry and other types yield null. Changing or clearing the
 * user id resets the manager's fetch state, prunes stored messages and fetches again unless
 * rate-limited.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.evdenor.manager.MessageCenterManager;

import java.util.HashMap;
import java.util.Map;

public enum UserIdentity implements MapConverter {
    INSTANCE;
    
    public PreferenceStore prefs;
    public MessageCenterManager pushManager;

    UserIdentity() {
    }

    @Override
    public Map<String, String> convert(EventType eventType) {
        switch (eventType) {
            case EVENT:
                return getEventParams();
            case REGISTER:
                return getRegisterParams();
            default:
                return null;
        }
    }

    public final Map<String, String> getEventParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The value may be null, for instance before init, and HashMap accepts it.
        hashMap.put("usr", getUserId());
        return hashMap;
    }

    public String getUserId() {
        PreferenceStore preferenceStore = this.prefs;
        if (preferenceStore != null) {
            return preferenceStore.getString("user_id");
        }
        return null;
    }

    public final Map<String, String> getRegisterParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("usr", getUserId());
        return hashMap;
    }

    public String getVerifiedUserId() {
        PreferenceStore preferenceStore = this.prefs;
        if (preferenceStore != null) {
            return preferenceStore.getString("pio_verified_user_id");
        }
        return null;
    }

    public void init(Context context) {
        this.prefs = new PreferenceStore(context);
        this.pushManager = MessageCenterManager.getInstance(context);
    }

    public void setUserId(String userId) {
        // A null or empty id counts as a logout, so setUserId("") behaves exactly like
        // clearUserId().
        if (TextUtils.isEmpty(userId)) {
            clearUserId();
            return;
        }
        PreferenceStore preferenceStore = this.prefs;
        if (preferenceStore != null) {
            preferenceStore.saveString("user_id", userId);
        }
        MessageCenterManager manager = this.pushManager;
        if (manager != null) {
            manager.resetFetchState();
            // Expired messages are pruned before fetching for the new user.
            this.pushManager.deleteExpiredMessages();
            if (!this.pushManager.isRateLimited()) {
                this.pushManager.fetchMessages();
            }
        }
    }

    /**
     * The verified id is stored separately from user_id and, unlike setUserId, any value is saved
     * as given and no fetch is triggered.
     */
    public void setVerifiedUserId(String userId) {
        PreferenceStore preferenceStore = this.prefs;
        if (preferenceStore != null) {
            preferenceStore.saveString("pio_verified_user_id", userId);
        }
    }

    public void clearUserId() {
        MessageCenterManager manager = this.pushManager;
        if (manager != null) {
            manager.resetFetchState();
            // The old id is read before it is erased below, so deleteMessagesForUser targets the
            // previous user's messages.
            String userId = getUserId();
            this.pushManager.deleteMessagesForUser(userId);
            if (!this.pushManager.isRateLimited()) {
                this.pushManager.fetchMessages();
            }
        }
        PreferenceStore preferenceStore = this.prefs;
        if (preferenceStore != null) {
            preferenceStore.saveString("user_id", null);
        }
    }
}
