/*
 * Request body pairing a mobile number with its locale, which Gson writes under the snake_case
 * keys declared below.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MobileNumberRequest {
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("mobile_number_locale")
    private String locale;

    public boolean canEqual(Object o) {
        return o instanceof MobileNumberRequest;
    }
}
