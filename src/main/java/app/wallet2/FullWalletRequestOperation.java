/*
 * Asks the bound wallet client to load a full wallet for the stored request and flags. doExecute
 * casts the bound client to WalletClient and runs execute.
 */
package app.wallet2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWalletRequest;

import app.api.ApiClient;
import app.api.ServiceApi;
import app.wallet.WalletApi;

public final class FullWalletRequestOperation extends WalletApi.StatusOperation {

    public final FullWalletRequest request;

    public final int flags;

    public final void execute(WalletClient client) {
        client.loadFullWallet(request, flags);
        // The status is set right after the load call is dispatched, not from a later service
        // reply.
        setResult(Status.X);
    }

    public FullWalletRequestOperation(
        WalletServiceImpl service,
        ApiClient apiClient,
        FullWalletRequest request,
        int flags
    ) {
        super(apiClient);
        this.request = request;
        this.flags = flags;
    }

    @Override
    public final void doExecute(ServiceApi.BoundClient boundClient) throws RemoteException {
        execute((WalletClient) boundClient);
    }
}
