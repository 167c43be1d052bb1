/*
 * Forwards two kinds of delegate events to a PanoramaStateListener: a state change, whose
 * PanoramaStateDelegate is wrapped in a new PanoramaState, and a reset, which is passed through
 * with no data.
 */
package streetview.bridge;

import app.maps.delegates.PanoramaStateListenerStub;
import mapdelegates.PanoramaStateDelegate;
import maps.overlay.PanoramaState;

public final class PanoramaStateAdapter extends PanoramaStateListenerStub {
    public final StreetViewCallbacks.PanoramaStateListener stateListener;

    public PanoramaStateAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public final void onStateChanged(PanoramaStateDelegate stateDelegate) {
        this.stateListener.onStateChanged(new PanoramaState(stateDelegate));
    }

    @Override
    public final void onStateReset() {
        // The reset event carries no delegate, so nothing is wrapped and the listener is called
        // directly.
        this.stateListener.onStateReset();
    }
}
