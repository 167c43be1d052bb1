/*
 * Client-side proxy for the fragment factory. Unlike the wallet service proxy, this call waits for
 * a reply and reads a binder from it. That binder is wrapped as a WalletFragmentDelegate and
 * returned.
 */
package app.wallet2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ResourceWrapper;

import com.google.android.gms.wallet.fragment.WalletFragmentOptions;

public final class WalletDynamiteCreatorProxy extends RemoteProxy implements WalletDynamiteCreator {
    public WalletDynamiteCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wallet.internal.IWalletDynamiteCreator");
    }

    @Override
    public final WalletFragmentDelegate createWalletFragment(q4.d_2 contextWrapper, ResourceWrapper resourceWrapper, WalletFragmentOptions walletFragmentOptions, WalletFragmentEventListener walletFragmentEventListener) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Argument order here must match what the receiving side reads for code 1.
        ParcelUtil.c(obtainRequestParcel, contextWrapper);
        ParcelUtil.c(obtainRequestParcel, resourceWrapper);
        ParcelUtil.d(obtainRequestParcel, walletFragmentOptions);
        ParcelUtil.c(obtainRequestParcel, walletFragmentEventListener);
        Parcel transactForReply = transactForReply(1, obtainRequestParcel);
        WalletFragmentDelegate asDelegate = WalletFragmentDelegateStub.asDelegate(transactForReply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it; reading after recycle
        // would use a released parcel.
        transactForReply.recycle();
        return asDelegate;
    }
}
