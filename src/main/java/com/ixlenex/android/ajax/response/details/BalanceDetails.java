/*
 * Holds an available balance in two forms, an integer amount and a decimal USD amount, plus
 * whether transactions exist.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class BalanceDetails {

    @SerializedName("available_amount")
    private Integer availableAmount;

    @SerializedName("usd_available_amount")
    private BigDecimal usdAvailableAmount;

    @SerializedName("has_transactions")
    private boolean hasTransactions;

}
