/*
 * Request body for a balance check by card id and optional coordinates; Gson writes the
 * unannotated fields under their own names.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BalanceCheckRequest {
  @SerializedName("card_id")
  private String cardId;

  private Double latitude;
  private Double longtitude;

  public boolean canEqual(Object o) {
    return o instanceof BalanceCheckRequest;
  }
}
