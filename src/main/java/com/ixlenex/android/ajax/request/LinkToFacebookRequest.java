/*
 * Request body linking an account to a Facebook identity, sending the id and access token under
 * snake_case keys.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LinkToFacebookRequest {
  @SerializedName("facebook_id")
  private String facebookId;
  @SerializedName("facebook_access_token")
  private String accessToken;

  public boolean canEqual(Object o) {
    return o instanceof LinkToFacebookRequest;
  }
}
