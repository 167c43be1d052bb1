/*
 * Reacts to a Google Play services instance ID token refresh by queuing
 * PIOGCMRegistrationIntentService work under job id 5000, so that service runs again after the
 * token changes.
 */
package com.evdenor.manager;

import android.content.Intent;
import androidx.core.app.JobIntentService;

import app.push.Logger;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Listens for token refresh by google play services
 * 
 * 
 */
public class PIOInstanceIDListenerService extends InstanceIDListenerService {

	@Override
	public void onTokenRefresh() {
		Logger.info("PIOIIDLS oTR Token refreshed");
		Intent refreshIntent = new Intent(this, PIOGCMRegistrationIntentService.class);
		JobIntentService.enqueueWork(getApplicationContext(), PIOGCMRegistrationIntentService.class, 5000, refreshIntent);
	}
}
