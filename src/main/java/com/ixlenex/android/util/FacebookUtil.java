/*
 * Formats Facebook profile addresses for a username. getProfilePicture fills the username into a
 * template that asks for a 200 by 200 picture.
 */
package com.ixlenex.android.util;

public class FacebookUtil {
    private static final String profilePicLarge = "http://graph.facebook.com/%s/picture?width=200&height=200";
    private final static Log    mLog                    = Log.getLogger(FacebookUtil.class);

    private static final String facebookProfileAppFormat = "fb://profile/%s";
    private static final String facebookProfileBrowserFormat = "https://www.facebook.com/%s";

    private FacebookUtil() {
    }

    public static String getProfilePicture(String facebookUsername) {
        return String.format(profilePicLarge, facebookUsername);
    }

}
