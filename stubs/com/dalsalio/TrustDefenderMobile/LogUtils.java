/*
 * A stand-in for the logging helper of the DalsaLio (TrustDefender-style) profiling SDK, which
 * can't be had. Written from its caller, HttpTransport.
 */
package com.dalsalio.TrustDefenderMobile;

public final class LogUtils {
    /** Android log tags are at most 23 characters. */
    private static final int MAX_TAG = 23;

    private LogUtils() {
    }

    /** The log tag for a class: its simple name, cut to the length that Android allows. */
    public static String tagFor(Class<?> clazz) {
        String name = clazz.getSimpleName();
        return name.length() > MAX_TAG ? name.substring(0, MAX_TAG) : name;
    }
}
