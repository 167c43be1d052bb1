/*
 * Receives incoming Binder transactions for camera-move-start events and forwards each one to the
 * subclass's onCameraMoveStarted.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.RemoteStub;

/** Binder stub for com.google.android.gms.maps.internal.IOnCameraMoveStartedListener. */
public abstract class CameraMoveStartedListenerStub extends RemoteStub implements CameraMoveStartedListener {

    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    /**
     * Handles only transaction code 1. It reads the int reason, calls the callback, and then
     * writes the no-exception header. Any other code returns false to report that it was not
     * handled here.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case 1 -> {
                onCameraMoveStarted(data.readInt());
                reply.writeNoException();
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
