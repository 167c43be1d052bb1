/*
 * Implements PlaceDetectionService on top of a remote binder. Each method packs its arguments into
 * a Parcel in declaration order and dispatches it with its own int code, 6 or 7. No reply is read
 * here, so results reach the caller only through the callback, which is written last.
 */
package app.places;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.places.b1_2;
import com.google.android.gms.internal.places.d3_2;
import com.google.android.gms.location.places.PlaceReport;

import resources.PlaceRequest;

/**
 * Proxy for the server interface which handles place detection ops.
 */
public final class PlaceDetectionServiceProxy extends b1_2 implements PlaceDetectionService {

    public PlaceDetectionServiceProxy(IBinder binder) {
        // The descriptor string names the remote interface that the binder is expected to
        // implement.
        super(binder, "com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
    }

    @Override
    public final void requestPlaceDetails(PlaceRequest place, RequestHeader requestHeader, PlaceResultCallback2 callback) throws RemoteException {
        Parcel obtain = P3();
        // The arguments go in the order place, header, callback. A Parcel is read back
        // sequentially, so this order is part of the call's layout.
        d3_2.c(obtain, place);
        d3_2.c(obtain, requestHeader);
        d3_2.b(obtain, callback);
        E8(6, obtain);
    }

    @Override
    public final void reportPlace(PlaceReport placeReport, RequestHeader requestHeader, PlaceResultCallback2 callback) throws RemoteException {
        Parcel obtain = P3();
        d3_2.c(obtain, placeReport);
        d3_2.c(obtain, requestHeader);
        d3_2.b(obtain, callback);
        E8(7, obtain);
    }

}
