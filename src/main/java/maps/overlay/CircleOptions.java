/*
 * Holds the settings for a circle overlay as a bean whose setters can be chained and which also
 * travels as a safe parcel. The no-argument constructor fills in defaults, and each setter stores
 * its value unchecked and returns this. writeToParcel writes every field under the id in its
 * c4.d_2.c_2 annotation, and the annotated constructor takes the same ids, 2 to 10, back in order.
 */
package maps.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

@c4.d_2.a_2(creator = "CircleOptionsCreator")
@c4.d_2.g_2(1)
public final class CircleOptions extends c4.a_2 {
    @c4.d_2.c_2(getter = "getCenter", id = 2)
    public LatLng center;

    public static final Parcelable.Creator<CircleOptions> CREATOR = new CircleOptionsCreator();

    @c4.d_2.c_2(getter = "getZIndex", id = 7)
    public float zIndex;

    @c4.d_2.c_2(getter = "getStrokeWidth", id = 4)
    public float strokeWidth;

    @Nullable
    @c4.d_2.c_2(getter = "getStrokePattern", id = 10)
    public List<PatternItem> strokePattern;

    @c4.d_2.c_2(getter = "getRadius", id = 3)
    public double radius;

    @c4.d_2.c_2(getter = "getStrokeColor", id = 5)
    public int strokeColor;

    @c4.d_2.c_2(getter = "isVisible", id = 8)
    public boolean visible;

    @c4.d_2.c_2(getter = "getFillColor", id = 6)
    public int fillColor;

    @c4.d_2.c_2(getter = "isClickable", id = 9)
    public boolean clickable;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by c4.c_2.a is handed to c4.c_2.g0 after the last field, so every
        // field write must stay between those two calls. Fields go out in id order, from 2 for
        // center to 10 for strokePattern, whatever their declaration order.
        int beginHeader = c4.c_2.a(parcel);
        c4.c_2.S(parcel, 2, this.center, i, false);
        c4.c_2.r(parcel, 3, this.radius);
        c4.c_2.w(parcel, 4, this.strokeWidth);
        c4.c_2.F(parcel, 5, this.strokeColor);
        c4.c_2.F(parcel, 6, this.fillColor);
        c4.c_2.w(parcel, 7, this.zIndex);
        c4.c_2.g(parcel, 8, this.visible);
        c4.c_2.g(parcel, 9, this.clickable);
        c4.c_2.d0(parcel, 10, this.strokePattern, false);
        c4.c_2.g0(parcel, beginHeader);
    }

    /**
     * Each parameter is tied to the id it is written under. A new field therefore needs the same
     * id in its field annotation, in writeToParcel and here.
     */
    @c4.d_2.b_2
    public CircleOptions(@c4.d_2.e_2(id = 2) LatLng latLng, @c4.d_2.e_2(id = 3) double radius, @c4.d_2.e_2(id = 4) float strokeWidth, @c4.d_2.e_2(id = 5) int strokeColor, @c4.d_2.e_2(id = 6) int fillColor, @c4.d_2.e_2(id = 7) float zIndex, @c4.d_2.e_2(id = 8) boolean visible, @c4.d_2.e_2(id = 9) boolean clickable, @Nullable @c4.d_2.e_2(id = 10) List<PatternItem> list) {
        this.center = latLng;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.clickable = clickable;
        this.strokePattern = list;
    }

    /**
     * Defaults are no center, radius 0 and a 10-unit stroke. Stroke color -16777216 is 0xFF000000,
     * opaque black as an Android ARGB int, and fill color 0 is fully transparent. The circle
     * starts visible and not clickable.
     */
    public CircleOptions() {
        this.center = null;
        this.radius = 0.0d;
        this.strokeWidth = 10.0f;
        this.strokeColor = -16777216;
        this.fillColor = 0;
        this.zIndex = 0.0f;
        this.visible = true;
        this.clickable = false;
        this.strokePattern = null;
    }

    public final CircleOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final CircleOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public final CircleOptions setCenter(LatLng latLng) {
        this.center = latLng;
        return this;
    }

    public final CircleOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public final CircleOptions setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public final LatLng getCenter() {
        return this.center;
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final double getRadius() {
        return this.radius;
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    @Nullable
    public final List<PatternItem> getStrokePattern() {
        return this.strokePattern;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final float getZIndex() {
        return this.zIndex;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final CircleOptions setRadius(double radius) {
        // The value is stored as given; a negative or NaN radius is not rejected here.
        this.radius = radius;
        return this;
    }

    public final CircleOptions setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public final CircleOptions setStrokePattern(@Nullable List<PatternItem> list) {
        // The list reference is kept, not copied, so later changes to the caller's list show
        // through getStrokePattern and in the next parcel write.
        this.strokePattern = list;
        return this;
    }

    public final CircleOptions setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
