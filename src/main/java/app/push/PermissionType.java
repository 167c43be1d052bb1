/*
 * Ties four Android permission names to a numeric code and to a key for recording that the
 * permission was requested, with a reverse lookup from the name.
 */
package app.push;

import android.text.TextUtils;

public enum PermissionType {
    LOCATION_FINE(1, "android.permission.ACCESS_FINE_LOCATION", "PERMISSION_FINE_LOCATION_REQUESTED"),
    LOCATION_COARSE(2, "android.permission.ACCESS_COARSE_LOCATION", "PERMISSION_COARSE_LOCATION_REQUESTED"),
    LOCATION_BACKGROUND(3, "android.permission.ACCESS_BACKGROUND_LOCATION", "PERMISSION_BG_LOCATION_REQUESTED"),
    PUSH_NOTIFICATION(4, "android.permission.POST_NOTIFICATIONS", "PERMISSION_PUSH_NOTIFICATION_REQUESTED");

    /**
     * Codes run from 1 to 4 in declaration order.
     */
    public final int code;
    public final String permissionName;
    public final String requestedKey;

    PermissionType(int i, String permissionName, String requestedKey) {
        this.code = i;
        this.permissionName = permissionName;
        this.requestedKey = requestedKey;
    }

    public int getCode() {
        return code;
    }

    public String getRequestedKey() {
        return requestedKey;
    }

    public String getPermissionName() {
        return permissionName;
    }

    /**
     * Matches names ignoring case and returns the first hit, e.g.
     * "ANDROID.PERMISSION.POST_NOTIFICATIONS" gives PUSH_NOTIFICATION; a null, empty or unknown
     * name yields null, so callers must check.
     */
    public static PermissionType fromPermissionName(String permissionName) {
        PermissionType result = null;
        if (!TextUtils.isEmpty(permissionName)) {
            for (PermissionType permType : PermissionType.values()) {
                if (permissionName.equalsIgnoreCase(permType.permissionName)) {
                    result = permType;
                    break;
                }
            }
        }

        return result;
    }
}
