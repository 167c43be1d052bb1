/*
 * Opens the user's mail app with a prepared message to support, either a support request that
 * carries device details or a feedback message with only a subject.
 */
package com.ixlenex.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;


import com.ixlenex.android.R;
import com.ixlenex.android.util.core.Strings;

public class SupportUtil {
    private SupportUtil() {
    }

    /**
     * Sets the rfc822 MIME type so the chooser offers mail apps. The body is attached only if it
     * is non-empty. When no app can handle the intent, a toast is shown instead of crashing.
     */
    private static void startEmailIntent(Context aContext, String toEmail, String emailSubject, String emailBody) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{toEmail});

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
        if (!Strings.isNullOrEmpty(emailBody)) {
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
        }
        try {
            aContext.startActivity(
                    Intent.createChooser(emailIntent, aContext.getText(R.string.sendMail)));
        } catch (ActivityNotFoundException ex) {
            GyftToast.makeText(aContext, aContext.getText(R.string.noEmailClients), Toast.LENGTH_SHORT).show();
        }
    }

    public static void startSupportIntent(Context aContext, String emailSubject, String emailBodyMessage) {
        // A fallback with empty fields and a density of -1 is built first, so the mail still goes
        // out if the lookup below fails.
        String emailDeviceData = aContext.getString(R.string.emailContent, "", "", "", -1.0f);
        try {
            float density = aContext.getResources().getDisplayMetrics().density;
            String appVersion = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0).versionName;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String androidVersion = Build.VERSION.RELEASE;
            // Fills the template with the version name, "manufacturer model", the Android release
            // and the display density.
            emailDeviceData = aContext.getString(R.string.emailContent, appVersion, manufacturer + " " + model, androidVersion, density);
        } catch (Exception ex) {
            Log.error(SupportUtil.class, "Could not set user agent", ex);
        }
        String emailBody = emailDeviceData;
        if (emailBodyMessage != null) {
            // The user's message follows the device data directly, and both branches then add a
            // trailing newline, so a null message gives the device data plus one newline.
            emailBody = String.format("%s%s\n", emailDeviceData, emailBodyMessage);
        }
        emailBody = emailBody + "\n";
        startEmailIntent(aContext, "support@company.example", emailSubject, emailBody);
    }

    /**
     * Feedback mail has only a subject; a null body skips EXTRA_TEXT.
     */
    public static void startFeedBackIntent(Context aContext) {
        String emailSubject = aContext.getString(R.string.feedback_subject);
        startEmailIntent(aContext, "support@company.example", emailSubject, null);
    }

}
