/*
 * Carries sign-in fields for Facebook, Google and Twitter tokens, email and password, or a session
 * id. Gson maps them to snake_case JSON keys, and Lombok generates accessors, equality and
 * toString.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AuthenticationDetails {

    @SerializedName("facebook_id")
    private String facebookId;

    @SerializedName("facebook_access_token")
    private String facebookAccessToken;

    @SerializedName("google_id")
    private String googleId;

    @SerializedName("google_access_token")
    private String googleAccessToken;

    @SerializedName("twitter_access_token")
    private String twitterAccessToken;

    @SerializedName("twitter_access_token_secret")
    private String twitterAccessTokenSecret;

    @SerializedName("email")
    private String email;

    @SerializedName("plain_text_password")
    private String password;

    @SerializedName("dalsalio_session_id")
    private String dalsaLioSessionId;

    /**
     * Defaults to true, and Lombok's no-argument constructor lets Gson keep that when the key is
     * absent.
     */
    @SerializedName("user_session")
    private boolean userSession = true;

}
