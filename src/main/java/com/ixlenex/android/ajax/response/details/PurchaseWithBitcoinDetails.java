/*
 * Holds the invoice URL and the first-purchase flag from a Bitcoin purchase response.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PurchaseWithBitcoinDetails {

    @SerializedName("invoice_url")
    private String invoiceUrl;

    @SerializedName("first_purchase")
    private boolean firstPurchase;
}
