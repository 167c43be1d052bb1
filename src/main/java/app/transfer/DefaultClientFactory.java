/*
 * Installed as CLIENT_FACTORY in AccountTransferClient.API. When the framework asks, d builds the
 * u0_2 client that RequestTask.b later casts to and takes the service from.
 */
package app.transfer;

import android.content.Context;
import android.os.Looper;

import w4.u0_2;

public final class DefaultClientFactory
        extends x3.a_2.a_3 {
    public DefaultClientFactory() {
    }

    @Override
    public final x3.a_2.f_2 d(Context context, Looper looper, a4.g_2 settings,
                              Object options, x3.k_2.b_2 connectionCallbacks,
                              x3.k_2.c_2 connectionFailedListener) {
        // The cast throws ClassCastException unless the options passed to the API are
        // AccountTransferOptions.
        AccountTransferOptions transferOptions = (AccountTransferOptions) options;
        return new u0_2(context, looper, settings, transferOptions,
                connectionCallbacks, connectionFailedListener);
    }
}
