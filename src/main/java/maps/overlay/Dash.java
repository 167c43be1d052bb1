/*
 * Describes a dash pattern item whose length is never negative.
 */
package maps.overlay;

import com.google.android.gms.maps.model.PatternItem;

public final class Dash extends PatternItem {
    public final float length;

    public Dash(float length) {
        // Both the super call and the field clamp the length at zero, so new Dash(-3) holds length
        // 0.0 and prints [Dash: length=0.0].
        super(0, Float.valueOf(Math.max(length, 0.0f)));
        this.length = Math.max(length, 0.0f);
    }

    @Override
    public final String toString() {
        float length = this.length;
        StringBuilder sb = new StringBuilder(30);
        sb.append("[Dash: length=");
        sb.append(length);
        sb.append("]");
        return sb.toString();
    }
}
