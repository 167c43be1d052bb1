/*
 * A stand-in for the client configurator of the DalsaLio (TrustDefender-style) profiling SDK,
 * which can't be had. Written from its caller, HttpTransport: configure() finishes the set-up of
 * a new client, and an instance is the session of that client for one request.
 */
package com.dalsalio.TrustDefenderMobile;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import org.apache.http.conn.params.ConnManagerParams;

public class ClientConfigurator implements HttpSession {
    final AndroidHttpClient client;
    final SessionRequest request;
    final Context context;
    final boolean debugMode;

    public ClientConfigurator(AndroidHttpClient client, SessionRequest request, Context context, boolean debugMode) {
        this.client = client;
        this.request = request;
        this.context = context;
        this.debugMode = debugMode;
    }

    /** A request waits for a free pooled connection no longer than the timeout, in milliseconds. */
    public static void configure(Context context, AndroidHttpClient client, int timeoutMillis) {
        ConnManagerParams.setTimeout(client.getParams(), timeoutMillis);
    }
}
