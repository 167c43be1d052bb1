/*
 * Request body linking an account to a Google identity; Lombok's equals also checks canEqual
 * against this type.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LinkToGoogleRequest {
  @SerializedName("google_id")
  private String googleId;
  @SerializedName("google_access_token")
  private String accessToken;

  public boolean canEqual(Object o) {
    return o instanceof LinkToGoogleRequest;
  }
}
