package com.ixlenex.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixlenex.android.activities.login.AuthenticationActivity;
import com.ixlenex.android.activities.wallet.MainActivity;

/**
 * Intents that several screens and services start.
 */
public class IntentUtil {

    private IntentUtil() { }

    /**
     * Opens the sign-in screen with "action_logout", which logs the user out; the back stack is
     * cleared.
     */
    public static Intent getAuthenticationIntentForLogout(Context context) {
        return getAuthenticationIntent(context, "action_logout");
    }

    /**
     * Opens the sign-in screen with "action_forgot_password", which logs out and shows the forgot
     * password screen.
     */
    public static Intent getAuthenticationIntentForForgotPassword(Context context) {
        return getAuthenticationIntent(context, "action_forgot_password");
    }

    private static Intent getAuthenticationIntent(Context context, String action) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.setAction(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * The app's page in the Play Store app.
     */
    public static Intent getGooglePlayIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The wallet, opened from a notification; MainActivity reports the notification's source
     * ("launched_from_notification") and, unless newLogin, refreshes the profile.
     */
    public static Intent getWalletIntentForNotification(Context context, boolean newLogin, String notificationSource) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("launched_from_notification", notificationSource);
        intent.putExtra("new_login", newLogin);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
