package app.places;

import android.os.IInterface;
import android.os.RemoteException;

import resources.PlacePhotoResult;
import resources.PlaceResult;

/**
 * Handle various callbacks related to place info requests.
 */
public interface PlaceCallback extends IInterface {
    /**
     * Receives place info results. Photo results arrive through onPhotoResult instead.
     */
    void onPlaceResult(PlaceResult result) throws RemoteException;
    void onPhotoResult(PlacePhotoResult photoResult) throws RemoteException;
}
