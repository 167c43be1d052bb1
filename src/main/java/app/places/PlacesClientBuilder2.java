/*
 * Builds the PlacesServiceClient for a connection. It passes through the caller's looper, settings
 * and listeners, along with the calling app's package name.
 */
package app.places;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.GoogleApiClient;
import app.signin.internal.ClientSettings;
import resources.PlacesOptions;

public final class PlacesClientBuilder2 extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        PlacesOptions options = (PlacesOptions) obj;
        // A null options object is replaced by PlacesOptions made from an empty Builder, so the
        // client always receives options.
        if (options == null) {
            options = new PlacesOptions(new PlacesOptions.Builder());
        }
        return new PlacesServiceClient(context, looper, clientSettings, connectedListener, connectionFailedListener, context.getPackageName(), options);
    }
}
