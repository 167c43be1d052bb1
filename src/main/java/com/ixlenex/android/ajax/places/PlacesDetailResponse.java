/*
 * Top-level detail reply wrapping one DetailResult, which holds the address components.
 */
package com.ixlenex.android.ajax.places;

import lombok.Data;

@Data
public class PlacesDetailResponse {
    private DetailResult result;

    public boolean canEqual(Object other) {
        return other instanceof PlacesDetailResponse;
    }
}
