/*
 * Reads and writes map UI settings (gesture, compass, location button, indoor level picker and
 * zoom control flags) by forwarding each call once to the UiSettingsDelegate given at
 * construction, and turns any RemoteException into a RuntimeRemoteException. No value is cached,
 * so every getter reflects the delegate's current state and every setter acts only through the
 * delegate. Four methods reach a delegate setting under a different name, as noted at each one.
 */
package streetview.bridge;

import android.os.RemoteException;

import app.maps.delegates.UiSettingsDelegate;
import maps.overlay.RuntimeRemoteException;

public final class UiSettingsWrapper {
    public final UiSettingsDelegate delegate;

    /**
     * The delegate is stored without a null check, so a null delegate shows up as a
     * NullPointerException on the first forwarded call rather than here.
     */
    public UiSettingsWrapper(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }

    public final boolean isZoomGesturesEnabled() {
        try {
            return this.delegate.isZoomGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isCompassEnabled() {
        try {
            return this.delegate.isCompassEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isRotateGesturesEnabled() {
        try {
            return this.delegate.isRotateGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isTiltGesturesEnabled() {
        try {
            return this.delegate.isTiltGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isScrollGesturesEnabled() {
        try {
            return this.delegate.isScrollGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isIndoorLevelPickerEnabled() {
        try {
            return this.delegate.isIndoorLevelPickerEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isMyLocationButtonEnabled() {
        try {
            return this.delegate.isMyLocationButtonEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Reads the delegate's scroll-gesture flag, so it returns the same value as
     * isScrollGesturesEnabled. For example, after setScrollGesturesEnabled(false) it returns
     * false.
     */
    public final boolean isTrafficEnabled() {
        try {
            return this.delegate.isScrollGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Reads the delegate's compass flag, so it returns the same value as isCompassEnabled.
     */
    public final boolean isIndoorEnabled() {
        try {
            return this.delegate.isCompassEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isZoomControlsEnabled() {
        try {
            return this.delegate.isZoomControlsEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setZoomGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setZoomGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setCompassEnabled(boolean enabled) {
        try {
            this.delegate.setCompassEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setRotateGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setRotateGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTiltGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setTiltGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setScrollGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setScrollGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setMyLocationButtonEnabled(boolean enabled) {
        try {
            this.delegate.setMyLocationButtonEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setIndoorLevelPickerEnabled(boolean enabled) {
        try {
            this.delegate.setIndoorLevelPickerEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setZoomControlsEnabled(boolean enabled) {
        try {
            this.delegate.setZoomControlsEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * One remote call covers all gestures, and the result is whatever the delegate applies. The
     * individual gesture getters then report the delegate's resulting flags.
     */
    public final void setAllGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setAllGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Writes the delegate's my-location-button setting, so setTrafficEnabled(false) has the same
     * effect as setMyLocationButtonEnabled(false). isTrafficEnabled does not read this value back,
     * because it reads the scroll flag.
     */
    public final void setTrafficEnabled(boolean enabled) {
        try {
            this.delegate.setMyLocationButtonEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Calls setAllGesturesEnabled on the delegate, so this toggles every gesture the delegate
     * groups together, not panning alone.
     */
    public final void setPanningGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setAllGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
