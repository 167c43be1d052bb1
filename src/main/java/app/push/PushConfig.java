/*
 * Single shared store of push settings, each kept in a PreferenceStore under a fixed key, plus a
 * builder of registration parameters from the stored ad id and edti values. init must run before
 * any getter or setter, because storage is created there and stays null until then. Calling init
 * again replaces both the context and the store.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum PushConfig implements MapConverter{
    INSTANCE;

    public PreferenceStore storage;
    public Context context;

    public void init(Context context) {
        this.context = context;
        storage = new PreferenceStore(context);

    }

    public void setStackNotifications(boolean stackNotifications) {
        storage.saveBoolean("stack_notifications", stackNotifications);
    }

    public void setSmallIconRes(int smallIconRes) {
        storage.saveInt("small_icon_res", smallIconRes);
    }

    public void setLargeIconRes(int largeIconRes) {
        storage.saveInt("large_icon_res", largeIconRes);
    }

    public int getSmallIconRes() {
        return storage.getInt("small_icon_res");
    }

    public int getLargeIconRes() {
        return storage.getInt("large_icon_res");
    }

    public void setSmallIconColor(int smallIconColor) {
        storage.saveInt("small_icon_color", smallIconColor);
    }

    /**
     * Unlike the other int getters, an unset small icon color falls back to an explicit default of
     * 0.
     */
    public int getSmallIconColor() {
        return storage.getIntOrDefault("small_icon_color", 0);
    }

    public boolean isStackNotifications() {
        return storage.getFlag("stack_notifications");
    }

    public int getNotificationCount() { return storage.getInt("notification_count");}

    public void setNotificationCount(int count) {
        storage.saveInt("notification_count", count);
    }

    public String getAdvertisingId() {
        return storage.getString("orcl_adid");
    }

    public void setAdvertisingId(String advertisingId) {
        storage.saveString("orcl_adid", advertisingId);
    }

    public String getEdtiValue() {
        return storage.getString("orcl_edti");
    }

    public void setEdtiValue(String edtiValue) {
        storage.saveString("orcl_edti", edtiValue);
    }

    public boolean isAnalyticsEnabled() {
        return storage.getFlag("analytics");
    }

    /**
     * The argument is saved unchanged under the analytics key and read back by isAnalyticsEnabled.
     */
    public void setAnalyticsEnabled(boolean disableAdvertising) {
        storage.saveBoolean("analytics", disableAdvertising);
    }

    public boolean isBroadcastRegistered() {
        return storage.getFlag("broadcast_registered_key");
    }

    public void setBroadcastRegistered(boolean register) {
        storage.saveBoolean("broadcast_registered_key", register);
    }

    @Override
    public Map<String, String> convert(EventType event) {
        Map<String, String> resutl = null;
        // Only REGISTER yields a map; other events return null, and a null event throws
        // NullPointerException from the switch.
        switch (event) {
            case REGISTER:
                resutl = buildRegisterParams();
                break;
        }
        return resutl;
    }

    public final Map<String, String> getDefaultParams() {
        return null;
    }

    /**
     * Keys are added only for non-empty stored values, so with only an ad id stored the result is
     * {adid=...}, and with neither it is an empty map, never null.
     */
    public final Map<String, String> buildRegisterParams() {
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(getAdvertisingId())) {
            params.put("adid", getAdvertisingId());
        }

        if (!TextUtils.isEmpty(getEdtiValue())) {
            params.put("edti", getEdtiValue());
        }

        return params;
    }
}
