/*
 * Carries one gift card as Gson exchanges it during sync, with balances, barcode and PIN, seven
 * free-form extra fields, expiry, images and its transactions. Lombok @Data supplies the accessors
 * and value methods.
 */
package com.ixlenex.android.models.sync;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.joda.time.LocalDate;

@Data
public class AddedCard {
    private String id;
    @SerializedName("gf_merchant_id")
    private String merchantId;
    @SerializedName("opening_balance")
    private BigDecimal openingBalance;
    @SerializedName("current_balance")
    private BigDecimal currentBalance;
    private String barcode;
    private String pin;
    @SerializedName("card_type")
    private CardType cardType;
    private String additional1;
    private String additional2;
    private String additional3;
    private String additional4;
    private String additional5;
    private String additional6;
    private String additional7;
    @SerializedName("does_expire")
    private boolean doesExpire;
    @SerializedName("expiry_date")
    private LocalDate expiryDate;
    @SerializedName("is_magnetic")
    private boolean magnetic;
    @SerializedName("cover_image_id")
    private String coverImageId;
    @SerializedName("back_image_id")
    private String backImageId;
    private String notes;
    /**
     * Starts as an empty list, so it is non-null when the JSON has no transactions key.
     */
    private List<Transaction> transactions = new ArrayList<>();

    /**
     * Derives expiry from whether expiryDate is set rather than from the doesExpire field, e.g. a
     * null date gives false.
     */
    private boolean getDoesExpire() {
        return expiryDate != null;
    }
}
