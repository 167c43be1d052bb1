/*
 * Stand-in for com.google.android.gms.location.places.Places (play-services-places, not served by
 * Maven Central), written from PlaceAutocompleteAdapter: GeoDataApi for address suggestions. The
 * Places service is not reachable from this build (the client that MainActivity builds with
 * app.resources.Places.API never connects), so a query is answered with a failed status.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

public final class Places {

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
                String query, LatLngBounds bounds, AutocompleteFilter filter) {
            Status status = new Status(CommonStatusCodes.API_NOT_CONNECTED, "The Places service is not available");
            return PendingResults.immediateFailedResult(new AutocompletePredictionBuffer(status), client);
        }
    };

    private Places() {
    }
}
