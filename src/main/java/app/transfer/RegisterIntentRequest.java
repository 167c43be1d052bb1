/*
 * Void request behind registerIntent. invoke calls b2 with the VoidCallback made by VoidRequest
 * and the i_2 parameters, so the task ends with null or a StatusException.
 */
package app.transfer;

import android.os.RemoteException;

import w4.i_2;
import w4.z0_2;

public final class RegisterIntentRequest
        extends AccountTransferClient.VoidRequest {
    public final i_2 request;

    public RegisterIntentRequest(AccountTransferClient accountTransferClient, i_2 request) {
        this.request = request;
    }

    @Override
    public final void invoke(z0_2 service) throws RemoteException {
        service.b2(callback, request);
    }
}
