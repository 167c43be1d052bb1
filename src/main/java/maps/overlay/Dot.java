/*
 * Describes a dot pattern item, which passes type 1 and no length to PatternItem.
 */
package maps.overlay;

import com.google.android.gms.maps.model.PatternItem;

public final class Dot extends PatternItem {
    public Dot() {
        super(1, null);
    }

    @Override
    public final String toString() {
        return "[Dot]";
    }
}
