/*
 * Editable card fields: type, barcode, PIN and seven additional string slots, each under its own
 * JSON key.
 */
package com.ixlenex.android.models.sync;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdatedCardFields {
    @SerializedName("card_type")
    private CardType cardType;
    private String barcode;
    private String pin;
    private String additional1;
    private String additional2;
    private String additional3;
    private String additional4;
    private String additional5;
    private String additional6;
    private String additional7;
}
