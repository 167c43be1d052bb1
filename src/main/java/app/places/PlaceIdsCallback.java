/*
 * A pending call that fetches several places by id in one request. Replies go through a
 * PlacesCallbackProxy wrapping this call.
 */
package app.places;

import android.os.RemoteException;

import java.util.Arrays;

import app.api.ApiClient;
import app.api.ApiDefinition;
import app.resources.PlacesCallbackProxy;

public final class PlaceIdsCallback extends PlacesCallbackProxy.PlaceCall {
   public final String[] ids;

   public PlaceIdsCallback(PlacesApiClient owner, ApiDefinition api, ApiClient apiClient, String[] ids) {
      super(api, apiClient);
      this.ids = ids;
   }

   /**
    * Arrays.asList is a view backed by ids, so changes to the array before delivery show up in the
    * request.
    */
   @Override public final void deliver(ApiDefinition.AnyClient client) throws RemoteException {
      ((PlaceDataServiceClient)client).fetchByIds(new PlacesCallbackProxy(this), Arrays.asList(this.ids));
   }
}
