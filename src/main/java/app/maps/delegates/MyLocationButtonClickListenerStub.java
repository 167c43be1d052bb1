/*
 * Turns incoming my-location button transactions into calls on the subclass and writes the
 * subclass's boolean answer into the Binder reply.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.ParcelUtils;
import app.bridge.RemoteStub;

/** Binder stub for com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener. */
public abstract class MyLocationButtonClickListenerStub extends RemoteStub implements MyLocationButtonClickListener {

    public MyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Unlike the void callbacks, code 1 returns a payload. The no-exception header must be
        // written before the boolean, because the reading side consumes the header first and would
        // misread the result if the order were swapped.
        switch (code) {
            case 1 -> {
                boolean result = onMyLocationButtonClick();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, result);
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
