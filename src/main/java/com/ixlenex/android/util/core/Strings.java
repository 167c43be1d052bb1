/*
 * Null-or-blank check: because of the trim, a string of only whitespace also counts as empty.
 */
package com.ixlenex.android.util.core;

public class Strings {
    private Strings() {
        //nope
    }
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.trim().isEmpty();
    }
}
