/*
 * Passes snapshot results from the delegate stub to a BitmapListener, handing over a Bitmap
 * whether it arrives wrapped in a ContextWrapper or directly.
 */
package streetview.bridge;

import android.graphics.Bitmap;
import android.os.RemoteException;

import app.maps.delegates.SnapshotReadyCallbackStub;
import wrapping.ContextWrapper;
import wrapping.ObjectWrapper;

public final class BitmapCallbackAdapter extends SnapshotReadyCallbackStub {
    public final StreetViewCallbacks.BitmapListener bitmapListener;

    public BitmapCallbackAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.BitmapListener listener) {
        this.bitmapListener = listener;
    }

    @Override
    public final void onSnapshotReadyWrapped(ContextWrapper wrappedBitmap) throws RemoteException {
        // The unwrapped object is cast to Bitmap, so a wrapper holding any other type fails with a
        // ClassCastException before the listener is reached.
        this.bitmapListener.onBitmapReady((Bitmap) ObjectWrapper.unwrap(wrappedBitmap));
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) throws RemoteException {
        this.bitmapListener.onBitmapReady(bitmap);
    }
}
