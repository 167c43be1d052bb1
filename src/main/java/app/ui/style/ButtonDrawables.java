/*
 * Builds button backgrounds that change with view state, from fixed colors and a stroke width
 * scaled by density. createButtonBackground and createFlatButtonBackground each build a
 * StateListDrawable. Its pressed and disabled entries are plain color fills, and its focused and
 * enabled entries come from createDoubleStrokeLayer and createSingleStrokeLayer, fed matching fill
 * and stroke colors. Both layer builders draw their wide stroke in STROKE_FOCUS_COLOR at a width
 * from getStrokeWidth. Colors, state sets, the fallback drawable and the light typeface are static
 * and are created once when the class initializes.
 */
package app.ui.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.DisplayMetrics;

public class ButtonDrawables {

    public static final int STROKE_FOCUS_COLOR = Color.parseColor("");

    public static final int[] STATE_FOCUSED = new int[] {android.R.attr.state_focused};
    public static final int[] STATE_ENABLED = new int[] {android.R.attr.state_enabled};
    public static final int[] STATE_DISABLED = new int[] {-android.R.attr.state_enabled};
    /**
     * Pressed also requires enabled, so a disabled view never matches this set.
     */
    public static final int[] STATE_PRESSED = new int[] {
            android.R.attr.state_pressed, android.R.attr.state_enabled};

    public static final int COLOR_PRESSED_FILL = Color.parseColor("");
    public static final int COLOR_NORMAL_FILL = Color.parseColor("");
    public static final int COLOR_NORMAL_STROKE = Color.parseColor("");

    /**
     * Java rejects simple-name forward references in static initializers, so these aliases must
     * stay below the fields they copy.
     */
    public static final int NORMAL_FILL_COLOR = COLOR_NORMAL_FILL;
    public static final int NORMAL_STROKE_COLOR = COLOR_NORMAL_STROKE;
    public static final int PRESSED_FILL_COLOR = COLOR_PRESSED_FILL;

    public static final Drawable BACKGROUND_FALLBACK = new ColorDrawable(
            Color.parseColor(""));

    public static final int COLOR_FLAT_FILL = Color.parseColor("");
    public static final int COLOR_FLAT_STROKE = Color.parseColor("");
    public static final int COLOR_FLAT_PRESSED_FILL = Color.parseColor("");
    public static final int COLOR_FLAT_DISABLED_FILL = Color.parseColor("");
    public static final int COLOR_EXTRA = Color.parseColor("");
    public static final int COLOR_EXTRA_SECONDARY = Color.parseColor("");
    public static final int EXTRA_COLOR = COLOR_EXTRA;

    /**
     * A single shared instance, created when the class initializes.
     */
    public static final Typeface SANS_SERIF_LIGHT_TYPEFACE = createLightTypeface();

    public static Drawable createButtonBackground(Context context) {

        StateListDrawable background = new StateListDrawable();

        // StateListDrawable uses the first entry whose states all match, so this order matters. A
        // button that is pressed and focused shows the pressed fill. Every view is either enabled
        // or not, so the last two entries leave no state unmatched.
        background.addState(STATE_PRESSED, new ColorDrawable(PRESSED_FILL_COLOR));
        background.addState(STATE_DISABLED, new ColorDrawable(COLOR_DISABLED_FILL));
        background.addState(STATE_FOCUSED, createFocusedDoubleStroke(context));
        background.addState(STATE_ENABLED, createFocusedSingleStroke(context));

        return background;
    }

    public static Drawable createFocusedSingleStroke(Context context) {
        return createSingleStrokeLayer(NORMAL_FILL_COLOR, getStrokeWidth(context));
    }

    public static Drawable createFocusedDoubleStroke(Context context) {
        return createDoubleStrokeLayer(NORMAL_FILL_COLOR, NORMAL_STROKE_COLOR, getStrokeWidth(context));
    }

    /** Single stroke backgrounds use only the focus stroke color */
    public static Drawable createSingleStrokeLayer(int fillColor, float strokeWidth) {

        Drawable blue = new ColorDrawable(fillColor);
        ShapeDrawable strokeBlue = new ShapeDrawable(new RectShape());
        // The outline is twice the given width, and Paint centers a stroke on the rectangle's
        // edge.
        strokeBlue.getPaint().setStrokeWidth(strokeWidth * 2);
        strokeBlue.getPaint().setStyle(Paint.Style.STROKE);
        strokeBlue.getPaint().setColor(STROKE_FOCUS_COLOR);

        return new LayerDrawable(new Drawable[] { blue, strokeBlue }) ;
    }

    public static Drawable createDoubleStrokeLayer(int fillColor, int normalColor,
            float strokeWidth) {

        Drawable fill = new ColorDrawable(fillColor);
        ShapeDrawable blueBg = new ShapeDrawable(new RectShape());
        blueBg.getPaint().setStrokeWidth(strokeWidth * 2);
        blueBg.getPaint().setStyle(Paint.Style.STROKE);
        blueBg.getPaint().setColor(STROKE_FOCUS_COLOR);

        // Layers draw in array order, so this narrower stroke covers the middle of the wider focus
        // stroke on the same edge. With width 3, the focus color stays visible 1.5 pixels on each
        // side.
        ShapeDrawable grayBg = new ShapeDrawable(new RectShape());
        grayBg.getPaint().setStrokeWidth(strokeWidth);
        grayBg.getPaint().setStyle(Paint.Style.STROKE);
        grayBg.getPaint().setColor(normalColor);

        return new LayerDrawable(new Drawable[] { fill, blueBg, grayBg });
    }

    /**
     * Halves the parsed dimension, then multiplies by display density. A parsed value of 4 with
     * density 2 gives 4 / 2 * 2 = 4.
     */
    public static float getStrokeWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return LayoutUtils.parseDimension("", ctx) / 2 * dm.density;
    }

    public static Typeface createLightTypeface() {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static Drawable createFlatButtonBackground(Context context) {

        StateListDrawable background = new StateListDrawable();
        background.addState(STATE_PRESSED, new ColorDrawable(COLOR_FLAT_PRESSED_FILL));
        background.addState(STATE_DISABLED, new ColorDrawable(COLOR_FLAT_DISABLED_FILL));
        background.addState(STATE_FOCUSED, createFlatFocusedDoubleStroke(context));
        background.addState(STATE_ENABLED, createFlatFocusedSingleStroke(context));

        return background;
    }
    
    public static Drawable createFlatFocusedSingleStroke(Context context) {
        return createSingleStrokeLayer(COLOR_FLAT_FILL, getStrokeWidth(context));
    }

    public static Drawable createFlatFocusedDoubleStroke(Context context) {
        return createDoubleStrokeLayer(COLOR_FLAT_FILL, COLOR_FLAT_STROKE, getStrokeWidth(context));
    }

    /**
     * This field is declared last but is still set during class initialization, before any outside
     * call to createButtonBackground can read it.
     */
    public static final int COLOR_DISABLED_FILL = Color.parseColor("");
}
