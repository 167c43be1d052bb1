package app.push;

/**
 * Region events reported to the server; the name is also the tracked event type.
 */
public enum RegionEventType {
    BEACON_ENTRY,
    BEACON_EXIT,
    GEOFENCE_ENTRY,
    GEOFENCE_EXIT
}
