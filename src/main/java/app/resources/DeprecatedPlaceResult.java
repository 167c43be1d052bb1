/*
 * Deprecated task result around a DeprecatedPlaceBuffer. Its text form is the buffer's, which
 * shows only the status.
 */
package app.resources;

import api.BufferResult;

@Deprecated
public class DeprecatedPlaceResult extends BufferResult<LegacyPlace, DeprecatedPlaceBuffer> {

    @Override
    public String toString() {
        return getBuffer().toString();
    }
}
