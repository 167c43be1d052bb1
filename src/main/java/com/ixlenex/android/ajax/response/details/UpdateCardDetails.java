/*
 * Gson-mapped card fields sent when updating a card: opening balance, expiry, magnetic flag, front
 * and back image ids, and notes. Boxed Boolean fields stay null when absent, unlike primitives,
 * which default to false.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import lombok.Data;

import org.joda.time.LocalDate;

@Data
public class UpdateCardDetails {

    @SerializedName("opening_balance")
    private BigDecimal openingBalance;

    @SerializedName("does_expire")
    private Boolean doesExpire;

    @SerializedName("expiry_date")
    private LocalDate expiryDate;

    @SerializedName("is_magnetic")
    private Boolean magnetic;

    @SerializedName("cover_image_id")
    private String coverImageId;

    @SerializedName("back_image_id")
    private String backImageId;

    private String notes;
}
