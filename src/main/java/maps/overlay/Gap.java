/*
 * Describes a gap pattern item, PatternItem type 2, whose length is clamped to zero or more.
 */
package maps.overlay;

import com.google.android.gms.maps.model.PatternItem;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        // new Gap(-5) stores 0.0 in both the super value and length, while new Gap(4) keeps 4.0.
        super(2, Float.valueOf(Math.max(length, 0.0f)));
        this.length = Math.max(length, 0.0f);
    }

    @Override
    public final String toString() {
        float length = this.length;
        StringBuilder sb = new StringBuilder(29);
        sb.append("[Gap: length=");
        sb.append(length);
        sb.append("]");
        return sb.toString();
    }
}
