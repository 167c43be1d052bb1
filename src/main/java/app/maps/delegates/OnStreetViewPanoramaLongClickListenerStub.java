/*
 * Turns Binder transactions into Street View long-click callbacks. Code 1 carries one parcelled
 * a_2 value that is passed to onStreetViewPanoramaLongClick, and any other code returns false.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.a_2;

import mapsinternal.AbstractStub;
import mapsinternal.ParcelHelper;

public abstract class OnStreetViewPanoramaLongClickListenerStub
  extends AbstractStub
  implements OnStreetViewPanoramaLongClickListener
{
  public OnStreetViewPanoramaLongClickListenerStub()
  {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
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
      // The a_2 value is rebuilt with a_2.CREATOR before the listener runs, and the no-exception
      // reply follows only if it returns normally.
      onStreetViewPanoramaLongClick(ParcelHelper.readParcelable(data, a_2.CREATOR));
      reply.writeNoException();
      bool = true;
    }
    return bool;
  }
}
