/*
 * A pending call that fetches a single place by its id from the place data service. The result is
 * routed back through a PlaceCallbackAdapter around this call.
 */
package app.places;

import android.os.RemoteException;

import app.api.ApiClient;
import app.api.ApiDefinition;
import app.resources.AbstractPlaceCallback;
import app.resources.PlaceCallbackAdapter;

public final class PlaceIdCallback extends AbstractPlaceCallback {
    public final String id;

    public PlaceIdCallback(PlacesApiClient owner, ApiDefinition api, ApiClient apiClient, String id) {
        super(api, apiClient);
        this.id = id;
    }

    /**
     * Works only with a PlaceDataServiceClient; any other client type fails the cast.
     */
    @Override
    public final void deliver(ApiDefinition.AnyClient client) throws RemoteException {
        ((PlaceDataServiceClient)client).fetchById(new PlaceCallbackAdapter(this), this.id);
    }
}
