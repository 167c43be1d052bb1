/*
 * Two-method callback for reporting that an operation completed or failed.
 */
package com.ixlenex.android.services;

public interface SyncCallback {
	void complete();
	void error();

}
