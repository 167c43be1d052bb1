/*
 * Forwards panorama link events from the delegate stub to a LinkClickListener, wrapping each
 * PanoramaLinkDelegate in a PanoramaLink before calling onLinkClick.
 */
package streetview.bridge;

import app.maps.delegates.PanoramaLinkListenerStub;
import mapdelegates.PanoramaLinkDelegate;
import maps.overlay.PanoramaLink;

public final class PanoramaLinkAdapter extends PanoramaLinkListenerStub {
    public final StreetViewCallbacks.LinkClickListener linkListener;

    public PanoramaLinkAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.LinkClickListener listener) {
        this.linkListener = listener;
    }

    @Override
    public final void onPanoramaLink(PanoramaLinkDelegate linkDelegate) {
        this.linkListener.onLinkClick(new PanoramaLink(linkDelegate));
    }
}
