/*
 * Deprecated asynchronous places API. It offers lookups by one id, by several ids or by a
 * PlaceEntity, and autocomplete predictions for a query. Each call returns a PendingResult tied to
 * the ClientHandle passed in.
 */
package app.resources;

import androidx.annotation.NonNull;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import api.ClientHandle;
import api.PendingResult;
import nullness.MaybeNull;

@Deprecated
public interface PlacesApi {

    PendingResult<SinglePlaceResult> getPlaceById(@NonNull ClientHandle clienthandle, @NonNull String s);

    @Deprecated
    PendingResult<PlaceBuffer> getPlacesByEntity(@NonNull ClientHandle clienthandle, @NonNull PlaceEntity placeentity);

    /**
     * Takes any number of ids as varargs. All the matches come back in one PlaceBuffer.
     */
    PendingResult<PlaceBuffer> getPlacesByIds(@NonNull ClientHandle clienthandle, @NonNull String... res);

    /**
     * The query, bounds and filter may each be null. The result is a DeprecatedPlaceBuffer rather
     * than a PlaceBuffer.
     */
    PendingResult<DeprecatedPlaceBuffer> getAutocompletePredictions(@NonNull ClientHandle clienthandle, @MaybeNull String query, @MaybeNull LatLngBounds curbounds, @MaybeNull AutocompleteFilter autocompletefilter);
}
