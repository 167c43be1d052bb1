/*
 * Gives callers control of a street view panorama by forwarding each setting, position, camera and
 * screen-conversion call once to the delegate held from construction. Nothing is cached, so every
 * getter reports the delegate's current state. Screen points cross to the delegate inside
 * ObjectWrapper wrappers and are unwrapped on return. The four listener setters either clear the
 * delegate's listener when given null or register a stub that is built from this wrapper and the
 * caller's callback.
 */
package streetview.bridge;

import android.graphics.Point;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.maps.delegates.StreetViewPanoramaDelegate;
import app.signin.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import maps.overlay.RuntimeRemoteException;
import maps.overlay.StreetViewPanoramaLocation;
import maps.overlay.StreetViewPanoramaOrientation;
import wrapping.ContextWrapper;
import wrapping.ObjectWrapper;

/**
 * Wraps a remote street view panorama delegate; every RemoteException is rethrown as a RuntimeRemoteException.
 */
public class StreetViewPanoramaWrapper {

    /**
     * Receives the camera reported by the delegate through the stub registered in
     * setOnCameraChangeListener.
     */
    public interface CameraChangeCallback {
        void onCameraChanged(StreetViewPanoramaCamera camera);
    }

    public interface PanoramaChangeCallback {
        void onPanoramaChanged(StreetViewPanoramaLocation location);
    }

    /**
     * Registered through the delegate's click listener, so it fires on a plain tap.
     */
    public interface PointTapCallback {
        void onPointTap(com.google.android.gms.maps.model.a_2 orientation);
    }

    /**
     * Registered through the delegate's long-click listener, so it fires on a long press rather
     * than a plain tap.
     */
    public interface MarkerTapCallback {
        void onMarkerTap(com.google.android.gms.maps.model.a_2 orientation);
    }

    /**
     * Non-null from construction on and shared by every method, so none of them checks it again.
     */
    public final StreetViewPanoramaDelegate delegate;

    public StreetViewPanoramaWrapper(@NonNull StreetViewPanoramaDelegate delegate) {
        // Rejecting null here makes a missing delegate fail at construction instead of on the
        // first forwarded call.
        this.delegate = Preconditions.checkNotNull(delegate, "delegate");
    }

    public void setPanningEnabled(boolean enabled) {
        try {
            this.delegate.setPanningGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setPosition(LatLng position) {
        try {
            this.delegate.setPosition(position);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Takes the radius overload on the delegate. Position and radius are passed through unchanged.
     */
    public void setPositionWithRadius(LatLng position, int radius) {
        try {
            this.delegate.setPositionWithRadius(position, radius);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * With an orientation added, the call goes to setPositionWithRadiusOrientation, so all three
     * values reach the delegate in a single remote call.
     */
    public void setPositionWithRadius(LatLng position, int radius, StreetViewPanoramaOrientation source) {
        try {
            this.delegate.setPositionWithRadiusOrientation(position, radius, source);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends the position and orientation together through setPositionWithOrientation. No radius is
     * given to the delegate on this path.
     */
    public void setPositionWithCallback(LatLng position, StreetViewPanoramaOrientation source) {
        try {
            this.delegate.setPositionWithOrientation(position, source);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setPanoramaId(String panoramaId) {
        try {
            this.delegate.setPanoramaId(panoramaId);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

    }

    public void setUserNavigationEnabled(boolean enabled) {
        try {
            this.delegate.setUserNavigationEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZoomEnabled(boolean enabled) {
        try {
            this.delegate.setZoomGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setStreetNamesEnabled(boolean enabled) {
        try {
            this.delegate.setStreetNamesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public StreetViewPanoramaLocation getPanoramaLocation() {
        try {
            return this.delegate.getStreetViewPanoramaLocation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public StreetViewPanoramaCamera getPanoramaCamera() {
        try {
            return this.delegate.getPanoramaCamera();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isPanningEnabled() {
        try {
            return this.delegate.isPanningGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isZoomEnabled() {
        try {
            return this.delegate.isZoomGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isUserNavigationEnabled() {
        try {
            return this.delegate.isUserNavigationEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isStreetNamesEnabled() {
        try {
            return this.delegate.isStreetNamesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    /**
     * The duration is passed to animateToCamera unchanged, so its units and any limits are
     * whatever the delegate accepts.
     */
    public void animateCamera(StreetViewPanoramaCamera cam, long anim) {
        try {
            this.delegate.animateToCamera(cam, anim);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public Point toScreenLocation(com.google.android.gms.maps.model.a_2 orientation) {
        try {
            ContextWrapper wrappedPoint = this.delegate.getPointFromPanorama(orientation);
            // The delegate returns no wrapper when the orientation has no point on screen
            return wrappedPoint == null ? null : (Point) ObjectWrapper.unwrap(wrappedPoint);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The Point is wrapped with ObjectWrapper before crossing to the delegate, and the orientation
     * it returns is handed back as is.
     */
    public com.google.android.gms.maps.model.a_2 fromScreenLocation(Point point) {
        try {
            return this.delegate.getPanoramaFromPoint(ObjectWrapper.wrap(point));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Null clears the delegate's camera listener. Otherwise a new CameraChangeStub is made on
     * every call, so registering the same callback twice produces two distinct stubs.
     */
    public final void setOnCameraChangeListener(StreetViewPanoramaWrapper.CameraChangeCallback callback) {
        try {
            if (callback == null) {
                this.delegate.setOnStreetViewPanoramaCameraChangeListener(null);
            } else {
                this.delegate.setOnStreetViewPanoramaCameraChangeListener(new CameraChangeStub(this, callback));
            }

        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same null-clears, otherwise-new-stub rule as the camera listener, using a
     * PanoramaChangeStub.
     */
    public final void setOnPanoramaChangeListener(StreetViewPanoramaWrapper.PanoramaChangeCallback callback) {
        try {
            if (callback == null) {
                this.delegate.setOnStreetViewPanoramaChangeListener(null);
            } else {
                this.delegate.setOnStreetViewPanoramaChangeListener(new PanoramaChangeStub(this, callback));
            }

        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Maps to the delegate's click listener, and null clears it.
     */
    public final void setOnPointTapListener(StreetViewPanoramaWrapper.PointTapCallback callback) {
        try {
            if (callback == null) {
                this.delegate.setOnStreetViewPanoramaClickListener(null);
            } else {
                this.delegate.setOnStreetViewPanoramaClickListener(new PointTapStub(this, callback));
            }

        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Maps to the delegate's long-click listener, and null clears it.
     */
    public final void setOnMarkerTapListener(StreetViewPanoramaWrapper.MarkerTapCallback callback) {
        try {
            if (callback == null) {
                this.delegate.setOnStreetViewPanoramaLongClickListener(null);
            } else {
                this.delegate.setOnStreetViewPanoramaLongClickListener(new MarkerTapStub(this, callback));
            }

        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
