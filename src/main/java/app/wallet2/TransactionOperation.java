/*
 * Submits a transaction by id, token and mode through the bound wallet client. doExecute casts the
 * bound client to WalletClient and runs execute.
 */
package app.wallet2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.ApiClient;
import app.api.ServiceApi;
import app.wallet.WalletApi;

public final class TransactionOperation extends WalletApi.StatusOperation {

    public final String id;

    public final String token;

    public final int mode;

    public final void execute(WalletClient client) {
        client.submitTransaction(id, token, mode);
        // The status is set right after submission is dispatched, not from a later reply.
        setResult(Status.X);
    }

    public TransactionOperation(
        WalletServiceImpl service,
        ApiClient apiClient,
        String id,
        String token,
        int mode
    ) {
        super(apiClient);
        this.id = id;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public final void doExecute(ServiceApi.BoundClient boundClient) throws RemoteException {
        execute((WalletClient) boundClient);
    }
}
