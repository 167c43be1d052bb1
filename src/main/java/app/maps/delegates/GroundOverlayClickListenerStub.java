/*
 * Unpacks incoming ground overlay click transactions into delegate objects and routes them to the
 * subclass's onGroundOverlayClick.
 */
package app.maps.delegates;

import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.GroundOverlayDelegateHelper;
import app.bridge.RemoteStub;

/** Binder stub for com.google.android.gms.maps.internal.IOnGroundOverlayClickListener. */
public abstract class GroundOverlayClickListenerStub extends RemoteStub implements GroundOverlayClickListener {

    /**
     * The descriptor string names the remote interface and must stay identical to the one used by
     * the calling side.
     */
    public GroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    /**
     * Code 1 reads one strong binder and converts it with GroundOverlayDelegateHelper before the
     * callback. Unknown codes fall through to false.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case 1 -> {
                onGroundOverlayClick(GroundOverlayDelegateHelper.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
