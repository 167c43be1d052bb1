/*
 * Carries the identifiers used to verify a PayPal payment for an order. Gson serializes each field
 * under its snake_case key, and Lombok's @Data supplies the accessors.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data public class VerifyPayPalPaymentRequest {
	@SerializedName("order_id") private Integer orderId;
	@SerializedName("authorization_id") private String authorizationId;
	@SerializedName("payment_id") private String paymentId;
	@SerializedName("session_id") private String sessionId;
	@SerializedName("dalsalio_session_id") private String dalsaLioSessionId;
	/**
	 * Sent as forter_token, not under a key built from the field name.
	 */
	@SerializedName("forter_token") private String forterSessionId;
	@SerializedName("payer_id") private String payerId;

	/**
	 * Sets only the order id. The other ids stay null until set through the generated setters.
	 */
	public VerifyPayPalPaymentRequest(Integer orderId) {
		this.orderId = orderId;
	}

	/**
	 * The parameter order puts paymentId before authorizationId, which differs from the field
	 * order.
	 */
	public VerifyPayPalPaymentRequest(Integer orderId, String paymentId, String authorizationId, String sessionId, String dalsaLioSessionId, String forterSessionId, String payerId) {
		this.orderId = orderId;
		this.authorizationId = authorizationId;
		this.paymentId = paymentId;
		this.sessionId = sessionId;
		this.dalsaLioSessionId = dalsaLioSessionId;
		this.forterSessionId = forterSessionId;
		this.payerId = payerId;
	}
}
