/*
 * Declares the callback for location updates. The new location is passed opaquely inside an object
 * wrapper, not as a parcelled value.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

// Mirrors com.google.android.gms.maps.internal.IOnMyLocationChangeListener.
public interface MyLocationChangeListener extends IInterface {
    void onMyLocationChange(IObjectWrapper location) throws RemoteException;
}
