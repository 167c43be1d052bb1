/*
 * Dispatches snapshot transactions to one of two subclass callbacks, depending on whether the
 * bitmap arrives parcelled or wrapped behind a binder.
 */
package app.maps.delegates;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.ParcelUtils;
import app.bridge.RemoteStub;
import app.content.ContextWrapper;

/** Binder stub for com.google.android.gms.maps.internal.ISnapshotReadyCallback. */
public abstract class SnapshotReadyCallbackStub extends RemoteStub implements SnapshotReadyCallback {

    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Code 1 is the direct form and unparcels a Bitmap through Bitmap.CREATOR. Code 2 is the
        // wrapped form and reads a strong binder. Both write the no-exception header only after
        // the callback finishes, and any other code returns false.
        switch (code) {
            case 1 -> {
                onSnapshotReady(ParcelUtils.readParcelable(data, Bitmap.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 2 -> {
                onSnapshotReadyWrapped(ContextWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
