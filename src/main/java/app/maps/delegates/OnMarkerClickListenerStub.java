/*
 * Turns Binder transactions into marker click callbacks. Code 1 converts the incoming binder with
 * MarkerDelegateFactory.asInterface, calls onMarkerClick and returns its boolean in the reply; any
 * other code returns false.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.AbstractStub;
import mapsinternal.MarkerDelegateFactory;
import mapsinternal.ParcelHelper;

public abstract class OnMarkerClickListenerStub
  extends AbstractStub
  implements OnMarkerClickListener
{
  public OnMarkerClickListenerStub()
  {
    super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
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
      boolean bool2 = onMarkerClick(MarkerDelegateFactory.asInterface(data.readStrongBinder()));
      // The no-exception marker goes first and the boolean after it, the order in which the caller
      // reads the reply.
      reply.writeNoException();
      ParcelHelper.writeBoolean(reply, bool2);
      bool = true;
    }
    return bool;
  }
}
