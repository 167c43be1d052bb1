/*
 * A pending call that sends a PlaceReport to the places detection service. The outcome is returned
 * through a PlacesCallbackProxy wrapping this call.
 */
package app.places;

import android.os.RemoteException;

import com.google.android.gms.location.places.PlaceReport;

import app.api.ApiClient;
import app.api.ApiDefinition;
import app.resources.PlacesCallbackProxy;

public final class PlaceReportCallback extends PlacesCallbackProxy.ReportCall {
   public final PlaceReport placeReport;

   public PlaceReportCallback(PlaceDetectionApiClient owner, ApiDefinition api, ApiClient apiClient, PlaceReport placeReport) {
      super(api, apiClient);
      this.placeReport = placeReport;
   }

   /**
    * The supplied client must be a PlacesServiceClient for the cast to succeed.
    */
   @Override public final void deliver(ApiDefinition.AnyClient client) throws RemoteException {
      ((PlacesServiceClient)client).reportPlace(new PlacesCallbackProxy(this), this.placeReport);
   }
}
