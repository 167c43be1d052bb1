/*
 * Declares a location source that the map activates with a listener and later deactivates. It also
 * provides a Binder stub that turns incoming transactions into those two calls: code 1 unpacks the
 * listener binder and calls activate, and code 2 calls deactivate.
 * GoogleMapDelegate.setLocationSource accepts an implementation.
 */
package app.maps.delegates;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.AbstractStub;

public abstract interface LocationSourceDelegate
  extends IInterface
{
  public abstract void activate(OnLocationChangeListener listener)
    throws RemoteException;
  
  public abstract void deactivate()
    throws RemoteException;
  
  public static abstract class LocationSourceDelegateStub
    extends AbstractStub
    implements LocationSourceDelegate
  {
    public LocationSourceDelegateStub()
    {
      super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
    }
    
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean bool = false;
      switch (code)
      {
      // Any other code returns false, so this method does not claim the transaction.
      default: 
        bool = false;
        break;
      case 1: 
        IBinder binder = data.readStrongBinder();
        OnLocationChangeListener listener;
        // A null binder is passed on as a null listener rather than rejected.
        if (binder == null) {
          listener = null;
        } else {
          // A binder from this process yields the listener object itself; otherwise the instanceof
          // test fails and the binder is wrapped in a proxy that forwards calls over Binder.
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
          if ((iface instanceof OnLocationChangeListener)) {
            listener = (OnLocationChangeListener)iface;
          } else {
            listener = new OnLocationChangeListenerProxy(binder);
          }
        }
        activate(listener);
        // The no-exception marker is written only after activate returns normally.
        reply.writeNoException();
        bool = true;
        break;
      case 2: 
        deactivate();
        reply.writeNoException();
        bool = true;
      }
      return bool;
    }
  }
}
