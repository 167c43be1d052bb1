package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality, hash code and toString also include the PurchaseRequest fields. The expiry month and
 * year are ints, so an unset value is 0. saveCard starts as true unless a caller clears it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CreditCardPurchaseRequest extends PurchaseRequest implements Serializable {

  public static final String CARD_NUMBER = "card_number";
  public static final String CARD_HOLDER_NAME = "card_holder_name";
  public static final String CVV = "cvv";
  public static final String STREET_ADDRESS = "street_address";
  public static final String EXTENDED_ADDRESS = "extended_address";
  public static final String LOCALITY = "locality";
  public static final String REGION = "region";
  public static final String POSTAL_CODE = "postal_code";
  public static final String COUNTRY_CODE = "country_code";
  public static final String EXPIRY_MONTH = "expiry_month";
  public static final String EXPIRY_YEAR = "expiry_year";

  /**
   * The card number for the credit card.
   */
  @SerializedName(CARD_NUMBER)
  String cardNumber;

  /**
   * The name of the card holder.
   */
  @SerializedName(CARD_HOLDER_NAME)
  String cardHolderName;

  /**
   * The CVV for the credit card.
   */
  @SerializedName(CVV)
  String cvv;

  /**
   * Address line 1.
   */
  @SerializedName(STREET_ADDRESS)
  String streetAddress;

  /**
   * Address line 2.
   */
  @SerializedName(EXTENDED_ADDRESS)
  String extendedAddress;

  /**
   * The city of the address.
   */
  @SerializedName(LOCALITY)
  String locality;

  /**
   * The state/province of the address.
   */
  @SerializedName(REGION)
  String region;

  /**
   * The postal code for the address.
   */
  @SerializedName(POSTAL_CODE)
  String postalCode;

  @SerializedName(COUNTRY_CODE)
  String countryCode;

  /**
   * The month the credit card expires
   */
  @SerializedName(EXPIRY_MONTH)
  int expiryMonth;

  /**
   * The year the credit card expires
   */
  @SerializedName(EXPIRY_YEAR)
  int expiryYear;

  /**
   * If set to true, the card will be saved for future use.
   */
  @SerializedName("save_card")
  boolean saveCard = true;

  /**
   * Lombok's equals asks the other object's canEqual, so this override keeps a plain
   * PurchaseRequest from equaling this subclass.
   */
  @Override
  public boolean canEqual(Object o) {
    return o instanceof CreditCardPurchaseRequest;
  }
}
