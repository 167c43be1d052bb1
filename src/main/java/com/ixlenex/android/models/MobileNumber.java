/*
 * Gson model of one user mobile number with its validation and primary flags.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * This model represents Mobile numbers of user
 */
@Data
public class MobileNumber implements Serializable {

	@SerializedName("mobile_number")
	private String mobileNumber;

	@SerializedName("is_validated_mobile_number")
	boolean validated;

	/**
	 * Without a SerializedName annotation, Gson reads and writes the key primary.
	 */
	private boolean primary;

	public boolean canEqual(Object o) {
		return o instanceof MobileNumber;
	}
}
