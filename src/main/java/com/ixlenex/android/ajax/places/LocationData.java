/*
 * Holds latitude and longitude as doubles, which stay 0.0 unless set.
 */
package com.ixlenex.android.ajax.places;

import lombok.Data;

@Data
public class LocationData {
    private double lat;
    private double lng;

    public boolean canEqual(Object other) {
        return other instanceof LocationData;
    }
}
