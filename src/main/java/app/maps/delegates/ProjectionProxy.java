/*
 * Client-side proxy that turns each projection call into a Binder transaction. It fills a request
 * parcel, sends it with a fixed code, decodes the value from the reply, and recycles the reply
 * before returning. Codes 1 to 3 are the contract with the remote implementation and must not be
 * renumbered.
 */
package app.maps.delegates;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.ParcelUtils;
import app.bridge.RemoteProxy;
import app.content.ContextWrapper;
import app.signin.internal.ContextWrapperHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

/** Binder proxy for com.google.android.gms.maps.internal.IProjectionDelegate. */
public final class ProjectionProxy extends RemoteProxy implements ProjectionDelegate {

    public ProjectionProxy(IBinder impl) {
        super(impl, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    /**
     * Code 1 writes the point wrapper with writeStrongInterface, and the reply carries a LatLng
     * decoded through LatLng.CREATOR.
     */
    @Override
    public LatLng fromScreenLocation(ContextWrapper point) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, point);
        final Parcel reply = transactForResult(1, data);
        final LatLng result = ParcelUtils.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 2 sends the LatLng as a parcelable. It gets back a screen point wrapper, which
     * ContextWrapperHelper unwraps from the reply.
     */
    @Override
    public ContextWrapper toScreenLocation(LatLng latlng) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, latlng);
        final Parcel reply = transactForResult(2, data);
        final ContextWrapper result = ContextWrapperHelper.unwrap(reply);
        reply.recycle();
        return result;
    }

    @Override
    public VisibleRegion getVisibleRegion() throws RemoteException {
        final Parcel data = obtainParcel();
        // Code 3 takes no arguments, so no payload is written into the request before it is sent.
        final Parcel reply = transactForResult(3, data);
        final VisibleRegion result = ParcelUtils.readParcelable(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return result;
    }
}
