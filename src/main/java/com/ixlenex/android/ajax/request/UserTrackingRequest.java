/*
 * Holds a tracked user action and optional coordinates for Gson serialization.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data public class UserTrackingRequest {
	public static enum Action {
		login;
		/**
		 * Matches case-insensitively, so "LOGIN" gives login. Unknown or null names return null.
		 */
		public static Action byStringName(String stringName) {
			for (Action a : values()) {
				if (a.name().equalsIgnoreCase(stringName)) {
					return a;
				}
			}
			return null;
		}
	}

	private Double longtitude;
	private Double latitude;
	private Action action;
	@SerializedName("action_detail") private String actionDetail;

}
