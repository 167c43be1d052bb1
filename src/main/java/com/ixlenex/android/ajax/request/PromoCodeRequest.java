/*
 * Promo-code redemption body; because orderId is an int, an unset order is sent as 0, whereas Gson
 * by default leaves out null strings.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PromoCodeRequest {
    @SerializedName("gf_order_id")
    private int orderId;
    @SerializedName("gf_user_id")
    private String userId;
    @SerializedName("promo_redemption_code")
    private String promoCode;

    public boolean canEqual(Object o) {
        return o instanceof PromoCodeRequest;
    }
}
