/*
 * Creates the u0_2 client. d casts the options to AccountTransferOptions and passes them on with
 * the context, looper, settings and both connection listeners.
 */
package app.transfer;

import android.content.Context;
import android.os.Looper;

import w4.u0_2;

public final class ClientFactory
        extends x3.a_2.a_3 {
    @Override
    public final x3.a_2.f_2 d(Context context, Looper looper, a4.g_2 settings,
                              Object options, x3.k_2.b_2 connectionCallbacks, x3.k_2.c_2 connectionFailedListener) {
        // Options of any other type make this cast throw ClassCastException.
        AccountTransferOptions transferOptions = (AccountTransferOptions) options;
        return new u0_2(context, looper, settings, transferOptions, connectionCallbacks, connectionFailedListener);
    }
}
