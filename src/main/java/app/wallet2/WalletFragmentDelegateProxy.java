/*
 * Implements WalletFragmentDelegate by marshalling each call into a binder transaction. Every
 * method takes a fresh request parcel from obtainRequestParcel, writes its arguments in a fixed
 * order and sends them under its own code from 1 to 14. Calls that return data, namely
 * restoreState, getState and onCreateView, use transactForReply. Those methods read the reply and
 * then recycle it. All other methods use transactForResult, which only waits for the call and
 * checks it for a remote exception. The receiving side must decode arguments in the same order and
 * under the same codes.
 */
package app.wallet2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;

import android.content.Intent;

import app.dynamic.ContextWrapper;
import app.signin.internal.WrapperHelper;

public final class WalletFragmentDelegateProxy extends RemoteProxy implements WalletFragmentDelegate {

    public WalletFragmentDelegateProxy(IBinder binder) {
        // The descriptor is written as the interface token at the start of every request, and the
        // remote stub checks it against its own.
        super(binder, "com.google.android.gms.wallet.fragment.internal.IWalletFragmentDelegate");
    }

    @Override
    public final void sendMaskedWalletRequest(MaskedWalletRequest request) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtil.writeParcelable(parcel, request);

        transactForResult(11, parcel);
    }

    @Override
    public final void initialize(WalletFragmentInitParams p0) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtil.writeParcelable(parcel, p0);

        transactForResult(10, parcel);
    }

    @Override
    public final void dispatchActivityResult(int p0, int p1, Intent data) throws RemoteException {
        Parcel parcel = obtainRequestParcel();

        // The two ints are written before the Intent, so the receiver must read them in that
        // order.
        parcel.writeInt(p0);
        parcel.writeInt(p1);
        ParcelUtil.writeParcelable(parcel, data);

        transactForResult(9, parcel);
    }

    @Override
    public final void start() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        transactForResult(7, parcel);
    }

    @Override
    public final void stop() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        transactForResult(6, parcel);
    }

    @Override
    public final void saveState(Bundle p0) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtil.writeParcelable(parcel, p0);

        transactForResult(2, parcel);
    }

    @Override
    public final void restoreState(Bundle p0) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtil.writeParcelable(parcel, p0);

        // The request parcel is recycled inside transactForReply; this variable now holds the
        // reply, which this method must recycle.
        parcel = transactForReply(8, parcel);

        // The reply starts with an int marker. When it is nonzero, the passed bundle is refilled
        // in place from the rest of the reply; when it is zero, the bundle is left untouched.
        if (parcel.readInt() != 0) {
            p0.readFromParcel(parcel);
        }

        parcel.recycle();
    }

    @Override
    public final int getState() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        // The reply carries the state as a single int, and it is read before the reply is
        // recycled.
        parcel = transactForReply(13, parcel);
        int state = parcel.readInt();

        parcel.recycle();
        return state;
    }

    @Override
    public final void createView(ContextWrapper context, WalletFragmentOptions params, Bundle event) throws RemoteException {
        Parcel parcel = obtainRequestParcel();

        // The wrapper is written first, then the options and the bundle; this order is part of the
        // call's contract with the remote side.
        ParcelUtil.writeWrapper(parcel, context);
        ParcelUtil.writeParcelable(parcel, params);
        ParcelUtil.writeParcelable(parcel, event);

        transactForResult(1, parcel);
    }

    @Override
    public final void onResume() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        transactForResult(5, parcel);
    }

    @Override
    public final void onStart() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        transactForResult(4, parcel);
    }

    @Override
    public final ContextWrapper onCreateView(ContextWrapper p0, ContextWrapper p1, Bundle p2) throws RemoteException {
        Parcel parcel = obtainRequestParcel();

        ParcelUtil.writeWrapper(parcel, p0);
        ParcelUtil.writeWrapper(parcel, p1);
        ParcelUtil.writeParcelable(parcel, p2);

        parcel = transactForReply(3, parcel);

        // The wrapper must be read before recycle, since recycling frees the reply's data.
        ContextWrapper view = WrapperHelper.readWrapper(parcel);
        parcel.recycle();
        return view;
    }

    @Override
    public final void onMaskedWallet(MaskedWallet wallet) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtil.writeParcelable(parcel, wallet);

        transactForResult(14, parcel);
    }

    @Override
    public final void setEnabled(boolean p0) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        // The flag goes through ParcelUtil rather than a plain writeInt, so the receiver must
        // decode it in the same form.
        ParcelUtil.writeBoolean(parcel, p0);

        transactForResult(12, parcel);
    }

}
