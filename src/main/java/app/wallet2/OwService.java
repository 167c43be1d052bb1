/*
 * Declares the remote calls a client can make on the wallet service. Each takes a request object
 * (or two strings), an options Bundle and a WalletCallbacks listener. Every method returns void,
 * so results only come back later through that listener. Every method can throw RemoteException
 * when the binder call fails.
 */
package app.wallet2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.wallet.PaymentRequest;
import app.wallet.PreAuthRequest;

import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWalletRequest;

public interface OwService extends IInterface {
    void changeMaskedWallet(String str, String str2, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException;

    void getAccountInfo(Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException;

    void loadFullWallet(FullWalletRequest fullWalletRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException;

    void loadMaskedWallet(MaskedWalletRequest maskedWalletRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException;

    void loadPreAuthorization(PreAuthRequest preAuthRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException;

    void processTransaction(e6.g_2 createWalletObjectsRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException;

    void submitPayment(PaymentRequest paymentRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException;
}
