/*
 * Declares a callback for a long click on a Street View panorama, receiving the event as an a_2
 * value that its stub reads from the parcel.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.a_2;

public abstract interface OnStreetViewPanoramaLongClickListener
  extends IInterface
{
  public abstract void onStreetViewPanoramaLongClick(a_2 event)
    throws RemoteException;
}
