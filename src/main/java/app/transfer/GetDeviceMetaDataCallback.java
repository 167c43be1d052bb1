/*
 * Receives DeviceMetaData through N3 and completes the owning request with it; a failing Status
 * arrives through the inherited Y3 instead.
 */
package app.transfer;

public final class GetDeviceMetaDataCallback
        extends AccountTransferClient.ResultCallback<DeviceMetaData> {
    public final GetDeviceMetaDataRequest owner;

    public GetDeviceMetaDataCallback(GetDeviceMetaDataRequest owner, AccountTransferClient.RequestTask requestTask) {
        super(requestTask);
        this.owner = owner;
    }

    @Override
    public final void N3(DeviceMetaData metaData) {
        this.owner.setResult(metaData);
    }
}
