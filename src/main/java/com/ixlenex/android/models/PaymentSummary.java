/*
 * Describes checkout pricing as parsed by Gson: whether a promo applies, visibility, and disabled
 * state with a reason code and message. It also holds three PaymentOptionSummary breakdowns, one
 * for each way points or balance are redeemed.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class PaymentSummary implements Serializable {
	
	@Getter @Setter
	@SerializedName("promo_valid")
	private boolean promoValid;

	@Getter
	private boolean hidden;

	@Getter
	private boolean disabled;

	@Getter
	@SerializedName("disabled_reason_code")
	private Integer disabledReasonCode;

	@Getter
	@SerializedName("disabled_message")
	private String disabledMessage;

	@Getter
	@SerializedName("with_points_redemption")
	private PaymentOptionSummary withPointsRedemption;

	@Getter
	@SerializedName("with_balance_redemption")
	private PaymentOptionSummary withBalanceRedemption;

	@Getter
	@SerializedName("without_points_redemption")
	private PaymentOptionSummary withoutPointsRedemption;

	public boolean canEqual(Object o) {
		return o instanceof PaymentSummary;
	}
}
