/*
 * Holds reveal data from JSON: a barcode or its URL, a PIN, seven free-form strings and expiry
 * settings.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

import lombok.Data;

@Data
public class RevealDetails
{
    /**
     * Primitive booleans read as false when their key is missing.
     */
    @SerializedName("does_expire") private boolean doesExpire;
    /**
     * Fields without an annotation use their own names as JSON keys under Gson's default naming.
     */
    private String version;
    @SerializedName("online_only_transactions") private boolean onlineOnly;
    @SerializedName("barcode_url") private String barcodeUrl;
    private String barcode;
    private String additional1;
    private String additional2;
    private String additional3;
    private String additional4;
    private String additional5;
    private String additional6;
    private String additional7;
    @SerializedName("expiry_date") private LocalDate expiryDate;
    private String pin;
}
