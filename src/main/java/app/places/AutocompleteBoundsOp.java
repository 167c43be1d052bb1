/*
 * Holds one autocomplete query together with its bounds, priority value and filter, and sends them
 * to the places service through the client it is given when run. The constructor only stores its
 * arguments. execute reads them back and passes a new PlacesResultStub, wrapped around this
 * operation, as the reply target.
 */
package app.places;

import android.os.RemoteException;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import api.Api;
import api.GoogleApiClient;
import resources.PlacesResultStub;

public final class AutocompleteBoundsOp extends PlacesResultStub.Operation {

    public final String query;
    public final LatLngBounds bounds;
    public final int priority;
    public final AutocompleteFilter filter;

    public AutocompleteBoundsOp(PlacesApiClient placesApiClient, Api clientApiConfig, GoogleApiClient host, String query, LatLngBounds bounds, int priority, AutocompleteFilter filter) {
        super(clientApiConfig, host);
        this.query = query;
        this.bounds = bounds;
        this.priority = priority;
        this.filter = filter;
    }

    /**
     * The client must be a PlacesServiceClient, since the cast throws ClassCastException for any
     * other client type.
     */
    @Override
    public final void execute(Api.AnyClient client) throws RemoteException {
        ((PlacesServiceClient) client).requestAutocomplete(new PlacesResultStub(this), this.query, this.bounds, this.priority, this.filter);
    }
}
