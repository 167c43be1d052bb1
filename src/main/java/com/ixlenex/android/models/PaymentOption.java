/*
 * A selectable payment option shown by id and masked text, optionally with a points reward and a
 * disabled flag plus reason; Java-serializable with a fixed serialVersionUID.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@NoArgsConstructor
public class PaymentOption implements Serializable {
    private static final long serialVersionUID = 3693042391399709687L;
    
	@Getter
	private String id;

	@Getter
	@SerializedName("masked_number")
	private String text;
	
	@Getter
	private Long pointsReward;

	@Getter @Setter
	private boolean disabled = false;
	
	@Getter @Setter
	private String disableReason;

	/**
	 * Leaves pointsReward null and disabled false; the three-argument form boxes its long, so
	 * pointsReward is set there.
	 */
	public PaymentOption(String id, String text) {
		this.text = text;
		this.id = id;
	}
	
	public PaymentOption(String id, String text, long pointsReward) {
		this.text = text;
		this.id = id;
		this.pointsReward = pointsReward;
	}

	public PaymentOption(String id, String text, long pointsReward, boolean disabled, String disableReason) {
		this.text = text;
		this.id = id;
		this.disabled = disabled;
		this.disableReason = disableReason;
		this.pointsReward = pointsReward;
	}

	/**
	 * Lombok's equals calls this, so only PaymentOption instances match.
	 */
	public boolean canEqual(Object o) {
		return o instanceof PaymentOption;
	}

}
