/*
 * Holds the fields for adding a card with its merchant and current balance for an unregistered
 * user. Lombok generates its accessors.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UnregisteredAddCardRequest {

    private String id;

    @SerializedName("gf_merchant_id")
    private String merchantId;

    @SerializedName("current_balance")
    private BigDecimal currentBalance;

    @SerializedName("gf_unregistered_user_id")
    private String userId;

}
