/*
 * Detail result whose address component list Gson fills from the JSON key address_components
 * through the SerializedName mapping.
 */
package com.ixlenex.android.ajax.places;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DetailResult {
    @SerializedName("address_components")
    private List<AddressComponent> addressComponents;

    public boolean canEqual(Object other) {
        return other instanceof DetailResult;
    }
}
