/*
 * Small view helpers: showing the keyboard once a text field gains focus, darkening or lightening
 * ARGB colors channel by channel while keeping alpha, and smooth-scrolling a list to a position.
 */
package com.ixlenex.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.reflect.Method;

public class ViewUtil {

    private static final Log mLog = Log.getLogger(ViewUtil.class);

    private ViewUtil() {
    }

    /**
     * Installs the listener before requesting focus so that this request's focus change triggers
     * it. Each later focus gain also shows the keyboard, 250 ms after focus arrives.
     */
    public static void focusPocus(final Activity activity, final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputMgr =
                                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 250);
                }
            }
        });
        editText.requestFocus();
    }

    /**
     * Reduces each RGB channel by the given fraction of itself, with alpha unchanged.
     */
    public static int darken(int color, double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = darkenColor(red, fraction);
        green = darkenColor(green, fraction);
        blue = darkenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int darkenColor(int color, double fraction) {
        // For example, 200 at 0.25 gives 150; a fraction above 1 bottoms out at 0.
        return (int) Math.max(color - (color * fraction), 0);
    }

    /**
     * Scales each channel up by the fraction and caps it at 255. For example, 100 at 0.5 gives
     * 150, and 200 at 0.5 gives 255.
     */
    public static int lighten(int color, double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        mLog.debug("red = {}, green = {}, blue = {}", red, green, blue);

        // Scaling cannot lift a zero channel, so pure black becomes a grey of fraction*100 on each
        // channel, for example 30 at 0.3.
        if (red == 0 && green == 0 && blue == 0) {
            int greyFactor = (int) (fraction * 100);
            mLog.debug("red = {}, green = {}, blue = {}", greyFactor, greyFactor, greyFactor);
            red = green = blue = greyFactor;
        } else {
            red = lightenColor(red, fraction);
            green = lightenColor(green, fraction);
            blue = lightenColor(blue, fraction);
        }

        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int lightenColor(int color, double fraction) {
        return (int) Math.min(color + (color * fraction), 255);
    }

    public static class ListViewUtil {
        private ListViewUtil() {
        }

        /**
         * Scrolls so that the item at viewPosition sits viewOffset pixels below the list's top
         * edge.
         */
        public static void scrollToPositionFromTop(int viewPosition, int viewOffset, ListView listView) {
            // Looked up by reflection; any failure is only logged
            try {
                Method method = listView.getClass().getMethod("smoothScrollToPositionFromTop",
                        new Class[]{int.class, int.class});
                method.invoke(listView, viewPosition, viewOffset);
            } catch (Exception e) {
                Log.error(ViewUtil.class, "Could not smooth scroll", e);
            }
        }
    }
}
