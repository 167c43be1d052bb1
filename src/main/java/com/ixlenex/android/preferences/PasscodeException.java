/*
 * Checked exception carrying only a message, with no cause.
 */
package com.ixlenex.android.preferences;

public class PasscodeException extends Exception {
	private static final long serialVersionUID = 5780933501892130155L;

	public PasscodeException(String message) {
		super(message);
	}
}
