/*
 * Pairs a list of monetary summary lines with BigDecimal amounts with a list of reward lines with
 * Long values for one way of paying.
 */
package com.ixlenex.android.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class PaymentOptionSummary implements Serializable {

	@Getter
	@Setter
	private List<PaymentSummaryItem<BigDecimal>> items;

	@Getter
	@Setter
	private List<PaymentSummaryItem<Long>> rewards;

	public boolean canEqual(Object o) {
		return o instanceof PaymentOptionSummary;
	}
	
}
