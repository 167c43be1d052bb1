/*
 * Receives the account data bytes through P1 and completes the owning request with them; failures
 * reach it through the inherited Y3.
 */
package app.transfer;

public final class GetAccountDataCallback
        extends AccountTransferClient.ResultCallback<byte[]> {
    public final GetAccountDataRequest owner;

    public GetAccountDataCallback(GetAccountDataRequest owner, AccountTransferClient.RequestTask requestTask) {
        super(requestTask);
        this.owner = owner;
    }

    @Override
    public final void P1(byte[] data) {
        owner.setResult(data);
    }
}
