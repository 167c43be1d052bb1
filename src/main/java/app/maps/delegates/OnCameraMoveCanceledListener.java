/*
 * Declares the single callback run when a camera move is canceled, served through
 * OnCameraMoveCanceledListenerStub.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface OnCameraMoveCanceledListener
  extends IInterface
{
  public abstract void onCameraMoveCanceled()
    throws RemoteException;
}
