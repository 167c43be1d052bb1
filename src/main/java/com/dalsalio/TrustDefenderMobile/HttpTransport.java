/*
 * Wraps an AndroidHttpClient behind HttpClientProvider. initialize builds the client from a user
 * agent string and one timeout value. createSession gives each request a new ClientConfigurator
 * that shares the same client, context and debug flag. shutdown closes the client on an executor
 * the caller supplies. All three fields are set only by initialize, so it must run before
 * createSession or shutdown.
 */
package com.dalsalio.TrustDefenderMobile;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import java.util.concurrent.Executor;

import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpTransport implements HttpClientProvider {
    public static final String TAG = LogUtils.tagFor(HttpTransport.class);
    public AndroidHttpClient client;
    public Context context;
    public boolean debugMode;

    @Override // com.dalsalio.TrustDefenderMobile.HttpClientProvider
    public void shutdown(Executor executor) {
        // The connection manager is checked on the calling thread; if it is null, nothing is
        // queued. The close itself runs later on the executor.
        if (this.client.getConnectionManager() != null) {
            // closes the client and its connection manager on the given executor
            final class ClientCloser implements Runnable {
                /**
                 * Captured when shutdown is called, so a later initialize that replaces the outer
                 * field does not change which client gets closed.
                 */
                public final AndroidHttpClient client;

                public ClientCloser(AndroidHttpClient androidHttpClient) {
                    this.client = androidHttpClient;
                }

                @Override // java.lang.Runnable
                public void run() {
                    AndroidHttpClient androidHttpClient = this.client;
                    if (androidHttpClient == null) {
                        return;
                    }
                    // A RuntimeException from close or from the connection-manager shutdown is
                    // logged and dropped, so it cannot escape onto the executor's thread.
                    try {
                        androidHttpClient.close();
                        this.client.getConnectionManager().shutdown();
                    } catch (RuntimeException e) {
                        String tag = HttpTransport.getTag();
                        Log.e(tag, "Swallowing", e);
                    }
                }
            }
            executor.execute(new ClientCloser(this.client));
        }
    }

    public HttpTransport() {
        this.debugMode = false;
    }

    @Override // com.dalsalio.TrustDefenderMobile.HttpClientProvider
    public void initialize(Context context, int i, String str, boolean z) {
        Log.d(TAG, "Creating AndroidHttpClient instance");
        this.debugMode = z;
        AndroidHttpClient newInstance = AndroidHttpClient.newInstance(str, context);
        this.client = newInstance;
        this.context = context;
        HttpParams params = newInstance.getParams();
        // One value i sets both the connect timeout and the read timeout, in milliseconds. For
        // example, 15000 allows 15 s to connect and then 15 s between reads.
        HttpConnectionParams.setConnectionTimeout(params, i);
        HttpConnectionParams.setSoTimeout(params, i);
        HttpConnectionParams.setTcpNoDelay(params, true);
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        ClientConfigurator.configure(context, this.client, i);
    }

    public static String getTag() {
        return TAG;
    }

    @Override // com.dalsalio.TrustDefenderMobile.HttpClientProvider
    public HttpSession createSession(SessionRequest sessionRequest) {
        return new ClientConfigurator(this.client, sessionRequest, this.context, this.debugMode);
    }
}
