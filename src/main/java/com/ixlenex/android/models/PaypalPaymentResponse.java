/*
 * Serializable carrier for four PayPal payment identifiers, each with a Lombok getter and setter,
 * and a hand-written toString that prints all of them.
 */
package com.ixlenex.android.models;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class PaypalPaymentResponse implements Serializable {
    @Getter
    @Setter
    private String paymentId;
    @Getter
    @Setter
    private String token;
    @Getter
    @Setter
    private String payerId;
    @Getter
    @Setter
    private String orderId;

    /**
     * Parameters run paymentId, orderId, token, payerId, which differs from the field order, so
     * callers must pass arguments in this order.
     */
    public PaypalPaymentResponse(String paymentId, String orderId, String token, String payerId) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.token = token;
        this.payerId = payerId;
    }

    @Override
    public String toString() {
        return "PaypalPaymentResponse{" +
                "paymentId='" + paymentId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", token='" + token + '\'' +
                ", payerId='" + payerId + '\'' +
                '}';
    }
}
