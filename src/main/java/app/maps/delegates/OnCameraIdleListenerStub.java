/*
 * Receives Binder transactions for the camera-idle listener. Code 1 calls onCameraIdle and writes
 * a no-exception reply; any other code returns false, leaving the transaction unhandled here.
 * Subclasses supply onCameraIdle.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.AbstractStub;

public abstract class OnCameraIdleListenerStub
  extends AbstractStub
  implements OnCameraIdleListener
{
  public OnCameraIdleListenerStub()
  {
    super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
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
      onCameraIdle();
      reply.writeNoException();
      bool = true;
    }
    return bool;
  }
}
