/*
 * Holds a session's id and its authentication key, read from authentication_key.
 */
package com.ixlenex.android.models.authentication;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Session {

  private String id;
  @SerializedName("authentication_key")
  private String authenticationKey;

}
