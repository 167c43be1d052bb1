/*
 * A stand-in for android.net.http.AndroidHttpClient, Android's legacy Apache HTTP client, which
 * left the platform (and android-all) with API 23. Written from its callers (the DalsaLio SDK's
 * HttpTransport and ClientConfigurator): a client with the given user agent, handed on to Apache
 * HttpClient 4.5 from Maven Central.
 */
package android.net.http;

import android.content.Context;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

@SuppressWarnings("deprecation")
public final class AndroidHttpClient {
    private final DefaultHttpClient delegate;

    private AndroidHttpClient(DefaultHttpClient delegate) {
        this.delegate = delegate;
    }

    public static AndroidHttpClient newInstance(String userAgent, Context context) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return new AndroidHttpClient(client);
    }

    public HttpParams getParams() {
        return delegate.getParams();
    }

    public ClientConnectionManager getConnectionManager() {
        return delegate.getConnectionManager();
    }

    /** Releases the client's connections; it is not used after this. */
    public void close() {
        delegate.getConnectionManager().shutdown();
    }
}
