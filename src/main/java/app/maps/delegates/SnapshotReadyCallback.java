/*
 * Declares the callback for a finished snapshot, with two delivery forms: a bitmap hidden inside
 * an object wrapper, or a parcelled Bitmap directly.
 */
package app.maps.delegates;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

// Mirrors com.google.android.gms.maps.internal.ISnapshotReadyCallback.
public interface SnapshotReadyCallback extends IInterface {
    void onSnapshotReadyWrapped(IObjectWrapper bitmap) throws RemoteException;

    void onSnapshotReady(Bitmap bitmap) throws RemoteException;
}
