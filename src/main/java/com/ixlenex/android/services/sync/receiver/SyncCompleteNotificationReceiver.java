/*
 * Maps the serialized "result" extra of a sync-complete broadcast to onSuccess or onFailure. A
 * non-null Result with status OK calls onSuccess, and FAIL passes that Result to onFailure.
 * Missing extras, a null result, a deserializing error or any other status all fall through to
 * onFailure(null).
 */
package com.ixlenex.android.services.sync.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlenex.android.services.sync.Result;
import com.ixlenex.android.util.Log;

/**
 * Base receiver for sync complete broadcasts
 */
public abstract class SyncCompleteNotificationReceiver extends BroadcastReceiver {

	protected final Log mLog = Log.getLogger(this.getClass());

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle extras = intent.getExtras();

		if (extras != null) {
			try {
				Result result = (Result) extras.getSerializable("result");

				if (result != null) {

					switch (result.getStatus()) {
						case FAIL:
							onFailure(result);
							return;
						case OK:
							onSuccess();
							return;
					}
				}
			} catch (Exception e) {
				mLog.warn("Error deserializing sync result:", e);
			}
		}

		// Reached whenever no case returned, so onFailure implementations must accept a null
		// argument.
		onFailure(null);
	}

	public abstract void onSuccess();

	public abstract void onFailure(Result failResult);
}
