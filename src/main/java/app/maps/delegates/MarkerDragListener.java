/*
 * Declares the callback for the three phases of a marker drag (start, in-progress movement and
 * end), each receiving the dragged marker as a delegate.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import app.bridge.MarkerDelegate;

// Mirrors com.google.android.gms.maps.internal.IOnMarkerDragListener.
public interface MarkerDragListener extends IInterface {
    void onMarkerDragStart(MarkerDelegate marker) throws RemoteException;

    void onMarkerDragEnd(MarkerDelegate marker) throws RemoteException;

    void onMarkerDrag(MarkerDelegate marker) throws RemoteException;
}
