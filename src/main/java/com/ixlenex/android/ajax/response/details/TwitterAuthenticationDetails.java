/*
 * Gson-mapped Twitter OAuth details: token, token secret and an OAuth verifier.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TwitterAuthenticationDetails {

    @SerializedName("token")
    String token;

    @SerializedName("token_secret")
    String tokenSecret;

    String oauthVerifier;

}
