/*
 * Declares the single callback run while the camera moves, served through
 * OnCameraMoveListenerStub.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface OnCameraMoveListener
  extends IInterface
{
  public abstract void onCameraMove()
    throws RemoteException;
}
