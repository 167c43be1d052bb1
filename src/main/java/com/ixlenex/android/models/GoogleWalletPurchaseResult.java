package com.ixlenex.android.models;

import com.ixlenex.android.ajax.response.PurchaseCardResponse;

import java.io.Serializable;

import lombok.Data;

/**
 * This class holds data related to gift card purchase response and error info (if any)
 */
@Data
public class GoogleWalletPurchaseResult implements Serializable {
	private boolean error;
	private String errorMessage;
	private PurchaseCardResponse purchaseCardResponse;

	/**
	 * Lombok's generated equals checks this on the other object, keeping equality symmetric with
	 * subclasses.
	 */
	public boolean canEqual(Object o) {
		return o instanceof GoogleWalletPurchaseResult;
	}
}
