/*
 * Purchase request for a stored card, adding its id and a CVV; cvv has no @SerializedName, so Gson
 * uses the field name as its key.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class PurchaseExpressRequest extends PurchaseRequest {
    String cvv;
    @SerializedName("stored_card_uid")
    String creditCardId;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof PurchaseExpressRequest;
    }
}
