/*
 * Turns Binder transactions into Street View click callbacks for an
 * OnStreetViewPanoramaClickListener. Code 1 carries one parcelled a_2 value passed to
 * onStreetViewPanoramaClick, and any other code returns false.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.a_2;

import mapsinternal.AbstractStub;
import mapsinternal.ParcelHelper;

public abstract class StreetViewPanoramaClickListenerStub
  extends AbstractStub
  implements OnStreetViewPanoramaClickListener
{
  public StreetViewPanoramaClickListenerStub()
  {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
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
      // The a_2 value is rebuilt with a_2.CREATOR first, and the no-exception reply is written
      // only after the listener returns normally.
      onStreetViewPanoramaClick(ParcelHelper.readParcelable(data, a_2.CREATOR));
      reply.writeNoException();
      bool = true;
    }
    return bool;
  }
}
