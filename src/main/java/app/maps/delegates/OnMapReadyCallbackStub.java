/*
 * Turns Binder transactions into onMapReady calls. Code 1 reads a strong binder, resolves it to a
 * GoogleMapDelegate and passes it on, then writes a no-exception reply; any other code returns
 * false.
 */
package app.maps.delegates;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.AbstractStub;

public abstract class OnMapReadyCallbackStub
  extends AbstractStub
  implements OnMapReadyCallback
{
  public OnMapReadyCallbackStub()
  {
    super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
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
      // Starts as null, so a missing binder reaches onMapReady as a null map.
      GoogleMapDelegate map = null;
      if (binder != null)
      {
        // A binder from this process yields the delegate object itself; otherwise the binder is
        // wrapped in GoogleMapDelegateProxy so calls go back over Binder.
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        if ((iface instanceof GoogleMapDelegate)) {
          map = (GoogleMapDelegate)iface;
        } else {
          map = new GoogleMapDelegateProxy(binder);
        }
      }
      onMapReady(map);
      reply.writeNoException();
      bool = true;
    }
    return bool;
  }
}
