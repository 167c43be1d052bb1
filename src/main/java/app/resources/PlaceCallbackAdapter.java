/*
 * Routes results from a places callback to one pending call. It is built with either a place call
 * or a prediction call, and it forwards onPlaceResult or onAutocompletePredictions to that call's
 * setResult.
 */
package app.resources;

import android.os.RemoteException;

import app.places.PlacesCallbackStub;

public final class PlaceCallbackAdapter extends PlacesCallbackStub {

    /**
     * Exactly one of these two fields is non-null, depending on which constructor ran. The other
     * field is null for the adapter's whole life.
     */
    public final AbstractPlaceCallback placeCallback;
    public final AbstractPredictionCallback predictionCallback;

    public PlaceCallbackAdapter(AbstractPlaceCallback place) {
        placeCallback = place;
        predictionCallback = null;
    }

    public PlaceCallbackAdapter(AbstractPredictionCallback prediction) {
        placeCallback = null;
        predictionCallback = prediction;
    }

    @Override
    public final void onAutocompletePredictions(PredictionResult predictionresult) throws RemoteException {
        // Valid only on an adapter built with a prediction call. Otherwise predictionCallback is
        // null and this line throws NullPointerException.
        predictionCallback.setResult(predictionresult);
    }

    @Override
    public final void onPlaceResult(SinglePlaceResult singleplaceresult) throws RemoteException {
        // Valid only on an adapter built with a place call, for the same reason.
        placeCallback.setResult(singleplaceresult);
    }
}
