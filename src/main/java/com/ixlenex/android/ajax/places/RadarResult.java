/*
 * One result entry that carries only its geometry and, through it, a location.
 */
package com.ixlenex.android.ajax.places;

import lombok.Data;

@Data
public class RadarResult {
    private Geometry geometry;

    public boolean canEqual(Object other) {
        return other instanceof RadarResult;
    }
}
