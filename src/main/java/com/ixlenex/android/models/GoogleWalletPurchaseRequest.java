/*
 * Carries a gift card purchase's face value, the amount charged and the card payment request, and
 * derives the discount between the two amounts.
 */
package com.ixlenex.android.models;

import com.ixlenex.android.ajax.request.CreditCardPurchaseRequest;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * This class holds all necessary information to process Gift Card Purchase via Google Wallet
 */
@Data
public class GoogleWalletPurchaseRequest implements Serializable {

	private boolean gift;
	private BigDecimal cardValue;
	private String merchantName;
	private BigDecimal total;
	private CreditCardPurchaseRequest creditCardPurchaseRequest;

	/**
	 * Returns cardValue minus total, so 50 and 45 give 5; it is negative when total exceeds
	 * cardValue, and zero when either is null.
	 */
	public BigDecimal getDiscount() {
		if (total != null && cardValue != null) {
			return cardValue.subtract(total);
		}

		return BigDecimal.ZERO;
	}

	public boolean isDiscounted() {
		// True only when total is strictly below cardValue; compareTo ignores scale, so 45.0
		// against 45.00 is not discounted.
		return (total != null && cardValue != null) && total.compareTo(cardValue) == -1;
	}

	public boolean canEqual(Object o) {
		return o instanceof GoogleWalletPurchaseRequest;
	}
}
