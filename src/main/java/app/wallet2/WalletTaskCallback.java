/*
 * Passes a masked wallet result and its status to the taskSource given at construction. All other
 * callbacks keep the adapter's empty behavior.
 */
package app.wallet2;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import app.wallet.MaskedWallet2;
import app.wallet.ResultHelper;

public final class WalletTaskCallback extends WalletCallbackAdapter {
    public final d6.n_2<MaskedWallet2> taskSource;

    public WalletTaskCallback(d6.n_2<MaskedWallet2> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onMaskedWalletResult(Status status, MaskedWallet2 maskedWallet2, Bundle bundle) {
        ResultHelper.g(status, maskedWallet2, this.taskSource);
    }
}
