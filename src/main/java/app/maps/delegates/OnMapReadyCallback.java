/*
 * Declares the callback that is handed a GoogleMapDelegate once getMapAsync has a map to give.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface OnMapReadyCallback
  extends IInterface
{
  public abstract void onMapReady(GoogleMapDelegate map)
    throws RemoteException;
}
