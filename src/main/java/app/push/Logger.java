/*
 * Static logging facade over android.util.Log under one fixed tag, with a global on/off switch and
 * a minimum priority; each level method passes its Android priority number to print.
 */
package app.push;

import android.util.Log;

public final class Logger {
    private static final String TAG = "evdenor";
    public static boolean enabled = true;
    /**
     * The default 4 is INFO, so debug and verbose calls are dropped until this is lowered.
     */
    public static int minLevel = 4;

    public static int debug(Object... args) {
        return print(3, args);
    }

    public static int error(Object... args) {
        return print(6, args);
    }

    public static int info(Object... args) {
        return print(4, args);
    }

    // Logs the concatenated arguments when logging is enabled and the priority reaches minLevel.
    public static int print(int priority, Object... args) {
        if (enabled && minLevel <= priority) {
            StringBuilder sb = new StringBuilder();
            for (Object obj : args) {
                // Null arguments are appended as the text null.
                sb.append(obj);
            }
            return Log.println(priority, TAG, sb.toString());
        }
        // Suppressed messages return 0 instead of the byte count from Log.println.
        return 0;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setMinLevel(int level) {
        minLevel = level;
    }

    public static int verbose(Object... args) {
        return print(2, args);
    }

    public static int warn(Object... args) {
        return print(5, args);
    }
}
