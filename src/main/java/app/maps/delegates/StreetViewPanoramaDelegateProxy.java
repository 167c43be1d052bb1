/*
 * Client-side proxy that marshals each panorama call into a Binder transaction with a fixed
 * numeric code. Void methods fill the request and send it with transact without reading a reply.
 * Value-returning methods use transactForResult, decode the reply, and then recycle it. The codes
 * are the wire contract: toggle setters are 1 to 4, the matching getters 5 to 8, camera, id and
 * position calls 9 to 14, and listeners, point conversions and orientation setters 15 to 22.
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
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.a_2;
import maps.overlay.StreetViewPanoramaLocation;
import maps.overlay.StreetViewPanoramaOrientation;

/** Binder proxy for com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate. */
public final class StreetViewPanoramaDelegateProxy extends RemoteProxy implements StreetViewPanoramaDelegate {

    /**
     * The descriptor must match the one used by the receiving stub for this interface.
     */
    public StreetViewPanoramaDelegateProxy(IBinder impl) {
        super(impl, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    /**
     * Code 22. The fields are written as position, radius, orientation, and the remote side must
     * read them in that same order, because a parcel is a flat stream with no field names.
     */
    @Override
    public void setPositionWithRadiusOrientation(LatLng position, int radius, StreetViewPanoramaOrientation orientation) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, position);
        data.writeInt(radius);
        ParcelUtils.writeParcelable(data, orientation);
        transact(22, data);
    }

    /**
     * Code 14 takes no arguments. The reply holds a location decoded through its CREATOR.
     */
    @Override
    public StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException {
        final Parcel data = obtainParcel();
        final Parcel reply = transactForResult(14, data);
        final StreetViewPanoramaLocation result = ParcelUtils.readParcelable(reply, StreetViewPanoramaLocation.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 16 is the camera change listener. It is written with writeStrongInterface, like the
     * other three listener setters.
     */
    @Override
    public void setOnStreetViewPanoramaCameraChangeListener(OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, listener);
        transact(16, data);
    }

    /**
     * Code 15 is one below the camera listener, even though this method is declared after it.
     */
    @Override
    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, listener);
        transact(15, data);
    }

    /**
     * Code 18 converts a screen point wrapper into an a_2 value, read from the reply via
     * a_2.CREATOR.
     */
    @Override
    public a_2 getPanoramaFromPoint(ContextWrapper point) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, point);
        final Parcel reply = transactForResult(18, data);
        final a_2 result = ParcelUtils.readParcelable(reply, a_2.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 10 takes no arguments and returns the current camera decoded from the reply.
     */
    @Override
    public StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException {
        final Parcel data = obtainParcel();
        final Parcel reply = transactForResult(10, data);
        final StreetViewPanoramaCamera result = ParcelUtils.readParcelable(reply, StreetViewPanoramaCamera.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public void setOnStreetViewPanoramaClickListener(OnStreetViewPanoramaClickListener listener) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, listener);
        transact(17, data);
    }

    /**
     * Getters 5 to 8 mirror setters 1 to 4 in the same order: panning, zoom, street names, user
     * navigation. This one is code 6, zoom.
     */
    @Override
    public boolean isZoomGesturesEnabled() throws RemoteException {
        final Parcel data = obtainParcel();
        final Parcel reply = transactForResult(6, data);
        final boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public boolean isPanningGesturesEnabled() throws RemoteException {
        final Parcel data = obtainParcel();
        final Parcel reply = transactForResult(5, data);
        final boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    /**
     * Code 13 sends position then radius, the same leading fields as code 22 but without the
     * orientation.
     */
    @Override
    public void setPositionWithRadius(LatLng position, int radius) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, position);
        data.writeInt(radius);
        transact(13, data);
    }

    @Override
    public boolean isStreetNamesEnabled() throws RemoteException {
        final Parcel data = obtainParcel();
        final Parcel reply = transactForResult(7, data);
        final boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    /**
     * Code 1. The flag is written by ParcelUtils.writeBoolean and the getters decode with
     * readBoolean, so the two encodings must stay paired.
     */
    @Override
    public void setPanningGesturesEnabled(boolean enabled) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeBoolean(data, enabled);
        transact(1, data);
    }

    /**
     * Code 12 sends the position only, and it is handed to writeParcelable without any null check
     * here.
     */
    @Override
    public void setPosition(LatLng position) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, position);
        transact(12, data);
    }

    @Override
    public boolean isUserNavigationEnabled() throws RemoteException {
        final Parcel data = obtainParcel();
        final Parcel reply = transactForResult(8, data);
        final boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    /**
     * Code 3 is street names; its getter is code 7.
     */
    @Override
    public void setStreetNamesEnabled(boolean enabled) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeBoolean(data, enabled);
        transact(3, data);
    }

    /**
     * Code 9 writes the camera before the duration, and the duration is sent as a 64-bit long
     * without conversion.
     */
    @Override
    public void animateToCamera(StreetViewPanoramaCamera camera, long duration) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, camera);
        data.writeLong(duration);
        transact(9, data);
    }

    /**
     * Code 11 writes the id with Parcel.writeString, which also accepts null.
     */
    @Override
    public void setPanoramaId(String id) throws RemoteException {
        final Parcel data = obtainParcel();
        data.writeString(id);
        transact(11, data);
    }

    /**
     * Code 19 is the reverse of code 18: an a_2 value goes out, and a screen point wrapper comes
     * back, unwrapped by ContextWrapperHelper.
     */
    @Override
    public ContextWrapper getPointFromPanorama(a_2 point) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, point);
        final Parcel reply = transactForResult(19, data);
        final ContextWrapper result = ContextWrapperHelper.unwrap(reply);
        reply.recycle();
        return result;
    }

    /**
     * Code 21 sends position then orientation with no radius field, so it cannot be swapped for
     * code 22.
     */
    @Override
    public void setPositionWithOrientation(LatLng position, StreetViewPanoramaOrientation orientation) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, position);
        ParcelUtils.writeParcelable(data, orientation);
        transact(21, data);
    }

    /**
     * Code 20 registers the long-click listener, out of sequence with the other listener codes 15
     * to 17.
     */
    @Override
    public void setOnStreetViewPanoramaLongClickListener(OnStreetViewPanoramaLongClickListener listener) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, listener);
        transact(20, data);
    }

    /**
     * Code 4 is user navigation; its getter is code 8.
     */
    @Override
    public void setUserNavigationEnabled(boolean enabled) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeBoolean(data, enabled);
        transact(4, data);
    }

    /**
     * Code 2 is zoom gestures; its getter is code 6.
     */
    @Override
    public void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        final Parcel data = obtainParcel();
        ParcelUtils.writeBoolean(data, enabled);
        transact(2, data);
    }
}
