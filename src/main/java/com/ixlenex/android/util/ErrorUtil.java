/*
 * Toast helpers for errors: one shows a throwable's message, the other a fixed unexpected-error
 * text, both for the long duration.
 */
package com.ixlenex.android.util;

import android.content.Context;
import android.widget.Toast;

public class ErrorUtil {

    private ErrorUtil() {
        //intentionally empty
    }

    public static void showErrorMessage(Context context, Throwable exception) {
        GyftToast.makeText(context, exception.getMessage(), Toast.LENGTH_LONG).show();
    }

    public static void showUnexpectedErrorMessage(Context context) {
        GyftToast.makeText(context, "An unexpected error occured", Toast.LENGTH_LONG).show();
    }
}
