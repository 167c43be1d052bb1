/*
 * Turns Binder transactions into calls on the camera-move-canceled listener. Code 1 calls
 * onCameraMoveCanceled and then writes a no-exception reply; every other code returns false so
 * this method does not claim it. Subclasses supply the callback.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.AbstractStub;

public abstract class OnCameraMoveCanceledListenerStub
  extends AbstractStub
  implements OnCameraMoveCanceledListener
{
  public OnCameraMoveCanceledListenerStub()
  {
    super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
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
      onCameraMoveCanceled();
      reply.writeNoException();
      bool = true;
    }
    return bool;
  }
}
