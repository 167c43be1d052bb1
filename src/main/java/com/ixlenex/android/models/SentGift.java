/*
 * Holds the delivery record for one item: recipient contacts by email, Facebook id and mobile
 * number, a per-channel error message for each, message texts, an amount with its currency, cover
 * image data, delivery timestamps and a Status. Each @SerializedName maps a JSON key onto a field,
 * so Gson can fill instances reflectively without calling the setters. equals, hashCode and
 * toString each read all 26 fields through the getters, so two records are equal only when every
 * field matches. The nested Status enum gives each state an explicit priority that does not follow
 * declaration order.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Because there is no serialVersionUID, Java serialization computes one from the class shape, so
 * adding or renaming a field makes previously serialized instances unreadable.
 */
public class SentGift implements Serializable {

    @SerializedName("cover_image_id")
    private String coverImageId;

    /**
     * The JSON key carries an _hd suffix that the field name drops, so renaming the field does not
     * change what is parsed.
     */
    @SerializedName("cover_image_url_hd")
    private String coverImageUrl;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("does_expire")
    private boolean doesExpire;

    @SerializedName("email_error_message")
    private String emailError;

    @SerializedName("expiry_date")
    private LocalDate expiryDate;

    @SerializedName("facebook_error_message")
    private String facebookError;

    /**
     * With no annotation, Gson matches this field by its own name, so the JSON key must be exactly
     * "id".
     */
    private String id;

    @SerializedName("is_magnetic")
    private boolean isMagnetic;

    @SerializedName("gf_merchant_id")
    private String merchantId;

    @SerializedName("message_body")
    private String messageBody;

    @SerializedName("message_from")
    private String messageFrom;

    /**
     * The key is clicked_link_when, not a message-received key, so the value is only as accurate
     * as that server field.
     */
    @SerializedName("clicked_link_when")
    private DateTime messageReceivedWhen;

    @SerializedName("message_to")
    private String messageTo;

    /**
     * This holds the SMS channel's error message, read from sms_error_message.
     */
    @SerializedName("sms_error_message")
    private String mobileNumberError;

    @SerializedName("opened_when")
    private DateTime openedWhen;

    /**
     * equals compares this with BigDecimal.equals, which also checks scale, so 10.0 and 10.00 make
     * two records unequal.
     */
    @SerializedName("opening_balance")
    private BigDecimal openingBalance;

    /**
     * This is boxed, so it stays null when the key is absent, and null is a legal value in equals
     * and hashCode.
     */
    @SerializedName("gf_order_id")
    private Integer orderId;

    /**
     * This is read from delivery_date_time.
     */
    @SerializedName("delivery_date_time")
    private DateTime pendingWhen;

    @SerializedName("received_when")
    private DateTime receivedWhen;

    @SerializedName("sent_when")
    private DateTime sentWhen;

    /**
     * Gson maps enum values by constant name, so the JSON string must match a Status constant
     * exactly, such as "messageReceived".
     */
    private Status status;

    @SerializedName("to_email")
    private String toEmail;

    @SerializedName("to_facebook_id")
    private String toFacebook;

    @SerializedName("to_mobile_number")
    private String toMobileNumber;

