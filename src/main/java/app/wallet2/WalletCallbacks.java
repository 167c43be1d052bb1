/*
 * Declares the listener the wallet service calls back with results. Each method delivers either a
 * Status or a raw int code, an optional payload and a Bundle of extras. Methods that take an int
 * code leave building a Status to the receiver, as PendingIntentCallback and BooleanResultCallback
 * do. Every method may throw RemoteException because it crosses a binder boundary.
 */
package app.wallet2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import app.wallet.FullWalletData;
import app.wallet.MaskedWallet2;

public interface WalletCallbacks extends IInterface {
    /**
     * This and onCodeBoolean carry the same kind of boolean result, one with a full Status and one
     * with only a code.
     */
    void onBooleanStatus(Status status, boolean z, Bundle bundle) throws RemoteException;

    void onCodeBoolean(int i, boolean z, Bundle bundle) throws RemoteException;

    void onCodeFlag(int i, boolean z, Bundle bundle) throws RemoteException;

    void onCodeResult(int i, Bundle bundle) throws RemoteException;

    void onFullWallet(Status status, FullWalletData fullWalletData, Bundle bundle) throws RemoteException;

    void onFullWalletCode(int i, FullWallet fullWallet, Bundle bundle) throws RemoteException;

    void onLoadWalletResult(Status status, ClientTokenResponse clientTokenResponse, Bundle bundle) throws RemoteException;

    void onMaskedWallet(int i, MaskedWallet maskedWallet, Bundle bundle) throws RemoteException;

    void onMaskedWalletResult(Status status, MaskedWallet2 maskedWallet2, Bundle bundle) throws RemoteException;

    void onOwResult(Status status, InstrumentDetailsResponse instrumentDetailsResponse, Bundle bundle) throws RemoteException;

    void onPaymentStatus(Status status, Bundle bundle) throws RemoteException;

    void onProxyCard(Status status, BuyFlowTokenResponse buyFlowTokenResponse, Bundle bundle) throws RemoteException;

    void onStatus(Status status, Bundle bundle) throws RemoteException;

    void onStatusResponse(Status status, Bundle bundle) throws RemoteException;
}
