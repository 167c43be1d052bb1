/*
 * Gives every wallet callback an empty body, so subclasses override only the results they care
 * about. Six methods stay overridable. The other eight are final, so no subclass can react to
 * those results and they are always dropped.
 */
package app.wallet2;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import app.wallet.FullWalletData;
import app.wallet.MaskedWallet2;

public class WalletCallbackAdapter extends WalletCallbacksStub {
    @Override
    public void onMaskedWalletResult(Status status, MaskedWallet2 maskedWallet2, Bundle bundle) {
    }

    @Override
    public void onCodeBoolean(int i, boolean z, Bundle bundle) {
    }

    @Override
    public void onBooleanStatus(Status status, boolean z, Bundle bundle) {
    }

    @Override
    public void onFullWalletCode(int i, FullWallet fullWallet, Bundle bundle) {
    }

    @Override
    public void onMaskedWallet(int i, MaskedWallet maskedWallet, Bundle bundle) {
    }

    @Override
    public void onCodeResult(int i, Bundle bundle) {
    }

    /**
     * From here down every method is final; handling one of these results requires removing final
     * here rather than overriding in a subclass.
     */
    @Override
    public final void onStatus(Status status, Bundle bundle) {
    }

    @Override
    public final void onFullWallet(Status status, FullWalletData fullWalletData, Bundle bundle) {
    }

    @Override
    public final void onOwResult(Status status, InstrumentDetailsResponse instrumentDetailsResponse, Bundle bundle) {
    }

    @Override
    public final void onProxyCard(Status status, BuyFlowTokenResponse buyFlowTokenResponse, Bundle bundle) {
    }

    @Override
    public final void onLoadWalletResult(Status status, ClientTokenResponse clientTokenResponse, Bundle bundle) {
    }

    @Override
    public final void onStatusResponse(Status status, Bundle bundle) {
    }

    @Override
    public final void onPaymentStatus(Status status, Bundle bundle) {
    }

    @Override
    public final void onCodeFlag(int i, boolean z, Bundle bundle) {
    }
}
