/*
 * Holds a PayPal purchase response, which Gson fills from the JSON key named on each field.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PurchaseWithPaypalDetails
{
    @SerializedName("currency_code") private String currencyCode;
    /**
     * The key total_paid maps to amount, and BigDecimal keeps the sent decimal digits exactly.
     */
    @SerializedName("total_paid") private BigDecimal amount;
    @SerializedName("merchant_name") private String merchantName;
    @SerializedName("opening_balance") private BigDecimal openingBalance;
    @SerializedName("authorization_url") private String authorizationUrl;
}
