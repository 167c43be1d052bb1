/*
 * Sends the launcher badge broadcast that puts a count on this app's icon, naming the launch
 * activity so the launcher knows which icon to mark.
 */
package app.push.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a count on the app's launcher icon through the launcher badge broadcast.
 */
public final class AppBadge {

    public static void setCount(Context context, int count) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent that has a component, there is no icon to name, so the call
        // throws instead of broadcasting.
        if (launchIntent == null || launchIntent.getComponent() == null) {
            throw new IllegalStateException("No launcher activity to badge");
        }
        ComponentName component = launchIntent.getComponent();
        Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // The count is put in as given, and nothing here checks its range.
        badgeIntent.putExtra("badge_count", count);
        badgeIntent.putExtra("badge_count_package_name", component.getPackageName());
        badgeIntent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(badgeIntent);
    }
}
