/*
 * Base purchase body that adds order, currency and session identifiers to VideoRequest's fields;
 * callSuper=true makes equals, hashCode and toString include the parent's state.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class PurchaseRequest extends VideoRequest implements Serializable {
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("vc_currency_code")
    private String vcCurrencyCode;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("dalsalio_session_id")
    private String dalsaLioSessionId;
    @SerializedName("forter_token")
    private String forterSessionId;

    /**
     * Lombok's equals asks the other object's canEqual, so a PurchaseExpressRequest never equals a
     * plain PurchaseRequest in either direction.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof PurchaseRequest;
    }
}
