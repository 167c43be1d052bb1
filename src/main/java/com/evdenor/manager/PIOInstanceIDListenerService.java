package com.evdenor.manager;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Listens for token refresh by google play services
 * 
 * 
 */
public class PIOInstanceIDListenerService extends InstanceIDListenerService {

	@Override
	public void onTokenRefresh() {
		PIOLogger.i("PIOIIDLS oTR Token refreshed");
		Intent refreshIntent = new Intent(this, PIOGCMRegistrationIntentService.class);
		// Job id 5000 must stay the same for every enqueue of this service class.
		JobIntentService.enqueueWork(getApplicationContext(), PIOGCMRegistrationIntentService.class, 5000, refreshIntent);
	}
}
