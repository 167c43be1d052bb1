/*
 * Holds one past order as parsed from JSON by Gson. Each @SerializedName maps a response key to a
 * field, and Lombok's @Data supplies accessors, equals, hashCode and toString over all fields.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.Getter;

import org.joda.time.DateTime;

@Data
public class OrderHistory implements Serializable {

	@Getter
	@SerializedName("id")
	private Integer orderId;

	@Getter
	@SerializedName("date")
	private DateTime datePurchase;

	@Getter
	@SerializedName("paid")
	private BigDecimal amountPaid;

	@Getter
	@SerializedName("payment_method")
	private CommonModels.PaymentMethod paymentMethod;

	@Getter
	@SerializedName("transaction_status")
	private String cardStatus;

	@Getter
	@SerializedName("gf_user_card_id")
	private String gfUserCardId;

	/**
	 * Lombok names the getter for this boolean isGiftedCard() rather than getIsGiftedCard(), and
	 * the JSON key is is_gyfted_card.
	 */
	@Getter
	@SerializedName("is_gyfted_card")
	private boolean isGiftedCard;

	@Getter
	@SerializedName("btc_price")
	private BigDecimal btcPrice;

	@Getter
	@SerializedName("gf_shop_card_id")
	private Integer gfShopCardId;

	@Getter
	@SerializedName("gf_merchant_id")
	private String merchantId;

	@Getter
	@SerializedName("code_viewed")
	public String codeViewed;

	@Getter
	@SerializedName("points_discount")
	private BigDecimal pointsUsed;

	@Getter
	@SerializedName("balance_discount")
	private BigDecimal balanceUsed;

	@Getter
	@SerializedName("payment_method_string")
	private String paymentMethodString;

	@Getter
	@SerializedName("promo_discount")
	private BigDecimal promoDiscount;

	@Getter
	@SerializedName("item")
	private String item;

	/**
	 * Lombok's generated equals calls the other object's canEqual before comparing fields, so only
	 * OrderHistory instances can compare equal.
	 */
	public boolean canEqual(Object o) {
		return o instanceof OrderHistory;
	}
}
