/*
 * Wraps Toast.makeText so toasts appear centered unless a gravity is passed in. Every overload
 * except the gravity one ends in the String overload.
 */
package com.ixlenex.android.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Custom Gyft toast. For now no additional styling was needed.
 *
 */
public class GyftToast {

    public static Toast makeText(Context context, int resId, int duration, int gravity) {
        Toast toast = Toast.makeText(context, resId, duration);
        // The gravity is applied with zero x and y offsets.
        toast.setGravity(gravity, 0, 0);
        return toast;
    }

	public static Toast makeText(Context context, String text, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getString(resId), duration);
	}

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // A null text fails here on toString.
        return makeText(context, text.toString(), duration);
    }

}
