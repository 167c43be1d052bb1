/*
 * Declares the callback for taps on the my-location button. Its boolean result is sent back to the
 * caller in the reply.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

// Mirrors com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener.
public interface MyLocationButtonClickListener extends IInterface {
    boolean onMyLocationButtonClick() throws RemoteException;
}
