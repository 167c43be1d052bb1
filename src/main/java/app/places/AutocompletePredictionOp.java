/*
 * Holds an autocomplete query, its bounds and its filter, and on execute forwards them to the
 * places service with the int argument fixed at 1. AutocompleteBoundsOp passes a caller value in
 * that position instead. Results come back through a new PlacesResultStub built around this
 * operation.
 */
package app.places;

import android.os.RemoteException;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import api.Api;
import api.GoogleApiClient;
import resources.PlacesResultStub;

public final class AutocompletePredictionOp extends PlacesResultStub.Operation {

    public final String query;
    public final LatLngBounds bounds;
    public final AutocompleteFilter filter;

    public AutocompletePredictionOp(PlacesApiClient placesApiClient, Api clientApiConfig, GoogleApiClient host, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        super(clientApiConfig, host);
        this.query = query;
        this.bounds = bounds;
        this.filter = filter;
    }

    /**
     * Casts the client to PlacesServiceClient, so any other client type throws ClassCastException
     * here.
     */
    @Override
    public final void execute(Api.AnyClient client) throws RemoteException {
        ((PlacesServiceClient) client).requestAutocomplete(new PlacesResultStub(this), this.query, this.bounds, 1, this.filter);
    }
}
