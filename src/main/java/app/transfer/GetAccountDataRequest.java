/*
 * Request behind getAccountData. invoke calls d8 with the e_2 parameters and a new
 * GetAccountDataCallback that gets this object as both owner and request task.
 */
package app.transfer;

import android.os.RemoteException;

import w4.e_2;
import w4.z0_2;

public final class GetAccountDataRequest
        extends AccountTransferClient.RequestTask<byte[]> {
    public final e_2 request;

    public GetAccountDataRequest(AccountTransferClient accountTransferClient,
                                 e_2 request) {
        this.request = request;
    }

    @Override
    public final void invoke(z0_2 service)
            throws RemoteException {
        service.d8(new GetAccountDataCallback(this, this), request);
    }
}
