/*
 * Decodes Binder click transactions and hands the clicked circle to the subclass, after converting
 * it from a raw binder into a delegate.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.CircleDelegateHelper;
import app.bridge.RemoteStub;

/** Binder stub for com.google.android.gms.maps.internal.IOnCircleClickListener. */
public abstract class CircleClickListenerStub extends RemoteStub implements CircleClickListener {

    public CircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    /**
     * Code 1 is the only code recognized. The circle's binder is read with readStrongBinder and
     * passed through CircleDelegateHelper.asInterface. The no-exception header is written only
     * after onCircleClick returns, so if the callback throws, that header is never written.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case 1 -> {
                onCircleClick(CircleDelegateHelper.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
