/*
 * Sends a caller-supplied PaymentRequest to the bound wallet client, with this operation as the
 * reply target. doExecute casts the bound client to WalletClient first. A failure yields an
 * AvailabilityResult built from the failing status and false.
 */
package app.wallet2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.ApiClient;
import app.api.ApiResult;
import app.api.AvailabilityResult;
import app.api.ServiceApi;
import app.wallet.PaymentRequest;
import app.wallet.WalletApi;

public final class ProxyOperation extends WalletApi.ResultOperation {

    public final PaymentRequest target;

    public ProxyOperation(WalletServiceImpl service, ApiClient apiClient, PaymentRequest target) {
        super(apiClient);
        this.target = target;
    }

    @Override
    public final void doExecute(ServiceApi.BoundClient boundClient) throws RemoteException {
        execute((WalletClient) boundClient);
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        AvailabilityResult result = new AvailabilityResult(status, false);
        return result;
    }

    public final void execute(WalletClient client) {
        client.sendPaymentRequest(target, this);
    }

}
