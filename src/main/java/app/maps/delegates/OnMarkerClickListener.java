/*
 * Declares a marker click callback whose boolean result is sent back to the caller in the reply
 * parcel by its stub.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import mapsinternal.MarkerDelegate;

public abstract interface OnMarkerClickListener
  extends IInterface
{
  public abstract boolean onMarkerClick(MarkerDelegate marker)
    throws RemoteException;
}
