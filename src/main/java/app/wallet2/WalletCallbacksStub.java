/*
 * Decodes callbacks that arrive under the IWalletServiceCallbacks descriptor.
 * ServiceStub.onTransact checks the descriptor and calls dispatchCall, which switches on the
 * transaction code, reads that call's arguments in order from data and invokes one abstract
 * WalletCallbacks method. Codes 1 to 4 and 6 lead with an int, codes 7 to 15 lead with a Status,
 * and every handled call ends with a Bundle. dispatchCall is final, so subclasses supply only the
 * callback bodies.
 */
package app.wallet2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import app.wallet.FullWalletData;
import app.wallet.MaskedWallet2;

/**
 * Binder stub that unpacks wallet service callback transactions and hands them to the
 * matching WalletCallbacks method.
 */
public abstract class WalletCallbacksStub extends ServiceStub implements WalletCallbacks {

    public WalletCallbacksStub() {
        super("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }

    @Override
    public final boolean dispatchCall(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Arguments must be read in the order the sender wrote them; reading one out of order or
        // skipping it shifts every later read. No code writes anything to reply.
        switch (code) {
            case 1:
                onMaskedWallet(data.readInt(), ParcelUtil.readTypedParcelable(data,
                        MaskedWallet.CREATOR), ParcelUtil.readTypedParcelable(data,
                                Bundle.CREATOR));
                return true;
            case 2:
                onFullWalletCode(data.readInt(), ParcelUtil.readTypedParcelable(data,
                        FullWallet.CREATOR), ParcelUtil.readTypedParcelable(data,
                                Bundle.CREATOR));
                return true;
            case 3:
                // Codes 3 and 6 share the int, string and Bundle layout and differ only in the
                // callback they reach.
                onStringResult(data.readInt(), ParcelUtil.readString(data),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 4:
                onCodeResult(data.readInt(), ParcelUtil.readTypedParcelable(data,
                        Bundle.CREATOR));
                return true;
            case 6:
                onPaymentDataResult(data.readInt(), ParcelUtil.readString(data),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 7:
                // Code 7 puts a BuyFlowTokenResponse in the middle slot, decoded by its creator,
                // which keeps only field 2 of that object.
                onProxyCard(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readTypedParcelable(data, BuyFlowTokenResponse.CREATOR),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 8:
                onWalletObjectsCreated(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 9:
                onStatusWithString(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readString(data),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 10:
                // Code 10 carries a ClientTokenResponse in the middle slot, decoded the same way
                // through its own CREATOR.
                onLoadWalletResult(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readTypedParcelable(data, ClientTokenResponse.CREATOR),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 11:
                onStatusResult(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 12:
                // Codes 12 and 14 decode the app.wallet FullWalletData and MaskedWallet2 types,
                // while codes 2 and 1 use the library FullWallet and MaskedWallet creators.
                onFullWallet(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readTypedParcelable(data, FullWalletData.CREATOR),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 13:
                onTransactionResult(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 14:
                onMaskedWalletResult(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readTypedParcelable(data, MaskedWallet2.CREATOR),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            case 15:
                onOwResult(ParcelUtil.readTypedParcelable(data, Status.CREATOR),
                        ParcelUtil.readTypedParcelable(data, InstrumentDetailsResponse.CREATOR),
                        ParcelUtil.readTypedParcelable(data, Bundle.CREATOR));
                return true;
            // Code 5 and every other unlisted code land here, and returning false makes onTransact
            // report the transaction as unhandled.
            default:
                return false;
        }
    }
}
