/*
 * Forwards the calls for one ground overlay to a remote delegate and keeps no state of its own.
 * Each method makes exactly one delegate call and rethrows any RemoteException as
 * RuntimeRemoteException, which needs no throws clause, so failures surface as unchecked
 * exceptions. Equality and hashing are also answered by the delegate.
 */
package maps.overlay;

import android.os.RemoteException;

public final class GroundOverlay {
    public final c5.d_2 delegate;

    public GroundOverlay(c5.d_2 delegate) {
        this.delegate = a4.y_2.l(delegate);
    }

    public final void clear() {
        try {
            // Forwards to Z0, a different delegate call from the one remove makes.
            delegate.Z0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isClickable() {
        try {
            return delegate.e2();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns this ground overlay's ID.
     */
    public final String getId() {
        try {
            return delegate.getId();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float getZIndex() {
        try {
            return delegate.L();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float getWidth() {
        try {
            return delegate.g();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Anything that is not a GroundOverlay, null included, is unequal with no remote call;
        // otherwise a4 compares the two delegates.
        if (!(o instanceof GroundOverlay)) {
            return false;
        }
        try {
            return delegate.a4(((GroundOverlay) o).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isVisible() {
        try {
            return delegate.isVisible();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setClickable(boolean clickable) {
        try {
            delegate.b1(clickable);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The hash comes from zzj on the delegate, so two wrappers over the same delegate hash
            // alike.
            return delegate.zzj();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setBearing(float bearing) {
        try {
            // The bearing is forwarded as given, with no normalising of values outside 0 to 360.
            delegate.b0(bearing);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTransparency(float transparency) {
        try {
            // The value goes to f unchecked, whereas TileOverlayOptions.setTransparency tests the
            // range [0, 1] before storing.
            delegate.f(transparency);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
