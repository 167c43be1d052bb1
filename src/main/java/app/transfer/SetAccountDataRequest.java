/*
 * Void request behind putAccountData. invoke calls d1 with the shared VoidCallback and the g_2
 * parameters holding the name and bytes.
 */
package app.transfer;

import android.os.RemoteException;

import w4.g_2;
import w4.z0_2;

public final class SetAccountDataRequest
        extends AccountTransferClient.VoidRequest {
    public final g_2 request;

    public SetAccountDataRequest(AccountTransferClient accountTransferClient,
                                 g_2 request) {
        this.request = request;
    }

    @Override
    public final void invoke(z0_2 service) throws RemoteException {
        service.d1(callback, this.request);
    }
}
