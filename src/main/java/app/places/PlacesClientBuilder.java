/*
 * Creates the places service client for the API framework. It takes the caller's package name from
 * the context and uses either the supplied PlacesOptions or defaults built from an empty builder.
 */
package app.places;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.api.ApiDefinition;
import app.resources.PlacesOptions;
import app.signin.internal.ClientSettings;

public final class PlacesClientBuilder extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object extra, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        PlacesOptions defaultOptions;
        // A null extra means no options were given. A non-null extra of any other type throws
        // ClassCastException.
        if (extra == null) {
            PlacesOptions.Builder builder = new PlacesOptions.Builder();
            defaultOptions = new PlacesOptions(builder);
        } else {
            defaultOptions = (PlacesOptions)extra;
        }
        String packageName = context.getPackageName();
        return new PlacesServiceClient(context, looper, clientSettings, callbacks, connectionFailedListener, packageName, defaultOptions);
    }
}
