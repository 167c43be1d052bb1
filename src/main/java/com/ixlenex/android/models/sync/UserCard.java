/*
 * Carries one user-held card as it moves through sync, with Gson filling each annotated field from
 * the snake_case key it names and Lombok's @Data generating accessors, equals, hashCode and
 * toString. Boolean fields left out of the JSON stay false and object fields stay null.
 */
package com.ixlenex.android.models.sync;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.orm.Card;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

@Data
public class UserCard implements Serializable {
  private String id;
  private Card.Status status;

  @SerializedName("gf_merchant_id")
  private String merchantId;

  @SerializedName("opening_balance")
  private BigDecimal openingBalance;

  @SerializedName("current_balance")
  private BigDecimal currentBalance;

  private String barcode;

  @SerializedName("does_expire")
  private boolean doesExpire;

  @SerializedName("expiry_date")
  private LocalDate expiryDate;

  /**
   * Lombok derives the getter from the field name, so this one is isMagnetic() while hasThanked
   * gets isHasThanked().
   */
  @SerializedName("is_magnetic")
  private boolean magnetic;
  private Card.Source source;

  @SerializedName("has_reciprocated")
  private boolean hasReciprocated;

  @SerializedName("has_thanked")
  private boolean hasThanked;

  @SerializedName("cover_image_id")
  private String coverImageId;

  @SerializedName("cover_image_url_hd")
  private String coverImageUrl;

  private String version;

  @SerializedName("gifting_allowed")
  private boolean giftingAllowed;

  @SerializedName("must_fetch_barcode")
  private boolean mustFetchBarcode;

  @SerializedName("barcode_url")
  private String barcodeUrl;

  @SerializedName("has_opened")
  private boolean opened;

  @SerializedName("gf_envelope_id")
  private String envelopeId;

  @SerializedName("message_from")
  private String receivedFrom;

  @SerializedName("message_to")
  private String sentTo;

  @SerializedName("message_body")
  private String message;

  @SerializedName("has_transaction_history")
  private boolean hasTransactionHistory;

  @SerializedName("opening_date")
  private LocalDate openingDate;

  @SerializedName("audio_message_id")
  private String audioMessageId;

  @SerializedName("video_message_id")
  private String videoMessageId;

  @SerializedName("from_facebook_id")
  private String senderFacebookId;

  private String pin;

  @SerializedName("created_when")
  private DateTime created;

  /**
   * Unlike created, this field has no SerializedName, so it is matched by its Java name.
   */
  private DateTime updated;

  private String notes;

  /**
   * The whole list takes part in the generated equals and hashCode, so two cards differing only in
   * transactions are unequal.
   */
  private List<Transaction> transactions;

  private String additional1;
  private String additional2;
  private String additional3;
  private String additional4;
  private String additional5;
  private String additional6;
  private String additional7;

  @SerializedName("online_only_transactions")
  private boolean onlineOnly;

  /**
   * Lombok's generated equals calls other.canEqual(this), so a subclass overriding this can refuse
   * to equal a plain UserCard.
   */
  public boolean canEqual(Object o) {
    return o instanceof UserCard;
  }
}
