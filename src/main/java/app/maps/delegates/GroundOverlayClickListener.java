/*
 * Declares the callback for ground overlay clicks, which receives the clicked overlay as a ground
 * overlay delegate.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import app.bridge.GroundOverlayDelegate;

// Mirrors com.google.android.gms.maps.internal.IOnGroundOverlayClickListener.
public interface GroundOverlayClickListener extends IInterface {
    void onGroundOverlayClick(GroundOverlayDelegate groundOverlay) throws RemoteException;
}
