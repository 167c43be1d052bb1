/*
 * Stand-in for Google Play services' PlusShare (Google+), written from the app's one caller,
 * ParseGooglePlusDeepLinkActivity. Google+ and its library are gone and no registry serves them.
 * The deep link id is read from the incoming link itself, e.g. "vnd.google.deeplink://link/?deep_link_id=buy".
 */
package com.google.android.gms.plus;

import android.content.Intent;
import android.net.Uri;

public final class PlusShare {

    public static final String PARAM_DEEP_LINK_ID = "deep_link_id";

    private PlusShare() {
    }

    /**
     * @return the deep link id carried by the intent's link, or null when it has none
     */
    public static String getDeepLinkId(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.isOpaque()) {
            return null;
        }
        return data.getQueryParameter(PARAM_DEEP_LINK_ID);
    }
}
