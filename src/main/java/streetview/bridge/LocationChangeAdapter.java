/*
 * Forwards location change events from the delegate stub to a LocationChangeListener, wrapping
 * each LocationChangeDelegate in a LocationChange object first.
 */
package streetview.bridge;

import app.maps.delegates.LocationChangeListenerStub;
import mapdelegates.LocationChangeDelegate;
import maps.overlay.LocationChange;

public final class LocationChangeAdapter extends LocationChangeListenerStub {
    public final StreetViewCallbacks.LocationChangeListener locationListener;

    public LocationChangeAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.LocationChangeListener listener) {
        this.locationListener = listener;
    }

    @Override
    public final void onLocationChange(LocationChangeDelegate locationDelegate) {
        // A new LocationChange is built for every event, so the listener never receives the same
        // instance twice, even for one delegate.
        this.locationListener.onLocationChange(new LocationChange(locationDelegate));
    }
}
