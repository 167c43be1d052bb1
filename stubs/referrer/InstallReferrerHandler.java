/*
 * Stand-in for the install-attribution SDK's referrer receiver (package renamed "referrer"; its SDK
 * is not on Maven Central), written from its one caller, MasterInstallReferrerReceiver. It keeps
 * the Play Store's install referrer on the device instead of reporting it to an attribution
 * service.
 */
package referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

public class InstallReferrerHandler extends BroadcastReceiver {

    static final String PREF_INSTALL_REFERRER = "install_referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        Log.d("InstallReferrerHandler", "install referrer " + referrer);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_INSTALL_REFERRER, referrer).apply();
    }
}
