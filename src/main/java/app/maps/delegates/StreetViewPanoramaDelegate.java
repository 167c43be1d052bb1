/*
 * Declares remote control of a Street View panorama. It covers position setters in several
 * combinations of radius and orientation, camera queries and animation, gesture and street-name
 * toggles, and registration of camera, panorama, click and long-click listeners. Screen points
 * travel as wrappers and panorama points as a_2 values.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import app.content.ContextWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.a_2;
import maps.overlay.StreetViewPanoramaLocation;
import maps.overlay.StreetViewPanoramaOrientation;

// Mirrors com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate.
public interface StreetViewPanoramaDelegate extends IInterface {
    /**
     * Radius is an int. Together with setPositionWithRadius, setPosition and
     * setPositionWithOrientation, this forms four variants of one operation that differ only in
     * which fields are sent.
     */
    void setPositionWithRadiusOrientation(LatLng position, int radius, StreetViewPanoramaOrientation orientation) throws RemoteException;

    StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException;

    void setOnStreetViewPanoramaCameraChangeListener(OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) throws RemoteException;

    /**
     * getPanoramaFromPoint and getPointFromPanorama convert in opposite directions between a
     * screen point wrapper and an a_2 value.
     */
    a_2 getPanoramaFromPoint(ContextWrapper point) throws RemoteException;

    StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException;

    void setOnStreetViewPanoramaClickListener(OnStreetViewPanoramaClickListener listener) throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;

    boolean isPanningGesturesEnabled() throws RemoteException;

    void setPositionWithRadius(LatLng position, int radius) throws RemoteException;

    boolean isStreetNamesEnabled() throws RemoteException;

    void setPanningGesturesEnabled(boolean enabled) throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    boolean isUserNavigationEnabled() throws RemoteException;

    void setStreetNamesEnabled(boolean enabled) throws RemoteException;

    /**
     * The duration is a long, sent unchanged alongside the target camera.
     */
    void animateToCamera(StreetViewPanoramaCamera camera, long duration) throws RemoteException;

    void setPanoramaId(String id) throws RemoteException;

    ContextWrapper getPointFromPanorama(a_2 point) throws RemoteException;

    void setPositionWithOrientation(LatLng position, StreetViewPanoramaOrientation orientation) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(OnStreetViewPanoramaLongClickListener listener) throws RemoteException;

    void setUserNavigationEnabled(boolean enabled) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
}
