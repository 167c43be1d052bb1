/*
 * Deprecated Task-based client for the places API. Each method calls Places.PLACES_API with this
 * client's handle and passes the pending result to TaskUtils.toTask, paired with a new response
 * object of the matching type. Two methods cast PLACES_API to PlacesApiClient to reach its
 * variants with an extra int argument or photo dimensions, so they depend on it being that type.
 * The shorter methods fill in defaults: 1 for the prediction int, and the metadata's maximum size
 * for photos.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import api.ApiClient;
import app.places.PlacesApiClient;
import app.signin.internal.TaskUtils;
import tasks.Task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
public class PlacesClient extends ApiClient<PlacesOptions> {

    public PlacesClient(@NonNull Context context, @NonNull PlacesOptions placesoptions) {
        // The two constructors bind the same API and options and differ only in whether they take
        // a Context or an Activity.
        super(context, Places.API, placesoptions, new com.google.android.gms.common.api.internal.b_2());
    }

    public PlacesClient(@NonNull Activity activity, @NonNull PlacesOptions placesoptions) {
        super(activity, Places.API, placesoptions, new com.google.android.gms.common.api.internal.b_2());
    }

    @Deprecated
    public Task<PlaceResult> findCurrentPlace(@NonNull PlaceEntity placeentity) {
        // A new PlaceResult is created for each call, so no response object is shared between
        // tasks.
        return TaskUtils.toTask(Places.PLACES_API.getPlacesByEntity(getClientHandle(), placeentity), new PlaceResult());
    }

    public Task<DeprecatedPlaceResult> findAutocompletePredictions(@Nullable String query, @Nullable LatLngBounds curbounds, @Nullable AutocompleteFilter autocompletefilter) {
        // Passes 1 as the int argument, the same value as ModeFlags.DEFAULT_MODE.
        return findAutocompletePredictionsWithBounds(query, curbounds, 1, autocompletefilter);
    }

    public Task<DeprecatedPlaceResult> findAutocompletePredictionsWithBounds(@Nullable String query, @Nullable LatLngBounds curbounds, int i, @Nullable AutocompleteFilter autocompletefilter) {
        // Throws ClassCastException if PLACES_API is not a PlacesApiClient.
        return TaskUtils.toTask(((PlacesApiClient) Places.PLACES_API).getAutocompletePredictionsWithLimit(getClientHandle(), query, curbounds, i, autocompletefilter), new DeprecatedPlaceResult());
    }

    public Task<PlaceResult> fetchPlacesByIds(@NonNull String... res) {
        return TaskUtils.toTask(Places.PLACES_API.getPlacesByIds(getClientHandle(), res), new PlaceResult());
    }

    public Task<FetchPlaceResult> fetchPlace(@NonNull String s) {
        // Wraps the single-place lookup in a Task and pairs it with a new FetchPlaceResult.
        return TaskUtils.toTask(Places.PLACES_API.getPlaceById(getClientHandle(), s), new FetchPlaceResult());
    }

    /**
     * Width and height are annotated to be at least 1. This method also needs the PlacesApiClient
     * cast.
     */
    public Task<PhotoResult> fetchPhotoWithDimensions(@NonNull PhotoMetadata metadata, @IntRange(from = 1L) int i, @IntRange(from = 1L) int j) {
        return TaskUtils.toTask(((PlacesApiClient) Places.PLACES_API).getPhotoWithDimensions(getClientHandle(), metadata, i, j), new PhotoResult());
    }

    public Task<PhotoResult> fetchPhoto(@NonNull PhotoMetadata metadata) {
        // Requests the photo at the metadata's own maximum size. For example, a maximum of 1600 by
        // 1200 yields a request for 1600 by 1200.
        return fetchPhotoWithDimensions(metadata, metadata.getMaxWidth(), metadata.getMaxHeight());
    }

    /**
     * Source-retained annotation holding the int values 1 and 2, so it is not present at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeFlags {
        int DEFAULT_MODE = 1;
        int ALTERNATE_MODE = 2;
    }

}
