package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import app.content.ContextWrapper;
import com.google.android.gms.maps.model.LatLng;
import maps.overlay.VisibleRegion;

// Mirrors com.google.android.gms.maps.internal.IProjectionDelegate.
public interface ProjectionDelegate extends IInterface {
    /**
     * Screen points cross as wrapped binders, and map positions cross as LatLng values.
     */
    LatLng fromScreenLocation(ContextWrapper point) throws RemoteException;

    ContextWrapper toScreenLocation(LatLng latlng) throws RemoteException;

    VisibleRegion getVisibleRegion() throws RemoteException;
}
