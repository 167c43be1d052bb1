/*
 * Builds the connection object for the sign-in API: buildClient returns a new SignInClient wired
 * to the given context, looper, settings, dispatcher and failure handler.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

import app.api.ServiceApi;
import app.signin.internal.ClientSettings;

public final class ClientFactory extends ServiceApi.ClientBuilder {

    @Override
    public final ServiceApi.ApiConnection buildClient(Context context, Looper looper, ClientSettings settings, Object options, com.google.android.gms.common.api.internal.f_2 dispatcher, com.google.android.gms.common.api.internal.q_2 failures) {
        // Options must be a NoOptions instance, otherwise this cast throws ClassCastException.
        ServiceApi.Options.NoOptions noOptions = (ServiceApi.Options.NoOptions) options;
        return new SignInClient(context, looper, settings, dispatcher, failures);
    }

}
