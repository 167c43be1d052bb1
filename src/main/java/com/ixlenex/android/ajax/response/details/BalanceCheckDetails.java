/*
 * Holds a balance-check result: whether the check is supported, a version, the balance, and a
 * transaction's id, amount and card status afterwards.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.orm.Card;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class BalanceCheckDetails implements Serializable {

    /**
     * Stays true unless the JSON sets it, because Gson fills defaults through the no-argument
     * constructor.
     */
    @SerializedName("is_supported")
    private boolean supported = true;

    private String version;

    /**
     * BigDecimal keeps decimal amounts exact, unlike double.
     */
    private BigDecimal balance;

    @SerializedName("client_must_check_balance")
    private boolean clientMustCheckBalance = false;

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("transaction_amount")
    private BigDecimal transactionAmount;

    @SerializedName("status_after_transaction")
    private Card.Status statusAfterTransaction;
}
