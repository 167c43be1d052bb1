/*
 * Options with no state; the Config constructor ignores its argument.
 */
package app.resource;

public final class DefaultSettings implements Options {

    public DefaultSettings() {
    }

    public DefaultSettings(Config config) {
    }
}