    /**
     * This is read from is_purchased_card, not a verification key.
     */
    @SerializedName("is_purchased_card")
    private boolean verified;

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with plain SentGift instances and keep equals symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof SentGift;
    }

    /**
     * This is null-safe equality: two nulls count as equal, and one null with one value counts as
     * different.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SentGift)) {
            return false;
        }
        SentGift other = (SentGift) o;
        // The roles are reversed here (other.canEqual(this)), so a subclass that narrows canEqual
        // can still reject a base instance passed to it.
        if (!other.canEqual(this)) {
            return false;
        }
        // The three primitive flags are compared first because they are cheap and need no null
        // handling.
        if (isDoesExpire() != other.isDoesExpire()) {
            return false;
        }
        if (isMagnetic() != other.isMagnetic()) {
            return false;
        }
        if (isVerified() != other.isVerified()) {
            return false;
        }
        // The && chain stops at the first field that differs, so later getters are not called once
        // a mismatch is found.
        return same(getOrderId(), other.getOrderId())
                && same(getId(), other.getId())
                && same(getToEmail(), other.getToEmail())
                && same(getToFacebook(), other.getToFacebook())
                && same(getToMobileNumber(), other.getToMobileNumber())
                && same(getEmailError(), other.getEmailError())
                && same(getFacebookError(), other.getFacebookError())
                && same(getMobileNumberError(), other.getMobileNumberError())
                && same(getMessageTo(), other.getMessageTo())
                && same(getMessageFrom(), other.getMessageFrom())
                && same(getMessageBody(), other.getMessageBody())
                && same(getMerchantId(), other.getMerchantId())
                && same(getCurrencyCode(), other.getCurrencyCode())
                && same(getOpeningBalance(), other.getOpeningBalance())
                && same(getCoverImageId(), other.getCoverImageId())
                && same(getCoverImageUrl(), other.getCoverImageUrl())
                && same(getExpiryDate(), other.getExpiryDate())
                && same(getOpenedWhen(), other.getOpenedWhen())
                && same(getReceivedWhen(), other.getReceivedWhen())
                && same(getSentWhen(), other.getSentWhen())
                && same(getMessageReceivedWhen(), other.getMessageReceivedWhen())
                && same(getPendingWhen(), other.getPendingWhen())
                && same(getStatus(), other.getStatus());
    }

    /**
     * Null hashes to the fixed value 43, so a missing field still changes the result in a stable
     * way.
     */
    private static int hashOf(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order equals checks them, using 59 as the multiplier. For
        // example, if doesExpire is true the result becomes 1*59+79=138, and if isMagnetic is then
        // false it becomes 138*59+97=8239. int overflow wraps silently as more fields are added.
        int result = 1;
        // Booleans contribute 79 for true and 97 for false, never 0, so the flag's position still
        // affects the result.
        result = result * 59 + (isDoesExpire() ? 79 : 97);
        result = result * 59 + (isMagnetic() ? 79 : 97);
        result = result * 59 + (isVerified() ? 79 : 97);
        result = result * 59 + hashOf(getOrderId());
        result = result * 59 + hashOf(getId());
        result = result * 59 + hashOf(getToEmail());
        result = result * 59 + hashOf(getToFacebook());
        result = result * 59 + hashOf(getToMobileNumber());
        result = result * 59 + hashOf(getEmailError());
        result = result * 59 + hashOf(getFacebookError());
        result = result * 59 + hashOf(getMobileNumberError());
        result = result * 59 + hashOf(getMessageTo());
        result = result * 59 + hashOf(getMessageFrom());
        result = result * 59 + hashOf(getMessageBody());
        result = result * 59 + hashOf(getMerchantId());
        result = result * 59 + hashOf(getCurrencyCode());
        result = result * 59 + hashOf(getOpeningBalance());
        result = result * 59 + hashOf(getCoverImageId());
        result = result * 59 + hashOf(getCoverImageUrl());
        result = result * 59 + hashOf(getExpiryDate());
        result = result * 59 + hashOf(getOpenedWhen());
        result = result * 59 + hashOf(getReceivedWhen());
        result = result * 59 + hashOf(getSentWhen());
        result = result * 59 + hashOf(getMessageReceivedWhen());
        result = result * 59 + hashOf(getPendingWhen());
        result = result * 59 + hashOf(getStatus());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, including message body and contact addresses, and null fields
        // print as the text "null", so this output exposes recipient data wherever it is logged.
        return "SentGift(id=" + getId() + ", toEmail=" + getToEmail() + ", toFacebook=" + getToFacebook()
                + ", toMobileNumber=" + getToMobileNumber() + ", emailError=" + getEmailError() + ", facebookError="
                + getFacebookError() + ", mobileNumberError=" + getMobileNumberError() + ", messageTo=" + getMessageTo()
                + ", messageFrom=" + getMessageFrom() + ", messageBody=" + getMessageBody() + ", merchantId="
                + getMerchantId() + ", currencyCode=" + getCurrencyCode() + ", doesExpire=" + isDoesExpire()
                + ", openingBalance=" + getOpeningBalance() + ", isMagnetic=" + isMagnetic() + ", coverImageId="
                + getCoverImageId() + ", coverImageUrl=" + getCoverImageUrl() + ", expiryDate=" + getExpiryDate()
                + ", openedWhen=" + getOpenedWhen() + ", receivedWhen=" + getReceivedWhen() + ", sentWhen="
                + getSentWhen() + ", messageReceivedWhen=" + getMessageReceivedWhen() + ", verified=" + isVerified()
                + ", pendingWhen=" + getPendingWhen() + ", orderId=" + getOrderId() + ", status=" + getStatus() + ")";
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEmailError() {
        return emailError;
    }

    public LocalDate getExpiryDate() {
        return expiryDate;
    }

    public String getFacebookError() {
        return facebookError;
    }

    public String getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public DateTime getMessageReceivedWhen() {
        return messageReceivedWhen;
    }

    public String getMessageTo() {
        return messageTo;
    }

    public String getMobileNumberError() {
        return mobileNumberError;
    }

    public DateTime getOpenedWhen() {
        return openedWhen;
    }

    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public DateTime getPendingWhen() {
        return pendingWhen;
    }

    public DateTime getReceivedWhen() {
        return receivedWhen;
    }

    public DateTime getSentWhen() {
        return sentWhen;
    }

    public Status getStatus() {
        return status;
    }

    public String getToEmail() {
        return toEmail;
    }

    public String getToFacebook() {
        return toFacebook;
    }

    public String getToMobileNumber() {
        return toMobileNumber;
    }

    public boolean isDoesExpire() {
        return doesExpire;
    }

    /**
     * The getter name matches the field name, so the boolean has no separate is-prefixed accessor.
     */
    public boolean isMagnetic() {
        return isMagnetic;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Setters only assign and do no validation; Gson bypasses them and writes the fields directly.
     */
    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDoesExpire(boolean doesExpire) {
        this.doesExpire = doesExpire;
    }

    public void setEmailError(String emailError) {
        this.emailError = emailError;
    }

    public void setExpiryDate(LocalDate expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFacebookError(String facebookError) {
        this.facebookError = facebookError;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The parameter shadows the field, so this.isMagnetic is required here.
     */
    public void setMagnetic(boolean isMagnetic) {
        this.isMagnetic = isMagnetic;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public void setMessageReceivedWhen(DateTime messageReceivedWhen) {
        this.messageReceivedWhen = messageReceivedWhen;
    }

    public void setMessageTo(String messageTo) {
        this.messageTo = messageTo;
    }

    public void setMobileNumberError(String mobileNumberError) {
        this.mobileNumberError = mobileNumberError;
    }

    public void setOpenedWhen(DateTime openedWhen) {
        this.openedWhen = openedWhen;
    }

    public void setOpeningBalance(BigDecimal openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setPendingWhen(DateTime pendingWhen) {
        this.pendingWhen = pendingWhen;
    }

    public void setReceivedWhen(DateTime receivedWhen) {
        this.receivedWhen = receivedWhen;
    }

    public void setSentWhen(DateTime sentWhen) {
        this.sentWhen = sentWhen;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setToEmail(String toEmail) {
        this.toEmail = toEmail;
    }

    public void setToFacebook(String toFacebook) {
        this.toFacebook = toFacebook;
    }

    public void setToMobileNumber(String toMobileNumber) {
        this.toMobileNumber = toMobileNumber;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Constant order and priority differ: error is declared sixth (ordinal 5) but has priority 0,
     * and pending is first (ordinal 0) with priority 3. Sorting with compareTo or ordinal
     * therefore gives a different order than getPriority.
     */
    public static enum Status {

        /**
         * Priorities run 0 to 8 across the nine constants with no duplicates: error 0,
         * partialError 1, unclaimed 2, pending 3, sent 4, messageReceived 5, received 6, opened 7,
         * refunded 8.
         */
        pending(3),
        sent(4),
        messageReceived(5),
        received(6),
        opened(7),
        error(0),
        unclaimed(2),
        partialError(1),
        refunded(8);

        /**
         * Set once by the constructor and final, so each constant's priority is fixed for the life
         * of the program.
         */
        private final int priority;

        private Status(int priority) {
            this.priority = priority;
        }

        /**
         * Callers that need an ordering of states should compare these values rather than rely on
         * the enum's natural order.
         */
        public int getPriority() {
            return priority;
        }
    }
}
