/*
 * Implements PlacesService over a remote binder. Every method follows the same pattern: obtain a
 * Parcel, write strings, ints and lists directly with Parcel methods, hand objects, the header and
 * then the callback to d3_2 in argument order, and dispatch under its own int code. Nothing is
 * read back, so results reach the caller only through the callback passed in.
 */
package app.places;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.places.b1_2;
import com.google.android.gms.internal.places.d3_2;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import resources.PhotoRequest;

/**
 * Proxy for the server interface which handles place ops.
 */
public final class PlacesServiceProxy extends b1_2 implements PlacesService {

    public PlacesServiceProxy(IBinder binder) {
        // The descriptor names the remote interface that this binder is expected to implement.
        super(binder, "com.google.android.gms.location.places.internal.IGooglePlacesService");
    }

    @Override
    public final void requestCurrentPlaces(String accountName, int offset, int limit, int requestTag, RequestHeader header, PlaceCallback listener) throws RemoteException {
        Parcel obtain = P3();
        // The order of writes into the Parcel is the call's layout. The receiving side reads the
        // Parcel sequentially, so moving a write changes which value it sees in each position.
        obtain.writeString(accountName);
        obtain.writeInt(offset);
        obtain.writeInt(limit);
        obtain.writeInt(requestTag);
        d3_2.c(obtain, header);
        d3_2.b(obtain, listener);
        E8(20, obtain);
    }

    @Override
    public final void requestAutocomplete(String query, LatLngBounds bounds, int tag, AutocompleteFilter filter, RequestHeader header, PlaceResultCallback2 callback) throws RemoteException {
        Parcel obtain = P3();
        obtain.writeString(query);
        d3_2.c(obtain, bounds);
        // This int is the autocomplete priority from PlacesService, named tag in this method.
        obtain.writeInt(tag);
        d3_2.c(obtain, filter);
        d3_2.c(obtain, header);
        d3_2.b(obtain, callback);
        E8(28, obtain);
    }

    @Override
    public final void requestPlacesByIds(List<String> placeIds, RequestHeader header, PlaceResultCallback2 callback) throws RemoteException {
        Parcel obtain = P3();
        // The ids are sent as a Parcel string list, and Parcel.writeStringList writes a null list
        // as a null marker.
        obtain.writeStringList(placeIds);
        d3_2.c(obtain, header);
        d3_2.b(obtain, callback);
        E8(17, obtain);
    }

    @Override
    public final void requestPlacePhotos(PhotoRequest photoRequest, RequestHeader header, PlaceResultCallback2 callback) throws RemoteException {
        Parcel obtain = P3();
        d3_2.c(obtain, photoRequest);
        d3_2.c(obtain, header);
        d3_2.b(obtain, callback);
        E8(14, obtain);
    }

    @Override
    public final void requestPlaceInfo(String id, RequestHeader header, PlaceCallback callback) throws RemoteException {
        Parcel obtain = P3();
        obtain.writeString(id);
        d3_2.c(obtain, header);
        d3_2.b(obtain, callback);
        // Each method uses its own dispatch code: 20, 28, 17, 14 and 19, in declaration order.
        E8(19, obtain);
    }

}
