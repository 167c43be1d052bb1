/*
 * Request behind getDeviceMetaData. invoke calls Y4 with the v0_2 parameters and a
 * GetDeviceMetaDataCallback built with this object in both roles.
 */
package app.transfer;

import android.os.RemoteException;

import w4.v0_2;
import w4.z0_2;

public final class GetDeviceMetaDataRequest
        extends AccountTransferClient.RequestTask<DeviceMetaData> {
    public final v0_2 request;

    public GetDeviceMetaDataRequest(AccountTransferClient client, v0_2 request) {
        this.request = request;
    }

    @Override
    public final void invoke(z0_2 service) throws RemoteException {
        service.Y4(new GetDeviceMetaDataCallback(this, this), request);
    }
}
