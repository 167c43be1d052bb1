package app.maps.delegates;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import app.content.ContextWrapper;

// Mirrors com.google.android.gms.maps.internal.ISnapshotReadyCallback.
public interface SnapshotReadyCallback extends IInterface {
    /**
     * This form takes a wrapped binder. onSnapshotReady takes a parcelled Bitmap.
     */
    void onSnapshotReadyWrapped(ContextWrapper bitmap) throws RemoteException;

    void onSnapshotReady(Bitmap bitmap) throws RemoteException;
}
