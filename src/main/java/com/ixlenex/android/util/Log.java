/*
 * Each message is built by replacing each "{}" in the format with the next argument in turn and is
 * printed under the class's simple name as the tag. The per-class static methods create a new
 * logger on every call and then use the same instance method; each level method passes only its
 * own priority to log.
 */
package com.ixlenex.android.util;

/**
 * The app's logger: SLF4J-style "{}" placeholders over android.util.Log; a trailing Throwable
 * argument is logged with its stack trace.
 */
public final class Log {
    private final String tag;

    private Log(String tag) {
        // Tags longer than 23 characters are cut to 23, the tag length that older Android versions
        // accept.
        this.tag = tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static Log getLogger(Class<?> cls) {
        return new Log(cls.getSimpleName());
    }

    public void debug(String format, Object... args) {
        log(android.util.Log.DEBUG, format, args);
    }

    public void info(String format, Object... args) {
        log(android.util.Log.INFO, format, args);
    }

    public void warn(String format, Object... args) {
        log(android.util.Log.WARN, format, args);
    }

    public void error(String format, Object... args) {
        log(android.util.Log.ERROR, format, args);
    }

    public static void debug(Class<?> cls, String format, Object... args) {
        getLogger(cls).debug(format, args);
    }

    public static void info(Class<?> cls, String format, Object... args) {
        getLogger(cls).info(format, args);
    }

    public static void warn(Class<?> cls, String format, Object... args) {
        getLogger(cls).warn(format, args);
    }

    public static void error(Class<?> cls, String format, Object... args) {
        getLogger(cls).error(format, args);
    }

    private void log(int priority, String format, Object... args) {
        // A Throwable counts only as the last argument; it is then left out of placeholder filling
        // and added as a stack trace instead.
        Throwable thrown = args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
        StringBuilder sb = new StringBuilder();
        int arg = 0, from = 0, at;
        String text = String.valueOf(format);
        // The loop stops when the placeholders or the arguments run out. For example, "a {} b {}"
        // with the arguments (1, ex) gives "a 1 b {}", then a new line and the stack trace of ex.
        while ((at = text.indexOf("{}", from)) >= 0 && arg < args.length - (thrown != null ? 1 : 0)) {
            sb.append(text, from, at).append(args[arg++]);
            from = at + 2;
        }
        sb.append(text.substring(from));
        if (thrown != null) {
            sb.append('\n').append(android.util.Log.getStackTraceString(thrown));
        }
        android.util.Log.println(priority, tag, sb.toString());
    }
}
