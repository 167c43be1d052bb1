/*
 * Extends the context wrapper API with asynchronous map delivery through a ready callback.
 */
package app.maps.delegates;

import app.content.ContextWrapperApi;
import streetview.bridge.MapReadyCallback;

public interface MapViewApi extends ContextWrapperApi {

    void getMapAsync(MapReadyCallback callback);
}
