/*
 * Serializable top-level reply holding a list of RadarResult, each reaching its coordinates
 * through Geometry and LocationData.
 */
package com.ixlenex.android.ajax.places;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PlacesRadarResponse implements Serializable {
    private List<RadarResult> results;

    public boolean canEqual(Object other) {
        return other instanceof PlacesRadarResponse;
    }
}
