package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import app.content.ContextWrapper;

// Mirrors com.google.android.gms.maps.internal.IOnMyLocationChangeListener.
public interface MyLocationChangeListener extends IInterface {
    /**
     * The location arrives as a wrapped binder, not as a parcelled value.
     */
    void onMyLocationChange(ContextWrapper location) throws RemoteException;
}
