/*
 * Forwards every broadcast it receives unchanged to a new InstallReferrerHandler.
 */
package com.ixlenex.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import referrer.InstallReferrerHandler;

public class MasterInstallReferrerReceiver extends BroadcastReceiver {  
	@Override
	public void onReceive(Context context, Intent intent)  
	{  
		new InstallReferrerHandler().onReceive(context, intent);
	}  
}
