/*
 * Declares the callback that receives a StreetViewPanoramaDelegate once the panorama is ready.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface OnStreetViewPanoramaReadyCallback
  extends IInterface
{
  public abstract void onStreetViewPanoramaReady(StreetViewPanoramaDelegate panorama)
    throws RemoteException;
}
