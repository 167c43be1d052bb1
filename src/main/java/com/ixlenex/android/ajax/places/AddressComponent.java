package com.ixlenex.android.ajax.places;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * One entry of a Places details result's address_components, e.g. a street number or a city.
 */
@Data
public class AddressComponent {
    @SerializedName("long_name")
    private String longName;

    @SerializedName("short_name")
    private String shortName;

    /**
     * Kinds of this component, such as "street_number", "route" or "locality".
     */
    private List<String> types;
}
