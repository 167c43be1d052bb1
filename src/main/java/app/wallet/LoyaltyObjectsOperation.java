/*
 * Holds a PaymentRequest; when b runs it casts the client to g5.g_2 and passes it the request and
 * the completion source through z0.
 */
package app.wallet;

import android.os.RemoteException;

public final class LoyaltyObjectsOperation extends com.google.android.gms.common.api.internal.a0_2 {
    public final PaymentRequest request;

    @Override
    public final void b(final x3.a_2.b_2 client, final d6.n_2 taskCompletionSource) throws RemoteException {
        ((g5.g_2) client).z0(this.request, taskCompletionSource);
    }

    /**
     * walletClient is accepted but not stored; only the request is kept.
     */
    public LoyaltyObjectsOperation(final WalletClient walletClient, final PaymentRequest request) {
        this.request = request;
    }
}
