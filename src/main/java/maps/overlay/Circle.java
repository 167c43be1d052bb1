/*
 * Wraps a remote circle held in delegate. Every getter and setter forwards to one delegate method
 * and turns a RemoteException into RuntimeRemoteException. These methods throw it without
 * declaring it, so callers get an unchecked exception. The wrapper keeps no state of its own:
 * every value read here comes from the delegate at call time, and every set goes straight to it.
 * equals and hashCode are also answered by the delegate.
 */
package maps.overlay;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Circle {
    /**
     * This is the only state, so two Circle objects built over the same delegate always read and
     * write the same values.
     */
    public final c5.p_2 delegate;

    public Circle(c5.p_2 delegate) {
        this.delegate = a4.y_2.l(delegate);
    }

    public final LatLng getCenter() {
        try {
            return delegate.H5();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final int getFillColor() {
        try {
            return delegate.Z();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final String getId() {
        try {
            return delegate.getId();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final double getRadius() {
        try {
            return delegate.getRadius();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final int getStrokeColor() {
        try {
            return delegate.u();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Anything that is not a Circle, null included, is unequal without any remote call;
        // otherwise the answer is V1 applied to the other circle's delegate.
        if (!(o instanceof Circle)) {
            return false;
        }
        try {
            return delegate.V1(((Circle) o).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Nullable
    public final List<PatternItem> getStrokePattern() {
        try {
            // The raw list from v0 is converted by PatternItem.fromRawList before it is returned,
            // while setStrokePattern passes its list to N without that step.
            return PatternItem.fromRawList(delegate.v0());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float getStrokeWidth() {
        try {
            return delegate.C0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Nullable
    public final Object getTag() {
        try {
            // The tag is read with zzk and passed through q4.f_2.F8; setTag stores it the other
            // way, through q4.f_2.G8 and then h.
            return q4.f_2.F8(delegate.zzk());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The hash comes from the delegate's zzj rather than from a local field, so it agrees
            // with equals only as far as the delegate keeps V1 and zzj in step.
            return delegate.zzj();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float getZIndex() {
        try {
            return delegate.g();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isClickable() {
        try {
            return delegate.j();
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
            // Only the delegate is told; the wrapper sets no flag of its own, so later calls on
            // this object still go to the delegate.
            delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setCenter(LatLng center) {
        try {
            // No checks are made on this side: a null center, a negative radius or any color int
            // reaches the delegate unchanged, as do the other setters' values.
            delegate.n8(center);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setClickable(boolean clickable) {
        try {
            delegate.i(clickable);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setFillColor(int fillColor) {
        try {
            delegate.T(fillColor);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setRadius(double radius) {
        try {
            delegate.s4(radius);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setStrokeColor(int strokeColor) {
        try {
            delegate.a0(strokeColor);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setStrokePattern(@Nullable List<PatternItem> list) {
        try {
            delegate.N(list);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setStrokeWidth(float strokeWidth) {
        try {
            delegate.B0(strokeWidth);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTag(@Nullable Object tag) {
        try {
            delegate.h(q4.f_2.G8(tag));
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

    public final void setZIndex(float zIndex) {
        try {
            delegate.f(zIndex);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
