package com.evdenor.manager;

import android.content.Context;

import app.push.ConnectivityListener;
import app.push.Logger;
import app.push.NetworkMonitor;
import app.push.ResponseListener3;

import java.util.Map;

/**
 * Base of the request managers that send their requests through {@link PIOAPIConnector}; the
 * result comes back to onSuccess or onFailure.
 */
abstract class PIORequestManager implements ResponseListener3, ConnectivityListener {

    protected Context mContext;

    public void init(Context context) {
        mContext = context;
        NetworkMonitor monitor = NetworkMonitor.INSTANCE;
        monitor.setContext(context);
        monitor.addListener(this);
    }

    protected abstract String getRequestUrl();

    protected void send(Map<String, String> requestParams) {
        // Without a network the request is not sent and fails at once.
        if (!NetworkMonitor.INSTANCE.isNetworkAvailable()) {
            onFailure("No internet connection available");
            return;
        }
        Logger.verbose("PIOReqM s Request now in progress");
        new PIOAPIConnector().connectUrl(mContext, requestParams, this);
    }
}
