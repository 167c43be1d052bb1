/*
 * A stand-in for the constants of the Talvivel deep-link attribution SDK, which can't be had.
 * Written from its caller, helpers.QueryStringBuilder.
 */
package com.talvivel.android;

public final class Constants {
    private Constants() {
    }

    public enum LOG_LEVEL {
        ERROR
    }
}
