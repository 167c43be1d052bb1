/*
 * Declares a callback that receives the LatLng of a long click on the map;
 * GoogleMapDelegate.setOnMapLongClickListener registers it.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public abstract interface OnMapLongClickListener
  extends IInterface
{
  public abstract void onMapLongClick(LatLng latLng)
    throws RemoteException;
}
