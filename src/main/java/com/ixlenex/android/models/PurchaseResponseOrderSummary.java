/*
 * Holds a purchase response's order summary, which Gson fills by mapping snake_case JSON keys onto
 * differently named fields through @SerializedName. Lombok @Data generates the getters, setters,
 * equals, hashCode and toString. The money totals use BigDecimal, which keeps exact decimal
 * amounts, while rewardValue is a plain int.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PurchaseResponseOrderSummary implements Serializable {
  @SerializedName("payment_method")
  private PaymentMethod paymentMethod;

  @SerializedName("currency_code")
  private String currencyCode;

  @SerializedName("total_points")
  private BigDecimal totalPointsSpent;

  @SerializedName("total_balance")
  private BigDecimal totalBalanceSpent;

  @SerializedName("total_promo")
  private BigDecimal totalPromoDiscount;

  @SerializedName("total_paid")
  private BigDecimal totalPaid;

  @SerializedName("total_value")
  private BigDecimal totalValue;

  @SerializedName("reward_value")
  private int rewardValue;

  @SerializedName("promo_label")
  private String promoDescription;

  public enum PaymentMethod {
    CREDIT_CARD("Credit Card Payment"),
    RESELLER_VIRTUAL_CURRENCY("Reseller"),
    BITCOIN("Bitcoin Payment"),
    REWARDED("Rewarded"),
    VIRTUAL_CURRENCY("Payment"),
    PAYPAL("PayPal Payment"),
    GOOGLE_INSTANT_BUY("Google Wallet Payment"),
    APPLE_PAY("Apple Pay Payment");

    private final String displayName;
    PaymentMethod(String displayName) { this.displayName = displayName; }
    public String getDisplayName() { return this.displayName; }
  }
}
