/*
 * Pairs an event name with a parameter map; the name-only constructor leaves params null, so
 * getParams may return null.
 */
package app.measurement;

import java.util.Map;

public final class EventParams {
    public Map params;
    public final String name;

    public EventParams(String str) {
        this.name = str;
    }

    public EventParams(String str, Map map) {
        this.name = str;
        this.params = map;
    }

    public final String getName() {
        return this.name;
    }

    public final Map getParams() {
        return this.params;
    }
}
