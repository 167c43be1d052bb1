package app.ui.style;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Helper methods for theming an activity and its action bar.
 */
public class ActionBarCompat {

    /**
     * Applies a theme to the activity.
     *
     * @param activity   the activity being themed
     * @param persistent {@code true} to use the application's own theme when it has one
     */
    @TargetApi(11)
    public static void applyTheme(Activity activity, boolean persistent) {

        if (persistent && activity.getApplicationInfo().theme != 0) {
            activity.setTheme(activity.getApplicationInfo().theme);
        } else {
            activity.setTheme(android.R.style.Theme_Holo_Light);
        }
    }

    public static boolean isTitleSupported() {
        return true;
    }

    public static boolean isIconSupported() {
        return true;
    }

    @TargetApi(11)
    public static void enableOverlayActionBar(Activity activity) {
        // Request the action bar window feature
        activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
    }

    /**
     * Styles the activity's action bar and sets its title and icon.
     *
     * @param activity the activity being created.
     * @param title    the title that will be displayed
     * @param icon     the icon to show, or {@code null} to hide the home area
     */
    @TargetApi(11)
    public static void setupActionBar(Activity activity, String title, Drawable icon) {

        // Actionbar
        final ActionBar actionBar = activity.getActionBar();
        actionBar.setBackgroundDrawable(ButtonDrawables.BACKGROUND_FALLBACK);

        //Title
        actionBar.setTitle(title);
        TextView actionBarTitle = (TextView) activity.findViewById(
                Resources.getSystem().getIdentifier("action_bar_title", "", "android"));

        if (actionBarTitle != null) {
            actionBarTitle.setTextColor(Color.WHITE);
        }

        actionBar.setDisplayHomeAsUpEnabled(false);
        if (icon != null) {
            actionBar.setIcon(icon);
        } else {
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @TargetApi(14)
    public static void setActionBarIcon(ActionBar actionBar, Drawable icon) {
        actionBar.setIcon(icon);
    }

    /**
     * Sets the value of the title
     *
     * @param activity        the activity in which the title is
     * @param textView        the text view of the title, on devices where there is one.
     * @param title           the string to set as the title.
     * @param subPageIndicator the prefix put before the activity title
     */
    public static void applyTitle(Activity activity, TextView textView, String title,
            String subPageIndicator, Drawable icon) {

        activity.setTitle((subPageIndicator == null ? "" : subPageIndicator) + title);

        if (hasActionBar(activity)) {
            setupActionBar(activity, title, icon);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else if (textView != null) {
            textView.setText(title);
        }
    }

    @TargetApi(11)
    public static boolean hasActionBar(Activity activity) {
        return activity.getActionBar() != null;
    }

    @TargetApi(11)
    public static void setSecureWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

}
