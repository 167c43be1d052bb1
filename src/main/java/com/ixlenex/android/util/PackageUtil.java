package com.ixlenex.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixlenex.android.models.UrlConfiguration;

import javax.inject.Inject;

/**
 * Answers questions about the installed package and what the device and the server configuration
 * allow.
 */
public class PackageUtil {

    private static final Log mLog = Log.getLogger(PackageUtil.class);

    @Inject
    UrlConfiguration urlConfiguration;

    private final Context mContext;

    private PackageUtil(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        GyftApplication.component().inject(this);
    }

    public static PackageUtil init(Context context) {
        return new PackageUtil(context);
    }

    /**
     * True for a debuggable build.
     */
    public boolean isDeveloperBuild() {
        boolean developerBuild = (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        mLog.debug("developer build: {}", developerBuild);
        return developerBuild;
    }

    /**
     * The installed version code, or 0 when the package cannot be read.
     */
    public int getVersionCode() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            mLog.error("could not read the package info", e);
            return 0;
        }
    }

    /**
     * Video messages need a camera and must be enabled by the server configuration.
     */
    public boolean isVideoRecordingSupported() {
        return urlConfiguration.isVideoEnabled()
                && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public boolean isEmailLoginDisabled() {
        return urlConfiguration.isEmailLoginDisabled();
    }

    /**
     * True when some activity can handle the intent.
     */
    public boolean isIntentAvailable(Intent intent) {
        return !mContext.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
