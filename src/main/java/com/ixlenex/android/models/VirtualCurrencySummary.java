/*
 * Holds a virtual-currency price summary read from JSON by Gson, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class VirtualCurrencySummary implements Serializable {
    @SerializedName("total_discounted_price")
    private BigDecimal totalDiscountedPrice;

    @SerializedName("total_redemption_discount")
    private BigDecimal totalRedemptionDiscount;

    /**
     * Boxed Long, so a key absent from the JSON leaves null instead of zero.
     */
    private Long spend;
    private Long remaining;
}
