/*
 * Turns Binder transactions into long-click callbacks. Code 1 carries one parcelled LatLng that is
 * passed to onMapLongClick, and any other code returns false.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import mapsinternal.AbstractStub;
import mapsinternal.ParcelHelper;

public abstract class OnMapLongClickListenerStub
  extends AbstractStub
  implements OnMapLongClickListener
{
  public OnMapLongClickListenerStub()
  {
    super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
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
      // The LatLng is rebuilt from the data parcel with LatLng.CREATOR before the listener runs,
      // and the reply is written only if it returns normally.
      onMapLongClick(ParcelHelper.readParcelable(data, LatLng.CREATOR));
      reply.writeNoException();
      bool = true;
    }
    return bool;
  }
}
