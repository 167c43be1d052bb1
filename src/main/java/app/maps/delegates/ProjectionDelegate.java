/*
 * Declares conversions between geographic coordinates and screen points, with screen points
 * carried as object wrappers. It also offers a query for the currently visible region.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

// Mirrors com.google.android.gms.maps.internal.IProjectionDelegate.
public interface ProjectionDelegate extends IInterface {
    LatLng fromScreenLocation(IObjectWrapper point) throws RemoteException;

    IObjectWrapper toScreenLocation(LatLng latlng) throws RemoteException;

    VisibleRegion getVisibleRegion() throws RemoteException;
}
