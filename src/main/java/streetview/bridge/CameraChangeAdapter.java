/*
 * Forwards ground overlay click events from the delegate stub to a CameraChangeListener, wrapping
 * each GroundOverlayDelegate in a GroundOverlay before the call.
 */
package streetview.bridge;

import app.maps.delegates.GroundOverlayClickListenerStub;
import mapdelegates.GroundOverlayDelegate;
import maps.overlay.GroundOverlay;

public final class CameraChangeAdapter extends GroundOverlayClickListenerStub {
    public final StreetViewCallbacks.CameraChangeListener cameraListener;

    public CameraChangeAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.CameraChangeListener listener) {
        this.cameraListener = listener;
    }

    @Override
    public final void onGroundOverlayClick(GroundOverlayDelegate overlayDelegate) {
        // A fresh GroundOverlay is built for every event, so the listener never receives the same
        // instance twice.
        this.cameraListener.onCameraChange(new GroundOverlay(overlayDelegate));
    }
}
