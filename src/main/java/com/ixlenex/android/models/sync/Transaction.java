/*
 * A card transaction with an amount, optional coordinates and a creation time, linked to its card
 * by id.
 */
package com.ixlenex.android.models.sync;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.DateTime;

import lombok.Data;

@Data
public class Transaction implements Serializable {
    private String id;
    @SerializedName("gf_user_card_id")
    private String cardId;
    private BigDecimal amount;
    /**
     * Boxed Doubles can hold null, so the coordinates may be absent.
     */
    private Double latitude;
    private Double longtitude;
    @SerializedName("created_when")
    private DateTime created;
}
