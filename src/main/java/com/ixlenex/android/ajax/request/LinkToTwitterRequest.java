/*
 * Gson request body carrying a pair of Twitter access credentials; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LinkToTwitterRequest {
    @SerializedName("twitter_access_token")
    private String twitterAccessToken;
    @SerializedName("twitter_access_token_secret")
    private String twitterAccessTokenSecret;

    public boolean canEqual(Object o) {
        return o instanceof LinkToTwitterRequest;
    }
}
