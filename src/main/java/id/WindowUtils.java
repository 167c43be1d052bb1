package id;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/**
 * Window helpers for API levels that the callers check before calling.
 */
public final class WindowUtils {

    @RequiresApi(Build.VERSION_CODES.P)
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
