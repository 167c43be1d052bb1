/*
 * Asks the bound wallet client to load a masked wallet for the stored request and flags. doExecute
 * casts the bound client to WalletClient and runs execute.
 */
package app.wallet2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.MaskedWalletRequest;

import app.api.ApiClient;
import app.api.ServiceApi;
import app.wallet.WalletApi;

public final class MaskedWalletRequestOperation extends WalletApi.StatusOperation {

    public final MaskedWalletRequest request;

    public final int flags;

    public final void execute(WalletClient client) {
        client.loadMaskedWallet(request, flags);
        // The status is set as soon as the load call is dispatched; the wallet data itself does
        // not come through this operation's result.
        setResult(Status.X);
    }

    public MaskedWalletRequestOperation(
        WalletServiceImpl service,
        ApiClient apiClient,
        MaskedWalletRequest request,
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
