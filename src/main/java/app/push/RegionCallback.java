/*
 * Receives a region request's network result with its region id, event type and error.
 */
package app.push;

public interface RegionCallback {
    void onRegionResponse (NetworkResult result, String regionId,
                           RegionEventType type, ErrorCode error);
}
