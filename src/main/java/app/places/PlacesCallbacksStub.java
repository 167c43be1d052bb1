/*
 * Receives places callbacks over Binder and dispatches each transaction code to one abstract
 * handler. Before dispatching, it hands the parcel to a helper together with DataHolder.CREATOR,
 * or Status.CREATOR for code 4. Subclasses implement the five handlers.
 */
package app.places;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.places.a0_2;
import com.google.android.gms.internal.places.d3_2;

public abstract class PlacesCallbacksStub extends a0_2 implements IPlacesCallbacks {
   public PlacesCallbacksStub() {
      // The descriptor must match the remote interface name, or Binder will not route calls here.
      super("com.google.android.gms.location.places.internal.IPlacesCallbacks");
   }

   /**
    * Returns true for codes 1 to 5 and false for any other code, so the base class can treat it as
    * unhandled.
    */
   @Override public final boolean P3(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1:
         this.onPlacesLoaded(d3_2.a(data, DataHolder.CREATOR));
         break;
      case 2:
         this.onPredictionsLoaded(d3_2.a(data, DataHolder.CREATOR));
         break;
      case 3:
         this.onUserDataLoaded(d3_2.a(data, DataHolder.CREATOR));
         break;
      case 4:
         // This is the only code whose payload is a Status rather than a DataHolder.
         this.onStatusReceived(d3_2.a(data, Status.CREATOR));
         break;
      case 5:
         this.onDetailsLoaded(d3_2.a(data, DataHolder.CREATOR));
         break;
      default:
         return false;
      }

      return true;
   }
}
