/*
 * Sends the user back to the wallet screen and shows a short toast, given as text or as a string
 * resource.
 */
package com.ixlenex.android.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ixlenex.android.activities.wallet.MainActivity;

public class SendCardUtil {

    public static void returnToWallet(final Activity activity, String message) {
        Intent walletActivityIntent = new Intent(activity, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are finished, instead of a second copy being stacked on top.
        walletActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(walletActivityIntent);
        GyftToast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void returnToWallet(final Activity activity, int messageResId) {
        Intent walletActivityIntent = new Intent(activity, MainActivity.class);
        walletActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(walletActivityIntent);
        GyftToast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show();
    }
}
