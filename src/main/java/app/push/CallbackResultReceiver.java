/*
 * Relays each result delivered to this ResultReceiver to every ResponseHandler added through
 * addListener, packing the result code and three strings from the Bundle into a NetworkResult.
 * Results arrive on the Handler given to the constructor.
 */
package app.push;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.ArrayList;

public final class CallbackResultReceiver extends ResultReceiver {
    public ArrayList<ResponseHandler> listeners = new ArrayList<>();

    public CallbackResultReceiver(Handler handler) {
        super(handler);
    }

    @RuntimeMarker
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        Logger.verbose("PIOAPIRR oRR rescultCode: " + resultCode);
        // Pull data out of the resultData
        String httpResultData = resultData.getString("httpResultData");
        String httpRequestContentType = resultData.getString("httpRequestContentType");
        String httpRequestExtraData = resultData.getString("httpRequestExtraData");

        if (listeners != null) {
            for (ResponseHandler listener : listeners) {
                // Each listener gets its own NetworkResult, so one listener changing fields cannot
                // affect what the next one sees.
                NetworkResult result = new NetworkResult();
                result.statusCode = resultCode;
                result.url = httpResultData;
                result.responseBody = httpRequestContentType;
                result.errorMessage = httpRequestExtraData;
                listener.onResponse(result);
            }
        }
    }

    public void addListener(ResponseHandler listener) {
        this.listeners.add(listener);
    }
}
