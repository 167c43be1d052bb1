/*
 * Receives location change transactions and passes the location, still wrapped, to the subclass's
 * onMyLocationChange.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.RemoteStub;
import app.content.ContextWrapper;

/** Binder stub for com.google.android.gms.maps.internal.IOnMyLocationChangeListener. */
public abstract class MyLocationChangeListenerStub extends RemoteStub implements MyLocationChangeListener {

    public MyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Code 1 reads the location as a strong binder and wraps it with
        // ContextWrapper.Stub.asInterface before the callback. The location object itself is never
        // unparcelled here.
        switch (code) {
            case 1 -> {
                onMyLocationChange(ContextWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
