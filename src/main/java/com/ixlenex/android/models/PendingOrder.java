/*
 * Gson-mapped, serializable model of a pending order, where each field is filled from the JSON key
 * in its @SerializedName and Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PendingOrder implements Serializable {
    @SerializedName("id")
    private Integer orderId;
    @SerializedName("date")
    private String datePurchase;
    @SerializedName("paid")
    private BigDecimal amountPaid;
    @SerializedName("payment_method")
    private CommonModels.PaymentMethod paymentMethod;
    @SerializedName("status")
    private CommonModels.CardStatus status;
    @SerializedName("gf_user_card_id")
    private String gfUserCardId;
    /**
     * Gson matches only the annotated key, which is spelled differently from the field name.
     */
    @SerializedName("is_gyfted_card")
    private boolean isGiftedCard;
    @SerializedName("btc_price")
    private BigDecimal btcPrice;
    @SerializedName("gf_shop_card_id")
    private Integer gfShopCardId;
    @SerializedName("gf_merchant_id")
    private String merchantId;
    /**
     * Unlike the other fields this one is public, so code can read and write it directly as well
     * as through accessors.
     */
    @SerializedName("code_viewed")
    public boolean isCodeViewed;
    @SerializedName("points_discount")
    private BigDecimal pointsUsed;
    @SerializedName("balance_discount")
    private BigDecimal balanceUsed;
    @SerializedName("payment_method_string")
    private String paymentMethodString;
    @SerializedName("promo_discount")
    private Integer promoDiscount;
    @SerializedName("item")
    private String item;
}
