/*
 * Response envelope with SyncResponseDetails details plus a merchant id read from the
 * gf_merchant_id JSON key, included in equals alongside the base fields.
 */
package com.ixlenex.android.ajax.response;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.ajax.response.details.SyncResponseDetails;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CardsSyncResponse extends GyftResponse<SyncResponseDetails> {

    @SerializedName("gf_merchant_id")
    private String badMerchantId;
}
