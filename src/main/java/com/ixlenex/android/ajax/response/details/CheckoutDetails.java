/*
 * Holds checkout data for one order: stored payment options, totals, promo info, and virtual
 * currency and payment summaries keyed by string. It is Serializable, with Lombok-generated
 * accessors.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.PaymentOption;
import com.ixlenex.android.models.PaymentSummary;
import com.ixlenex.android.models.PromoInfo;
import com.ixlenex.android.models.VirtualCurrencySummary;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class CheckoutDetails implements Serializable {

    @SerializedName("stored_cards")
    private List<PaymentOption> cards;

    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("total_price")
    private BigDecimal totalPrice;

    @SerializedName("vc_summary")
    Map<String, VirtualCurrencySummary> virtualCurrencySummaries;

    @SerializedName("promo_info")
    private PromoInfo promoInfo;

    private BigDecimal totalOwed;

    private Map<String, PaymentSummary> summary;

}
