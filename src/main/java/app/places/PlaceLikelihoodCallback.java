/*
 * A pending call that asks the places detection service for place likelihoods for a given query.
 * Replies go through a PlacesCallbackProxy around this call.
 */
package app.places;

import android.os.RemoteException;

import app.api.ApiClient;
import app.api.ApiDefinition;
import app.resources.LikelihoodQuery;
import app.resources.PlacesCallbackProxy;

public final class PlaceLikelihoodCallback extends PlacesCallbackProxy.LikelihoodCall {
   public final LikelihoodQuery placeLikelihood;

   public PlaceLikelihoodCallback(PlaceDetectionApiClient owner, ApiDefinition api, ApiClient apiClient, LikelihoodQuery placeLikelihood) {
      super(api, apiClient);
      this.placeLikelihood = placeLikelihood;
   }

   /**
    * Unlike the data calls, this one requires a PlacesServiceClient; a different client type
    * throws ClassCastException.
    */
   @Override public final void deliver(ApiDefinition.AnyClient client) throws RemoteException {
      ((PlacesServiceClient)client).requestLikelihoods(new PlacesCallbackProxy(this), this.placeLikelihood);
   }
}
