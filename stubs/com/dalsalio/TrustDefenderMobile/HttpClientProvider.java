/*
 * A stand-in for the HTTP client provider interface of the DalsaLio (TrustDefender-style)
 * profiling SDK, which can't be had. Written from HttpTransport, which implements it.
 */
package com.dalsalio.TrustDefenderMobile;

import android.content.Context;

import java.util.concurrent.Executor;

public interface HttpClientProvider {
    /** Creates the client: timeout in milliseconds, user agent, debug mode. */
    void initialize(Context context, int timeoutMillis, String userAgent, boolean debugMode);

    /** Closes the client on the given executor. */
    void shutdown(Executor executor);

    /** One session of the client for one request. */
    HttpSession createSession(SessionRequest sessionRequest);
}
