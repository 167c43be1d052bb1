/*
 * Client-side binder proxy for the wallet service. Each method fills a fresh request parcel,
 * writes its arguments in a fixed order and sends it one-way under a method-specific transaction
 * code. Nothing is read back, so results reach the caller only through the WalletCallbacks object,
 * which is written last in every parcel. The write order and the code of each method must match
 * what the receiving side expects for that code, or the arguments are misread.
 */
package app.wallet2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wallet.PaymentRequest;
import app.wallet.PreAuthRequest;

import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWalletRequest;

public final class OwServiceProxy extends RemoteProxy implements OwService {
    public OwServiceProxy(IBinder iBinder) {
        // Descriptor handed to the base proxy, naming the remote interface these calls target;
        // changing it addresses a different interface.
        super(iBinder, "com.google.android.gms.wallet.internal.IOwService");
    }

    @Override
    public final void loadFullWallet(FullWalletRequest fullWalletRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException {
        // Argument order is request, options Bundle, then callbacks, the same pattern as the other
        // request-taking methods; only the transaction code differs.
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtil.d(obtainRequestParcel, fullWalletRequest);
        ParcelUtil.d(obtainRequestParcel, bundle);
        ParcelUtil.c(obtainRequestParcel, walletCallbacks);
        // Codes used across this class are 1, 2, 3, 5, 6, 14 and 19, not contiguous; each is tied
        // to its method and must not be renumbered or swapped.
        transactOneway(2, obtainRequestParcel);
    }

    @Override
    public final void loadMaskedWallet(MaskedWalletRequest maskedWalletRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtil.d(obtainRequestParcel, maskedWalletRequest);
        ParcelUtil.d(obtainRequestParcel, bundle);
        ParcelUtil.c(obtainRequestParcel, walletCallbacks);
        transactOneway(1, obtainRequestParcel);
    }

    @Override
    public final void loadPreAuthorization(PreAuthRequest preAuthRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtil.d(obtainRequestParcel, preAuthRequest);
        ParcelUtil.d(obtainRequestParcel, bundle);
        ParcelUtil.c(obtainRequestParcel, walletCallbacks);
        transactOneway(19, obtainRequestParcel);
    }

    @Override
    public final void processTransaction(e6.g_2 createWalletObjectsRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtil.d(obtainRequestParcel, createWalletObjectsRequest);
        ParcelUtil.d(obtainRequestParcel, bundle);
        ParcelUtil.c(obtainRequestParcel, walletCallbacks);
        transactOneway(6, obtainRequestParcel);
    }

    @Override
    public final void getAccountInfo(Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException {
        // There is no request object here, so the parcel holds only the Bundle followed by the
        // callbacks.
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtil.d(obtainRequestParcel, bundle);
        ParcelUtil.c(obtainRequestParcel, walletCallbacks);
        transactOneway(5, obtainRequestParcel);
    }

    @Override
    public final void submitPayment(PaymentRequest paymentRequest, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtil.d(obtainRequestParcel, paymentRequest);
        ParcelUtil.d(obtainRequestParcel, bundle);
        ParcelUtil.c(obtainRequestParcel, walletCallbacks);
        transactOneway(14, obtainRequestParcel);
    }

    @Override
    public final void changeMaskedWallet(String str, String str2, Bundle bundle, WalletCallbacks walletCallbacks) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The two strings are written directly, in this order, ahead of the Bundle and callbacks.
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeString(str2);
        ParcelUtil.d(obtainRequestParcel, bundle);
        ParcelUtil.c(obtainRequestParcel, walletCallbacks);
        transactOneway(3, obtainRequestParcel);
    }
}
