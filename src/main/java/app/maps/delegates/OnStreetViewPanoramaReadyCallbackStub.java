/*
 * Turns Binder transactions into onStreetViewPanoramaReady calls. Code 1 reads a strong binder,
 * resolves it to a StreetViewPanoramaDelegate, calls the callback and then writes a no-exception
 * reply. Any other code returns false and leaves the transaction unhandled here.
 */
package app.maps.delegates;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.AbstractStub;

public abstract class OnStreetViewPanoramaReadyCallbackStub
  extends AbstractStub
  implements OnStreetViewPanoramaReadyCallback
{
  public OnStreetViewPanoramaReadyCallbackStub()
  {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean bool;
    switch (code)
    {
    default: 
      bool = false;
      break;
    case 1: 
      IBinder binder = data.readStrongBinder();
      // Starts as null, so a missing binder reaches the callback as a null panorama.
      StreetViewPanoramaDelegate panorama = null;
      if (binder != null)
      {
        // A binder from this process yields the delegate object itself; otherwise it is wrapped in
        // StreetViewPanoramaDelegateProxy so calls go back over Binder.
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
        if ((iface instanceof StreetViewPanoramaDelegate)) {
          panorama = (StreetViewPanoramaDelegate)iface;
        } else {
          panorama = new StreetViewPanoramaDelegateProxy(binder);
        }
      }
      onStreetViewPanoramaReady(panorama);
      reply.writeNoException();
      bool = true;
    }
    return bool;
  }
}
