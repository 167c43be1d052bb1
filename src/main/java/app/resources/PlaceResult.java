/*
 * Deprecated task result over a PlaceBuffer that exposes the buffer's attributions, which may be
 * null.
 */
package app.resources;

import androidx.annotation.Nullable;

import api.BufferResult;

@Deprecated
public class PlaceResult extends BufferResult<Place, PlaceBuffer> {

    @Nullable
    public CharSequence getAttributions() {
        return getBuffer().getAttributions();
    }
}
