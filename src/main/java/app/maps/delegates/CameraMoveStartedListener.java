/*
 * Declares the callback invoked across Binder when the map camera starts moving, passing an
 * integer reason code.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

// Mirrors com.google.android.gms.maps.internal.IOnCameraMoveStartedListener.
public interface CameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int reason) throws RemoteException;
}
