/*
 * Callback receiving a key and its value, both as strings.
 */
package app.push;

public interface KeyValueCallback {
    void accept(String key, String value);
}
