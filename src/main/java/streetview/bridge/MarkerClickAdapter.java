/*
 * Forwards circle click events from the delegate stub to a MarkerClickListener, wrapping each
 * CircleDelegate in a Circle before calling onMarkerClick.
 */
package streetview.bridge;

import app.maps.delegates.CircleClickListenerStub;
import mapdelegates.CircleDelegate;
import maps.overlay.Circle;

public final class MarkerClickAdapter extends CircleClickListenerStub {
    public final StreetViewCallbacks.MarkerClickListener markerListener;

    public MarkerClickAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.MarkerClickListener listener) {
        this.markerListener = listener;
    }

    @Override
    public final void onCircleClick(CircleDelegate circleDelegate) {
        this.markerListener.onMarkerClick(new Circle(circleDelegate));
    }
}
