package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.orm.Card;

import java.util.List;

import lombok.Data;

/**
 * This model represents gift cards in user's wallet
 */
@Data
public class MyCards {

	/**
	 * Filled from the details key; stays null when the JSON omits it.
	 */
	@SerializedName("details")
	private List<Card> cards;

	public boolean canEqual(Object o) {
		return o instanceof MyCards;
	}

}
