/*
 * Wraps Android logging for one fixed tag and puts an optional bracketed prefix, built from extra
 * tags, before every message. The constructor builds the prefix and probes Log.isLoggable once to
 * fix a threshold. The debug and verbose methods check that threshold through isEnabled, while
 * info, warn, error and wtf log without checking it. Each message goes through format, which calls
 * String.format only when arguments are given.
 */
package app.log;

import com.google.android.gms.common.internal.GmsLogger;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class TaggedLogger {

    public final String prefix;
    public final String debug;
    public final GmsLogger logTag;
    public final int level;

    @KeepForSdk
    public TaggedLogger(@NonNull String tag,
                        @NonNull String... dynamicTags) {

        int size = dynamicTags.length;
        if (size == 0) {
            prefix = "";
        } else {
            // The extra tags are joined inside brackets with commas and a trailing space, so tags
            // "a" and "b" give "[a,b] ". With no extra tags the prefix is "".
            StringBuilder dynamicTag = new StringBuilder();
            dynamicTag.append('[');
            for (int pos = 0; pos < size; pos++) {
                final String tagValue = dynamicTags[pos];
                if (dynamicTag.length() > 1) {
                    dynamicTag.append(",");
                }
                dynamicTag.append(tagValue);
            }
            dynamicTag.append("] ");
            prefix = dynamicTag.toString();
        }

        debug = tag;
        logTag = new GmsLogger(tag, null);

        int level;
        // Scans from VERBOSE (2) up to ASSERT (7) and stops at the first priority isLoggable
        // accepts. If none is accepted, level ends at 8 and isEnabled is false for every priority.
        for (level = Log.VERBOSE; level <= Log.ASSERT; level++) {
            if (Log.isLoggable(debug, level)) {
                break;
            }
        }
        this.level = level;
    }

    @KeepForSdk
    public void debug(@NonNull String message,
                      @NonNull Object... args) {
        if (isEnabled(Log.DEBUG)) {
            Log.d(debug, format(message, args));
        }
    }

    @NonNull
    @KeepForSdk
    public String format(@NonNull String message,
                         @NonNull Object... args) {
        // Without arguments the message is used verbatim, so a stray % cannot make String.format
        // throw. Locale.US keeps number formatting the same on every device.
        if (args != null && args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return prefix.concat(message);
    }

    @KeepForSdk
    public void verboseWithThrowable(@NonNull String message,
                                     @NonNull Throwable tr,
                                     @NonNull Object... args) {
        if (isEnabled(Log.VERBOSE)) {
            Log.v(debug, format(message, args), tr);
        }
    }

    @KeepForSdk
    public void verbose(@NonNull String message,
                        @NonNull Object... args) {
        if (isEnabled(Log.VERBOSE)) {
            Log.v(debug, format(message, args));
        }
    }

    @KeepForSdk
    public void errorWithThrowable(@NonNull String message,
                                   @NonNull Throwable tr,
                                   @NonNull Object... args) {
        Log.e(debug, format(message, args), tr);
    }

    @KeepForSdk
    public void error(@NonNull String message,
                      @NonNull Object... args) {
        Log.e(debug, format(message, args));
    }

    @NonNull
    @KeepForSdk
    public String getTag() {
        return debug;
    }

    @KeepForSdk
    public void info(@NonNull String message,
                     @NonNull Object... args) {
        Log.i(debug, format(message, args));
    }

    @KeepForSdk
    public boolean isEnabled(int level) {
        // True when the given priority is at or above the threshold fixed at construction; a DEBUG
        // (3) threshold enables DEBUG and WARN but not VERBOSE (2).
        return this.level <= level;
    }

    @KeepForSdk
    public void warn(@NonNull String message,
                     @NonNull Object... args) {
        Log.w(debug, format(message, args));
    }

    @KeepForSdk
    public void wtfWithThrowable(@NonNull String message,
                                 @NonNull Throwable tr,
                                 @NonNull Object... args) {
        Log.wtf(debug, format(message, args), tr);
    }

    @KeepForSdk
    public void wtf(@NonNull Throwable tr) {
        Log.wtf(debug, tr);
    }

}
