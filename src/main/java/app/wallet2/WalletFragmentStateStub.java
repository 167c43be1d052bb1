/*
 * Receiving side of the fragment state listener. Incoming calls with code 2 are unpacked into
 * onEvent. Any other code is reported as unhandled by returning false.
 */
package app.wallet2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class WalletFragmentStateStub extends ServiceStub implements WalletFragmentEventListener {
    public WalletFragmentStateStub() {
        super("com.google.android.gms.wallet.fragment.internal.IWalletFragmentStateListener");
    }

    @Override
    public final boolean dispatchCall(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 2) {
            return false;
        }
        // Reads two ints and then the Bundle, in that order, before calling onEvent. It then
        // writes no exception into the reply so the caller sees success.
        onEvent(parcel.readInt(), parcel.readInt(), ParcelUtil.b(parcel, Bundle.CREATOR));
        parcel2.writeNoException();
        return true;
    }
}
