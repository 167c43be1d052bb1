/*
 * Holds tile overlay settings and keeps two forms of the tile source in step. tileProvider is the
 * local interface, and tileProviderDelegate is the form that crosses the parcel as an IBinder
 * under id 2. The parcel constructor turns the binder into a delegate and, when one results,
 * builds a DelegateTileProvider over this object. setTileProvider goes the other way and builds a
 * TileProviderWrapper around the given provider.
 */
package maps.overlay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

@c4.d_2.a_2(creator = "TileOverlayOptionsCreator")
@c4.d_2.g_2(1)
public final class TileOverlayOptions extends c4.a_2 {
    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new TileOverlayOptionsCreator();
    @c4.d_2.c_2(defaultValue = "true", getter = "getFadeIn", id = 5)
    public boolean fadeIn;
    @c4.d_2.c_2(getter = "getZIndex", id = 4)
    public float zIndex;
    @c4.d_2.c_2(getter = "isVisible", id = 3)
    public boolean visible;
    @c4.d_2.c_2(getter = "getTransparency", id = 6)
    public float transparency;
    @c4.d_2.c_2(getter = "getTileProviderDelegate", id = 2, type = "android.os.IBinder")
    public c5.g_2 tileProviderDelegate;
    public TileProvider tileProvider;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = c4.c_2.a(parcel);
        // tileProviderDelegate is dereferenced here, so a tile provider must be set, through
        // setTileProvider or the parcel constructor, before the options are written.
        c4.c_2.B(parcel, 2, this.tileProviderDelegate.asBinder(), false);
        c4.c_2.g(parcel, 3, this.visible);
        c4.c_2.w(parcel, 4, this.zIndex);
        c4.c_2.g(parcel, 5, this.fadeIn);
        c4.c_2.w(parcel, 6, this.transparency);
        c4.c_2.g0(parcel, beginHeader);
    }

    @c4.d_2.b_2
    public TileOverlayOptions(@c4.d_2.e_2(id = 2) IBinder binder, @c4.d_2.e_2(id = 3) boolean visible, @c4.d_2.e_2(id = 4) float zIndex, @c4.d_2.e_2(id = 5) boolean fadeIn, @c4.d_2.e_2(id = 6) float transparency) {
        this.fadeIn = true;
        this.transparency = 0.0f;
        // Wrap the remote delegate so it can be used as a local tile provider.
        this.tileProviderDelegate = c5.h_2.E8(binder);
        // A null delegate leaves tileProvider null; otherwise a DelegateTileProvider is built over
        // this options object.
        this.tileProvider = this.tileProviderDelegate == null ? null : new DelegateTileProvider(this);
        this.visible = visible;
        this.zIndex = zIndex;
        this.fadeIn = fadeIn;
        this.transparency = transparency;
    }

    public static c5.g_2 getTileProviderDelegate(TileOverlayOptions tileOverlayOptions) {
        return tileOverlayOptions.tileProviderDelegate;
    }

    /**
     * Defaults are visible, fading in, transparency 0 and zIndex 0 from field initialisation, with
     * both provider fields left null.
     */
    public TileOverlayOptions() {
        this.visible = true;
        this.fadeIn = true;
        this.transparency = 0.0f;
    }

    public final TileOverlayOptions setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public final boolean isFadeIn() {
        return this.fadeIn;
    }

    public final TileProvider getTileProvider() {
        return this.tileProvider;
    }

    public final float getTransparency() {
        return this.transparency;
    }

    public final float getZIndex() {
        return this.zIndex;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final TileOverlayOptions setTileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        // Setting null clears both fields. A non-null provider gets a TileProviderWrapper over
        // this object, so both fields are always set from the same provider.
        this.tileProviderDelegate = tileProvider == null ? null : new TileProviderWrapper(this, tileProvider);
        return this;
    }

    public final TileOverlayOptions setTransparency(float transparency) {
        // The range test passed to a4.y_2.b is inclusive at both ends: 0 and 1 pass, while -0.1 or
        // 1.2 fail and carry the given message.
        a4.y_2.b(transparency >= 0.0f && transparency <= 1.0f, "Transparency must be in the range [0..1]");
        this.transparency = transparency;
        return this;
    }

    public final TileOverlayOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final TileOverlayOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
