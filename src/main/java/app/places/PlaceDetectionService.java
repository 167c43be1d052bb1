/*
 * Declares the two place-detection calls. Both take a RequestHeader and reply through a
 * PlaceResultCallback2 rather than a return value.
 */
package app.places;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.places.PlaceReport;

import resources.PlaceRequest;

/**
 * Interface for the service that handles place detection ops.
 */
public interface PlaceDetectionService extends IInterface {

    void requestPlaceDetails(PlaceRequest placeQuery, RequestHeader header, PlaceResultCallback2 callback) throws RemoteException;

    /**
     * Sends a PlaceReport to the service; any outcome arrives only through the callback.
     */
    void reportPlace(PlaceReport placeReport, RequestHeader header, PlaceResultCallback2 callback) throws RemoteException;

}
