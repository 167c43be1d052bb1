package com.ixlenex.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.ixlenex.android.util.core.Strings;

import java.util.Locale;

/**
 * Facts about the phone and the installed app.
 */
public class PhoneUtil {

    private static final Log mLog = Log.getLogger(PhoneUtil.class);

    private PhoneUtil() { }

    /**
     * The upper-case ISO country of the SIM, else of the network, else of the default locale.
     */
    public static String getCountryIso(Context context) {
        String iso = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            iso = telephonyManager.getSimCountryIso();
            if (Strings.isNullOrEmpty(iso)) {
                iso = telephonyManager.getNetworkCountryIso();
            }
        }
        if (Strings.isNullOrEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso == null ? null : iso.toUpperCase(Locale.US);
    }

    /**
     * The version name with the version code, e.g. "3.2.1 (321)"; empty when the package cannot be
     * read.
     */
    public static String getAppVersionString(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.format(Locale.US, "%s (%d)", info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            mLog.error("could not read the package info", e);
            return "";
        }
    }
}
