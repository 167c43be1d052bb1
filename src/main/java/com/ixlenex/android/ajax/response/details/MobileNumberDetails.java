/*
 * Holds the primary mobile number, whether it has been validated, and any secondary numbers.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.MobileNumber;

import java.util.List;

import lombok.Data;

@Data
public class MobileNumberDetails {

    @SerializedName("mobile_number")
    private String mobileNumber;

    /**
     * Read from "is_validated_mobile_number"; it is false when the key is missing.
     */
    @SerializedName("is_validated_mobile_number")
    private boolean validated;

    @SerializedName("secondary_mobile_numbers")
    private List<MobileNumber> secondaryMobileNumbers;
}
