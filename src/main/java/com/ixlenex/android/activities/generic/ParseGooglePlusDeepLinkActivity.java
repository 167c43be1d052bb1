package com.ixlenex.android.activities.generic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.Log;

import com.google.android.gms.plus.PlusShare;

/**
 * Sends any incoming deep link on to MainActivity and finishes at once, so this activity never
 * stays on the back stack.
 */
public class ParseGooglePlusDeepLinkActivity extends Activity {

	protected final Log mLog = Log.getLogger(getClass());
	
	/**
	 * Every id, including null or an unknown one, opens MainActivity. Only the buy id adds the
	 * deep link bundle with its "action", as AuthenticationActivity hands a link on.
	 */
	private Intent parseDeepLinkId(String deepLinkId) {
		Intent parseIntent = new Intent();
	    
	    // Parse the deep link identifier.
	    if (Constants.DeepLinks.Action.BUY.getName().equals(deepLinkId)) {
	      parseIntent.setClass(getApplicationContext(), MainActivity.class);
	      Bundle deepLink = new Bundle();
	      deepLink.putString("action", Constants.DeepLinks.Action.BUY.getName());
	      parseIntent.putExtra("extra_deep_link_bundle", deepLink);
	    } else {
	      // Parse failed, send the user to the app's main activity.
	      parseIntent.setClass(getApplicationContext(), MainActivity.class);
	    }
	    return parseIntent;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Parse the deep link identifier from the intent.
	    String deepLinkId = PlusShare.getDeepLinkId(getIntent());
	    mLog.debug("deep link to launch is  {}", deepLinkId);
	    // Parse the deep link id and open the appropriate activity.
	    Intent toStart = parseDeepLinkId(deepLinkId);
	    if (toStart != null) {
		    startActivity(toStart);
	    }
	    
	    // Finishing here keeps this screen out of the way when the user goes back.
	    finish(); 
	}
	
}
