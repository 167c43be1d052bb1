/*
 * Void request behind setTransferState. invoke calls u7 with the VoidCallback and the c_2
 * parameters holding the name and state.
 */
package app.transfer;

import android.os.RemoteException;

import w4.c_2;
import w4.z0_2;

public final class SetStateRequest
        extends AccountTransferClient.VoidRequest {
    public final c_2 request;

    public SetStateRequest(AccountTransferClient client, c_2 request) {
        this.request = request;
    }

    @Override
    public final void invoke(z0_2 service) throws RemoteException {
        service.u7(callback, request);
    }
}
