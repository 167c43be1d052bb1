/*
 * Gathers a purchase result: the purchased flag, the card, the order id, balance and summary.
 * Serializable lets the whole object pass through Java serialization.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.GyftBalance;
import com.ixlenex.android.models.PurchaseResponseOrderSummary;
import com.ixlenex.android.models.sync.UserCard;

import java.io.Serializable;

import lombok.Data;

@Data
public class PurchaseCardDetails implements Serializable {

    private boolean purchased;

    private UserCard card;

    /**
     * Gson reads this id from "gf_order_id".
     */
    @SerializedName("gf_order_id")
    private int id;

    @SerializedName("first_purchase")
    private boolean firstPurchase;

    /**
     * Starts as true because Lombok adds a no-argument constructor. Gson keeps that value unless
     * the JSON sets "approved".
     */
    private boolean approved = true;

    @SerializedName("gyft_balance")
    private GyftBalance gyftBalance;

    @SerializedName("order_summary")
    private PurchaseResponseOrderSummary orderSummary;
}
