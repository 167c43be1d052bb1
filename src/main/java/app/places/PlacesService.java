/*
 * Declares the five place-lookup calls of the remote places service. Each one takes a
 * RequestHeader and reports back through a callback object instead of returning data.
 */
package app.places;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import resources.PhotoRequest;

/**
 * Interface for the service that handles places ops.
 */
public interface PlacesService extends IInterface {

    void requestCurrentPlaces(String accountName, int offset, int limit, int requestTag, RequestHeader header, PlaceCallback listener) throws RemoteException;

    /**
     * The priority int is supplied by the autocomplete operations: AutocompleteBoundsOp passes a
     * caller-chosen value and AutocompletePredictionOp passes the constant 1.
     */
    void requestAutocomplete(String query, LatLngBounds bounds, int priority, AutocompleteFilter filter, RequestHeader header, PlaceResultCallback2 callback) throws RemoteException;

    void requestPlacesByIds(List<String> placeIds, RequestHeader request, PlaceResultCallback2 callback) throws RemoteException;

    void requestPlacePhotos(PhotoRequest photoReference, RequestHeader requestHeader, PlaceResultCallback2 callback) throws RemoteException;

    /**
     * Like requestCurrentPlaces, this call replies through PlaceCallback rather than
     * PlaceResultCallback2.
     */
    void requestPlaceInfo(String id, RequestHeader request, PlaceCallback callback) throws RemoteException;

}
