/*
 * Decodes incoming marker drag transactions and dispatches each one to the matching phase callback
 * on the subclass, with the marker converted from a binder into a delegate.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.MarkerDelegateHelper;
import app.bridge.RemoteStub;

/** Binder stub for com.google.android.gms.maps.internal.IOnMarkerDragListener. */
public abstract class MarkerDragListenerStub extends RemoteStub implements MarkerDragListener {

    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // The transaction codes follow the drag sequence, not the order the interface declares its
        // methods: 1 is start, 2 is an in-progress drag and 3 is end. Each case reads one strong
        // binder, converts it with MarkerDelegateHelper, and writes the no-exception header after
        // the callback.
        switch (code) {
            case 1 -> {
                onMarkerDragStart(MarkerDelegateHelper.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case 2 -> {
                onMarkerDrag(MarkerDelegateHelper.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case 3 -> {
                onMarkerDragEnd(MarkerDelegateHelper.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
