/*
 * A pending call that, once a connected client is supplied, asks the place data service for nearby
 * places. It passes the query text and three integer limits, and results come back through a
 * PlaceCallbackAdapter that wraps this call.
 */
package app.places;

import android.os.RemoteException;

import app.api.ApiClient;
import app.api.ApiDefinition;
import app.resources.AbstractPredictionCallback;
import app.resources.PlaceCallbackAdapter;

public final class NearbyQueryCallback extends AbstractPredictionCallback {
    public final String query;
    public final int maxResults;
    public final int radius;
    public final int limit;

    public NearbyQueryCallback(PlacesApiClient owner, ApiDefinition api, ApiClient apiClient, String query, int maxResults, int cutoff, int limit) {
        super(api, apiClient);
        this.query = query;
        this.maxResults = maxResults;
        // The cutoff argument is stored as radius and sent in the third integer position.
        this.radius = cutoff;
        this.limit = limit;
    }

    /**
     * The client must be a PlaceDataServiceClient, or the cast throws ClassCastException.
     */
    @Override
    public final void deliver(ApiDefinition.AnyClient client) throws RemoteException {
        ((PlaceDataServiceClient)client).queryNearby(new PlaceCallbackAdapter(this), this.query, this.maxResults, this.radius, this.limit);
    }
}
