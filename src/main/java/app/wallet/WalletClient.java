/*
 * Client bound to WalletApi.API for an Activity, with no options, that starts payment-data calls
 * as tasks.
 */
package app.wallet;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tasks.Task;

import app.api.ApiClient;
import app.wallet.WalletApi.WalletApiCallbacks;

public class WalletClient extends ApiClient<WalletApiCallbacks> {

    public WalletClient(@NonNull final Activity activity,
                        @Nullable final WalletApiCallbacks callbacks) {
        super(activity, WalletApi.API, callbacks, ApiClientOptions.NO_OPTIONS);
    }

    public Task<NoopIntentCallback> createPaymentDataTask(
            @NonNull final CreateWalletObjectsRequest paymentDataRequest) {

        // Wraps the request and this client in a PaymentDataCall and returns the Task that execute
        // gives back.
        return execute(new PaymentDataCall(this, paymentDataRequest));
    }
}
