/*
 * Sends a payment request built from a fresh, unconfigured PaymentRequest builder to the bound
 * wallet client, with this operation as the reply target. If the operation fails,
 * createFailedResult supplies its result.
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

public final class GetInstrumentsOperation extends WalletApi.ResultOperation {

    public final void execute(WalletClient client) {
        PaymentRequest.Builder builder = PaymentRequest.newBuilder();
        client.sendPaymentRequest(builder.outer, this);
    }

    public GetInstrumentsOperation(WalletServiceImpl service, ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(ServiceApi.BoundClient boundClient) throws RemoteException {
        execute((WalletClient) boundClient);
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        // On failure the result carries the status and false as its availability flag.
        return new AvailabilityResult(status, false);
    }
}
