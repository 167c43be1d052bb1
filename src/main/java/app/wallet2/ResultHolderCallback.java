/*
 * Forwards the boolean-status callback to a result callback as an AvailabilityResult pairing
 * status and boolean. Every other callback keeps the adapter's empty behavior.
 */
package app.wallet2;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import app.api.AvailabilityResult;

public final class ResultHolderCallback extends WalletCallbackAdapter {
    public final com.google.android.gms.common.api.internal.e_2.b_2<AvailabilityResult> resultCallback;

    public ResultHolderCallback(com.google.android.gms.common.api.internal.e_2.b_2<AvailabilityResult> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onBooleanStatus(Status status, boolean z, Bundle bundle) {
        this.resultCallback.a(new AvailabilityResult(status, z));
    }
}
