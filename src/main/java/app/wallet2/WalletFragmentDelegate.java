/*
 * Binder interface for a wallet fragment hosted in another process. It covers lifecycle calls,
 * state save and restore, view creation, masked-wallet requests and replies, and an enabled flag.
 * Each method can throw RemoteException when the remote side is unreachable.
 * WalletFragmentDelegateProxy implements it over a binder, and
 * WalletFragmentDelegateStub.asDelegate chooses between a local instance and that proxy.
 */
package app.wallet2;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;

import app.dynamic.ContextWrapper;

public interface WalletFragmentDelegate extends IInterface {
    void sendMaskedWalletRequest(MaskedWalletRequest request) throws RemoteException;
    void initialize(WalletFragmentInitParams p0) throws RemoteException;
    void dispatchActivityResult(int p0, int p1, Intent data) throws RemoteException;
    void start() throws RemoteException;
    void stop() throws RemoteException;
    void saveState(Bundle p0) throws RemoteException;
    void restoreState(Bundle p0) throws RemoteException;
    int getState() throws RemoteException;
    void createView(ContextWrapper contexts, WalletFragmentOptions params, Bundle event) throws RemoteException;
    void onResume() throws RemoteException;
    void onStart() throws RemoteException;
    /**
     * Views cross the process boundary wrapped in ContextWrapper rather than as raw objects.
     */
    ContextWrapper onCreateView(ContextWrapper p0, ContextWrapper p1, Bundle p2) throws RemoteException;
    void onMaskedWallet(MaskedWallet wallet) throws RemoteException;
    void setEnabled(boolean p0) throws RemoteException;
}
