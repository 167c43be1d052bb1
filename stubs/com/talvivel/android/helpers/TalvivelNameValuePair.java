/*
 * A stand-in for the name-value pair of the Talvivel deep-link attribution SDK, which can't be
 * had. Written from its caller, helpers.QueryStringBuilder.
 */
package com.talvivel.android.helpers;

public class TalvivelNameValuePair {
    private final String key;
    private final String value;

    public TalvivelNameValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
