/*
 * Background intent service that asks the API for the user's location and, only on an OK response,
 * stores the returned detail string as a country code under the shared preference key
 * gyft.userLocation.
 */
package com.ixlenex.android.services;

import android.content.Intent;

import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ormlite.support.OrmLiteIntentService;
import com.ixlenex.android.util.Log;

public class StartupService extends OrmLiteIntentService {

	protected final Log mLog = Log.getLogger(StartupService.class);
	
	public StartupService() {
		super("Startup Service");
	}

	@Override
	public void onHandleIntent(Intent intent) {
		GyftResponse response = mGyftApiManager.getUserLocation();
		mLog.debug("response is {}", response);
		if ((response != null) && (response.getStatus() == GyftResponse.Status.OK)) {
			String countryCode = (String) response.getDetails();
			// apply() saves in the background, so the handler returns without waiting for the
			// write.
			mSharedPreferences.edit().putString("gyft.userLocation", countryCode).apply();
		}

	}
}
