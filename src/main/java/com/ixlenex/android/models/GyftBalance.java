package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * This class represents user Gyft Balance:
 * balancePurchased - represents purchased part of balance
 * totalBalance - total balance
 */
@Data
public class GyftBalance implements Serializable {

	/**
	 * Gson reads these from the snake_case JSON keys, so renaming the fields leaves the wire names
	 * unchanged.
	 */
	@SerializedName("balance_purchased")
	private BigDecimal balancePurchased;
	@SerializedName("total_balance")
	private BigDecimal totalBalance;

	public boolean canEqual(Object o) {
		return o instanceof GyftBalance;
	}
}
