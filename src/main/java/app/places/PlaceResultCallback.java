/*
 * A pending call that sends a PlacePayload request to the place data service. Replies return
 * through a PlacesCallbackProxy around this call.
 */
package app.places;

import android.os.RemoteException;

import app.api.ApiClient;
import app.api.ApiDefinition;
import app.resources.PlacePayload;
import app.resources.PlacesCallbackProxy;

public final class PlaceResultCallback extends PlacesCallbackProxy.PlaceCall {
   public final PlacePayload payload;

   public PlaceResultCallback(PlacesApiClient owner, ApiDefinition api, ApiClient apiClient, PlacePayload payload) {
      super(api, apiClient);
      this.payload = payload;
   }

   /**
    * The client must be a PlaceDataServiceClient, or the cast throws ClassCastException.
    */
   @Override public final void deliver(ApiDefinition.AnyClient client) throws RemoteException {
      ((PlaceDataServiceClient)client).requestWithPayload(new PlacesCallbackProxy(this), this.payload);
   }
}
