/*
 * Wraps a single location; RadarResult reaches its coordinates through it.
 */
package com.ixlenex.android.ajax.places;

import lombok.Data;

@Data
public class Geometry {
    private LocationData location;

    public boolean canEqual(Object other) {
        return other instanceof Geometry;
    }
}
