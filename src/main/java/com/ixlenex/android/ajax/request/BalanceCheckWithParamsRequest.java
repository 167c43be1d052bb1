/*
 * Request body for a balance check by barcode, pin and up to seven extra values; Gson writes
 * unannotated fields under their own names.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.sync.CardType;

import lombok.Data;

/**
 * Use this for searching by individual barcode + pin parameters.
 */
@Data
public class BalanceCheckWithParamsRequest {
  @SerializedName("gf_merchant_id")
  private String merchantId;

  private String barcode;
  private String pin;
  private String additional1;
  private String additional2;
  private String additional3;
  private String additional4;
  private String additional5;
  private String additional6;
  private String additional7;

  /**
   * Boxed so an unset id stays null, which Gson leaves out by default.
   */
  @SerializedName("balance_checking_details_id")
  private Integer balanceCheckingDetailsId;

  @SerializedName("card_type")
  private CardType cardType;

  @SerializedName("supplier_card_identifier")
  private String supplierCardIdentifier;

  /**
   * Lombok's generated equals also asks the other object's canEqual, so it must be this type or a
   * subclass.
   */
  public boolean canEqual(Object o) {
    return o instanceof BalanceCheckWithParamsRequest;
  }
}
