package com.evdenor.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.push.ResponseListener3;

/**
 * Receives the result that {@link PIOAPIConnectorService} sends back and hands the response
 * data to the registered listener: status 200 and 202 are success, anything else failure.
 */
public class PIOAPIResultReceiver extends ResultReceiver {

    private ResponseListener3 completionListener;

    public PIOAPIResultReceiver(Handler handler) {
        super(handler);
    }

    public void registerPIOCompletionListener(ResponseListener3 listener) {
        this.completionListener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (completionListener == null) {
            return;
        }
        String data = resultData != null ? resultData.getString("httpResultData") : null;
        if (resultCode == 200 || resultCode == 202) {
            completionListener.onSuccess(data);
        } else {
            completionListener.onFailure(data);
        }
    }
}
