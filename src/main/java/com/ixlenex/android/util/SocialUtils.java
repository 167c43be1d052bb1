/*
 * Picks a profile picture for a user from the first connected social account.
 */
package com.ixlenex.android.util;

import com.ixlenex.android.models.authentication.Profile;

public class SocialUtils {

    public static String getProfilePicture(Profile profile) {

        if(profile == null){
            return null;
        }

        // Accounts are checked in a fixed order, so a profile connected to several uses the
        // Facebook picture first, then Google, then Twitter. No connection or a null profile gives
        // null.
        if (profile.isConnectedToFacebook()) {
            return Constants.SharedPrefKeys.Auth.SocialConnection.Facebook.getProfilePic(profile.getFacebookId());
        }
        if (profile.isConnectedToGoogle()) {
            return Constants.SharedPrefKeys.Auth.SocialConnection.Google.getProfilePic(profile.getGoogleId());
        }
        if (profile.isConnectedToTwitter()) {
            return Constants.SharedPrefKeys.Auth.SocialConnection.Twitter.getProfilePic(profile.getTwitterId());
        }

        return null;
    }
}
