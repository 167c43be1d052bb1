/*
 * Holds an auth URL and request secret from JSON, and Lombok adds accessors to these
 * package-private fields.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TwitterAuthUrlDetails
{
    @SerializedName(value = "auth_url") String authUrl;
    @SerializedName(value = "request_secret") String requestSecret;
}
