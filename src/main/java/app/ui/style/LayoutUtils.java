package app.ui.style;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for parsing dimension strings and for sizing and styling views.
 */
public class LayoutUtils {

    public static Pattern DIMENSION_PATTERN = Pattern.compile("");
    public static final Map<String, Integer> UNIT_TYPES_BY_SUFFIX = buildUnitMap();
    public static HashMap<String, Float> DIMENSION_CACHE = new HashMap<String, Float>();

    /**
     * Generate the unit map unmodifiable
     *
     * @return the unit map
     */
    public static Map<String, Integer> buildUnitMap() {
        Map<String, Integer> map =new HashMap<String, Integer>();
        map.put("", TypedValue.COMPLEX_UNIT_PX);
        map.put("", TypedValue.COMPLEX_UNIT_DIP);
        map.put("", TypedValue.COMPLEX_UNIT_DIP);
        map.put("", TypedValue.COMPLEX_UNIT_SP);
        map.put("", TypedValue.COMPLEX_UNIT_PT);
        map.put("", TypedValue.COMPLEX_UNIT_IN);
        map.put("mm", TypedValue.COMPLEX_UNIT_MM);

        return Collections.unmodifiableMap(map);
    }

    /**
     * Sets the size of the view.
     *
     * @param view         The view itself.
     * @param width        the layout width, in pixels or a layout params constant.
     * @param height       the layout height, in pixels or a layout params constant.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    public static void setMargins2(final View view, final String left,
                                          final String top, final String right,
                                          final String bottom) {
        final Context context = view.getContext();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(
                    parseDimensionPixels(left, context), parseDimensionPixels(top, context),
                    parseDimensionPixels(right, context), parseDimensionPixels(bottom, context));
        }
    }

    public static void setPadding(View view, String left, String top, String right, String bottom) {

        Context context = view.getContext();
        view.setPadding(parseDimensionPixels(left, context), parseDimensionPixels(top, context),
                parseDimensionPixels(right, context), parseDimensionPixels(bottom, context));
    }

    /**
     * Sizes and styles a button.
     *
     * @param isLeft        {@code true} for the standard background, {@code false} for the flat
     *                      one.
     * @param skipStyling   {@code true} if the button should not be styled.
     */
    public static void styleButton(
            Button button, boolean isLeft, Context context, boolean skipStyling) {

        // apply default size
        LayoutUtils.setSize(button, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setFocusable(true);

        setPadding(button, "", "", "", "");

        if (!skipStyling) {
            Drawable background = isLeft
                    ? ButtonDrawables.createButtonBackground(context)
                    : ButtonDrawables.createFlatButtonBackground(context);

            LayoutUtils.setBackgroundCompat(button, background);

            button.setGravity(Gravity.CENTER);
            button.setMinimumHeight(parseDimensionPixels("", context));
            button.setTextColor(Color.WHITE);
            button.setTextSize(20);
            button.setTypeface(ButtonDrawables.SANS_SERIF_LIGHT_TYPEFACE);
        }
    }

    /**
     * Parses a dimension string into pixels.
     *
     * @param value   the string
     * @param context the context, for resolving pixel density.
     * @return the dimension in pixels.
     */
    @SuppressLint("DefaultLocale")
    public static float parseDimension(String value, Context context) {

        if (value == null) {
            return 0;
        }

        String key = value.toLowerCase();
        if (DIMENSION_CACHE.containsKey(key)) {
            return DIMENSION_CACHE.get(key);
        }

        // Use regex to match String
        Matcher m = DIMENSION_PATTERN.matcher(key);
        if (!m.matches()) {
            throw new NumberFormatException();
        }

        // Get number
        float amount = Float.parseFloat(m.group(1));
        String suffix = m.group(3).toLowerCase();

        Integer matcher = UNIT_TYPES_BY_SUFFIX.get(suffix);
        float pixels =
                TypedValue.applyDimension(matcher != null ? matcher : TypedValue.COMPLEX_UNIT_DIP,
                        amount, context.getResources().getDisplayMetrics());

        DIMENSION_CACHE.put(key, pixels);

        return pixels;
    }


    @TargetApi(16)
    public static void setBackgroundCompat(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static int parseDimensionPixels(String value, Context ctx) {
        if (value == null) {
            return 0;
        } else {
            return (int) parseDimension(value, ctx);
        }
    }

}
