/*
 * Mutable pair that ties a string key to an EventHandler; the setters replace either field with no
 * null checks.
 */
package com.dalsalio.TrustDefenderMobile;

public class KeyValuePair {
    public String key;
    public EventHandler value;

    public KeyValuePair(String str, EventHandler eventHandler) {
        this.key = str;
        this.value = eventHandler;
    }

    public String getKey() {
        return this.key;
    }

    public EventHandler getValue() {
        return this.value;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setValue(EventHandler eventHandler) {
        this.value = eventHandler;
    }
}
