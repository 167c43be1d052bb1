/*
 * Describes one payment method: whether it is disabled, why, and points earned.
 */
package com.ixlenex.android.models;

import com.ixlenex.android.util.Constants;

import lombok.Data;

@Data
public class PaymentType {
    private boolean disabled;
    private long pointsEarned;
    private String disabledReason;
    private Constants.PaymentMethod paymentMethod;
}
