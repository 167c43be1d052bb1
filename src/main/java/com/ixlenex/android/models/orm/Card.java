/*
 * Holds one stored card as a single object that is mapped both to the "card" table through ORMLite
 * field annotations and to JSON through Gson, so the same instance moves between server payloads,
 * the local database and Java serialization. Sync state is a bit mask in syncStatus, built from
 * the SyncStatus constants and widened by appendSyncStatus. Expiry, re-gift eligibility, the best
 * cover image and the effective status are computed on demand from the stored fields. getMerchant,
 * getCurrentBalance(DatabaseHelper) and getStatus(DatabaseHelper) reach the database through a
 * helper the caller passes in. The merchant is cached in a transient field, so it is neither
 * persisted nor serialized with the card.
 */
package com.ixlenex.android.models.orm;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.util.GyftActivityInterface;
import com.ixlenex.android.util.core.Strings;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.SQLException;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

@DatabaseTable(tableName = "card")
public class Card implements Serializable {

    /**
     * Fixes the stream identity for Java serialization; changing it makes previously serialized
     * cards fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 8253778795751042444L;

    /**
     * Single-bit flags meant to be ORed into syncStatus. Each is a distinct power of two, so they
     * never overlap: NEW | OPENED = 2 | 16 = 18, and (18 & OPENED) != 0 finds the flag again. A
     * new flag must take a bit no constant uses yet, such as 512.
     */
    public static class SyncStatus {
        public static final int NEW = 2;
        public static final int UPDATED_DETAILS = 4;
        public static final int UPDATED_FIELDS = 8;
        public static final int OPENED = 16;
        public static final int ARCHIVED = 32;
        public static final int NEW_TRANSACTION = 128;
        public static final int SYNCED = 64;
        public static final int DELETE_TRANSACTION = 256;
    }

    /**
     * The priority is an explicit value and does not follow declaration order: Google is declared
     * ninth but carries priority 4. Code that sorts by getPriority() therefore orders constants
     * differently from ordinal() or values().
     */
    public static enum CardType {

        Celebration(1),
        Normal(2),
        Introduction(3),
        Facebook(5),
        AddCard(6),
        SendCard(7),
        ClaimCard(8),
        InviteFriends(9),
        Google(4),
        TrialPay(10);

        private final int priority;

        private CardType(final int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

    /**
     * Persisted through ENUM_INTEGER, which stores the ordinal, so reordering or inserting
     * constants changes what existing rows read back as. getStatus(DatabaseHelper) may report
     * Depleted or Active in place of the stored value, depending on the balance.
     */
    public static enum Status {
        Active,
        Gifted,
        Expired,
        Depleted,
        Archived,
        Deleted
    }

    /**
     * isGift counts every constant except Manual, Purchased and PurchasedPOS as a gift, so any
     * constant added here becomes a gift unless it is also listed there. The value is stored by
     * ordinal, so new constants must be appended.
     */
    public static enum Source {
        Manual,
        GyftedFromFriend,
        Purchased,
        GyftedFromMerchant,
        Rewarded,
        CouponCode,
        PurchasedPOS
    }

    /**
     * Primary key for ORMLite, so DAO lookups such as queryForId and updates match on it. With no
     * SerializedName, its JSON key follows the Gson instance's naming policy, which is the field
     * name by default. The same holds for status, barcode, source, version, pin, created, notes
     * and the later unannotated fields.
     */
    @DatabaseField(id = true)
    private String id;
    /**
     * Nullable. getStatus() returns it as stored, while isRegiftingAllowed needs exactly Active,
     * so a null status blocks re-gifting.
     */
    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    private Status status;
    /**
     * Here and below, the JSON key and the column name are set separately and often differ, for
     * example gf_order_id against order_id. A rename must update whichever side is meant to
     * change.
     */
    @SerializedName("gf_order_id")
    @DatabaseField(columnName = "order_id")
    private String orderId;
    @SerializedName("gf_merchant_id")
    @DatabaseField(columnName = "merchant_id")
    private String merchantId;

    /**
     * Compared by BigDecimal.equals in equals and hashCode, which is scale-sensitive, so 5.0 and
     * 5.00 make two cards unequal. isSpecial uses compareTo instead and treats them as the same
     * amount.
     */
    @SerializedName("opening_balance")
    @DatabaseField(columnName = "opening_balance")
    private BigDecimal openingBalance;

    /**
     * getCurrentBalance(DatabaseHelper) only tests whether this is null. When it is set, the
     * figure returned comes from the transactions, not from this field. getCurrentBalance()
     * returns the raw field.
     */
    @SerializedName("current_balance")
    @DatabaseField(columnName = "current_balance")
    private BigDecimal currentBalance;

    @DatabaseField
    private String barcode;

    @SerializedName("online_only_transactions")
    @DatabaseField(columnName = "online_only_transactions")
    private boolean onlineOnly;

    /**
     * Null means the card never expires; isDoesExpire and isExpired both start from that test.
     */
    @SerializedName("expiry_date")
    @DatabaseField(columnName = "expiry_date")
    private LocalDate expiryDate;

    @SerializedName("is_magnetic")
    @DatabaseField(columnName = "is_magnetic")
    private boolean magnetic;

    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    private Source source;

    @SerializedName("has_reciprocated")
    @DatabaseField(columnName = "has_reciprocated")
    private boolean hasReciprocated;

    @SerializedName("has_thanked")
    @DatabaseField(columnName = "has_thanked")
    private boolean hasThanked;

    @SerializedName("back_image_id")
    @DatabaseField(columnName = "back_image_id")
    private String backImageId;

    @SerializedName("cover_image_id")
    @DatabaseField(columnName = "cover_image_id")
    private String coverImageId;

    /**
     * Read from JSON key cover_image_url_hd but stored in column cover_image_url.
     * getBestCoverImage prefers it over building a URL from coverImageId.
     */
    @SerializedName("cover_image_url_hd")
    @DatabaseField(columnName = "cover_image_url")
    private String coverImageUrl;

    @DatabaseField
    private String version;

    /**
     * Starts true. Because both ORMLite and Gson build cards through the no-arg constructor, a
     * JSON payload without gifting_allowed leaves it true. The column name is spelled differently
     * from the JSON key.
     */
    @SerializedName("gifting_allowed")
    @DatabaseField(columnName = "gyfting_allowed")
    private boolean giftingAllowed = true;

    @SerializedName("has_opened")
    @DatabaseField(columnName = "has_opened")
    private boolean opened;

    @SerializedName("gf_envelope_id")
    @DatabaseField(columnName = "gf_envelope_id")
    private String envelopeId;

    /**
     * The JSON message_from and message_to keys land in columns received_from and sent_to.
     */
    @SerializedName("message_from")
    @DatabaseField(columnName = "received_from")
    private String receivedFrom;

    @SerializedName("message_to")
    @DatabaseField(columnName = "sent_to")
    private String sentTo;

    @SerializedName("message_body")
    @DatabaseField(columnName = "message_body")
    private String message;

    @SerializedName("opening_date")
    @DatabaseField(columnName = "opening_date")
    private LocalDate openingDate;

    @SerializedName("from_facebook_id")
    @DatabaseField(columnName = "sender_facebook_id")
    private String senderFacebookId;

    @SerializedName("must_fetch_barcode")
    @DatabaseField(columnName = "must_fetch_barcode")
    private boolean mustFetchBarcode;

    @SerializedName("barcode_url")
    @DatabaseField(columnName = "barcode_url")
    private String barcodeUrl;

    @SerializedName("video_message_id")
    @DatabaseField(columnName = "video_message_id")
    private String videoMessageId;

    @SerializedName("audio_message_id")
    @DatabaseField(columnName = "audio_message_id")
    private String audioMessageId;

    @DatabaseField
    private String pin;

    /**
     * canBeNull = false makes ORMLite reject writing a card whose created is null, so it must be
     * set before create or update.
     */
    @DatabaseField(canBeNull = false)
    private DateTime created;

    /**
     * Drives isRecentlyBalanceChecked; null means never checked.
     */
    @DatabaseField(columnName = "last_balance_check")
    private DateTime lastBalanceCheck;

    @DatabaseField
    private String notes;

    /**
     * Marked neither serialized nor deserialized for Gson. Gson only honours Expose when it is
     * built to exclude fields without the annotation, and in that mode every other field here is
     * skipped too. The column is still persisted by ORMLite.
     */
    @Expose(serialize = false, deserialize = false)
    @DatabaseField(columnName = "sync_status")
    private int syncStatus;

    /**
     * Seven free-form string columns with no logic attached in this class. They take part in
     * equals, hashCode and toString like the other columns.
     */
    @DatabaseField
    private String additional1;

    @DatabaseField
    private String additional2;

    @DatabaseField
    private String additional3;

    @DatabaseField
    private String additional4;

    @DatabaseField
    private String additional5;

    @DatabaseField
    private String additional6;

    @DatabaseField
    private String additional7;

    /**
     * hasLocalCover only checks that this is non-empty. Whether the file still exists is checked
     * separately by getLocalCoverImageAsFile and getLocalCoverImageAsUri.
     */
    @DatabaseField(columnName = "local_cover_path")
    private String localCoverImagePath;

    @DatabaseField(columnName = "local_card_back_path")
    private String localBackImagePath;

    /**
     * Its own column, set through setPriority. It is independent of CardType.getPriority, and
     * nothing in this class copies one into the other.
     */
    @DatabaseField
    private int priority;

    /**
     * Stored by ordinal through ENUM_INTEGER, so the declaration order of CardType must not change
     * for existing rows to read back. The field starts as Normal, and getCardType also maps a null
     * value to Normal.
     */
    @DatabaseField(columnName="card_type", dataType = DataType.ENUM_INTEGER)
    private CardType cardType = CardType.Normal;

    /**
     * transient keeps it out of Java serialization and, by Gson's default, out of JSON. Having no
     * DatabaseField keeps it out of the table. It is only a cache filled by getMerchant.
     */
    private transient Merchant merchant;

    /**
     * ORMLite needs a no-arg constructor to materialize rows, and Gson uses it too. Field
     * initializers such as giftingAllowed = true and cardType = Normal therefore apply before
     * stored or JSON values overwrite them.
     */
    public Card() {
    }

    /**
     * Builds a card of a given type with only the id set. Every other field keeps its default
     * until set.
     */
    public Card(final String id, final CardType cardType) {
        super();

        this.id = id;
        this.cardType = cardType;
        // Any type other than Normal starts with syncStatus = SYNCED (64). A Normal card starts at
        // 0, with no flag set until appendSyncStatus or setSyncStatus adds one.
        if (cardType != CardType.Normal) {
            syncStatus = SyncStatus.SYNCED;
        }
    }

    /**
     * OR only adds bits and never clears them, and repeating a flag changes nothing: 64 | 128 =
     * 192, and 192 | 128 is still 192. Use setSyncStatus to drop a flag.
     */
    public void appendSyncStatus(final int additionalFlags) {
        syncStatus = syncStatus | additionalFlags;
    }

    /**
     * Derives the file name from the id, so "abc" gives "abc_back.jpg". A null id formats as
     * "null_back.jpg" because %s prints null as that text.
     */
    public String getBackImageFilename() {
        return String.format("%s_back.jpg", getId());
    }

    /**
     * Retrieves the best available cover image, either local or remote.
     *
     * @param urlConfiguration to use for URL creation
     * @return local file URI, remote URL or null if none available
     */
    public Object getBestCoverImage(final UrlConfiguration urlConfiguration) {
        // A null configuration returns null before any other check, even when a local cover or a
        // full URL exists.
        if (urlConfiguration == null) {
            return null;
        }
        // A non-empty local path wins over both remote sources. If that file no longer exists,
        // getLocalCoverImageAsUri yields null and the remote sources are not tried. Callers must
        // handle three result kinds: a Uri, a String or null.
        if (hasLocalCover()) {
            return getLocalCoverImageAsUri();
        } else if (!Strings.isNullOrEmpty(getCoverImageUrl())) {
            return getCoverImageUrl();
        } else {
            if (Strings.isNullOrEmpty(getCoverImageId())) {
                return null;
            }
            // The configured HD template receives the cover id as its format argument. A template
            // with one %s and id 42 yields the template with 42 in place of %s.
            return String.format(urlConfiguration.getCardCoverHd(), getCoverImageId());
        }
    }

    /**
     * Same scheme as getBackImageFilename with a "_front.jpg" suffix. It reads the id field
     * directly, which gives the same result as getId().
     */
    public String getCoverImageFilename() {
        return String.format("%s_front.jpg", id);
    }

    /**
     * new File throws NullPointerException for a null path, so call this only when hasLocalBack is
     * true. It returns null when the path names no existing file.
     */
    public File getLocalCardBackImageAsFile() {
        File file = new File(getLocalBackImagePath());
        return file.exists() ? file : null;
    }

    /**
     * Needs a non-null local cover path, as hasLocalCover guarantees. It returns null if the file
     * is gone.
     */
    public File getLocalCoverImageAsFile() {
        File file = new File(getLocalCoverImagePath());
        return file.exists() ? file : null;
    }

    /**
     * Same existence check as getLocalCoverImageAsFile, but wraps the file with Uri.fromFile for
     * Android image loading.
     */
    public Uri getLocalCoverImageAsUri() {
        File file = new File(getLocalCoverImagePath());
        return file.exists() ? Uri.fromFile(file) : null;
    }

    /**
     * Loads the merchant once through the caller's helper and caches it in the transient field.
     */
    public Merchant getMerchant(GyftActivityInterface gyftActivity) {
        if (merchant == null) {
            try {
                // queryForId yields null when no row matches. The cache then stays null and the
                // next call queries again. setMerchantId does not clear a cached merchant, so a
                // changed id keeps returning the old one.
                merchant = gyftActivity.getHelper().getMerchantDao().queryForId(getMerchantId());
            } catch (final SQLException e) {
                // SQLException is checked; wrapping it lets this read like a getter but turns a
                // database failure into an unchecked exception for the caller.
                throw new RuntimeException(e);
            }
        }
        return merchant;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * All three tests must pass: the card is not past its expiry date, its stored status is
     * exactly Active (null fails), and giftingAllowed is true.
     */
    public boolean isRegiftingAllowed() {
        return !isExpired() && status == Status.Active && isGiftingAllowed();
    }

    /**
     * True only when the merchant id equals the fixed literal, the source test passes, the opening
     * balance is numerically 5 and an expiry date is set. compareTo makes 5.00 match where equals
     * would not. The merchant id must be non-null. The opening balance is dereferenced only when
     * the first two tests have passed.
     */
    public boolean isSpecial() {
        return getMerchantId().equals("1411422130923_631") && getSource() == Source.GyftedFromMerchant && getOpeningBalance().compareTo(new BigDecimal(5)) == 0 && isDoesExpire();
    }


    /**
     * equals asks the other object's canEqual. A subclass that overrides this to accept only its
     * own type is therefore refused from both sides, which keeps equals symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof Card;
    }

    /**
     * Compares every persisted field, primitives first, and skips the cached merchant. It uses
     * getters, so a null cardType equals Normal. Because it includes syncStatus, local paths and
     * balances, the same card compares unequal before and after any of these change.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Card)) {
            return false;
        }
        final Card other = (Card) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        if (isOnlineOnly() != other.isOnlineOnly()) {
            return false;
        }
        if (isMagnetic() != other.isMagnetic()) {
            return false;
        }
        if (isHasReciprocated() != other.isHasReciprocated()) {
            return false;
        }
        if (isHasThanked() != other.isHasThanked()) {
            return false;
        }
        if (isGiftingAllowed() != other.isGiftingAllowed()) {
            return false;
        }
        if (isOpened() != other.isOpened()) {
            return false;
        }
        if (isMustFetchBarcode() != other.isMustFetchBarcode()) {
            return false;
        }
        // Flags added by appendSyncStatus make two otherwise identical cards unequal.
        if (getSyncStatus() != other.getSyncStatus()) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        final Object this$id = getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final Object this$status = getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        final Object this$orderId = getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) {
            return false;
        }
        final Object this$merchantId = getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId)) {
            return false;
        }
        // BigDecimal.equals includes scale, so 10.0 and 10.00 count as different balances here.
        final Object this$openingBalance = getOpeningBalance();
        final Object other$openingBalance = other.getOpeningBalance();
        if (this$openingBalance == null ? other$openingBalance != null : !this$openingBalance.equals(other$openingBalance)) {
            return false;
        }
        final Object this$currentBalance = getCurrentBalance();
        final Object other$currentBalance = other.getCurrentBalance();
        if (this$currentBalance == null ? other$currentBalance != null : !this$currentBalance.equals(other$currentBalance)) {
            return false;
        }
        final Object this$barcode = getBarcode();
        final Object other$barcode = other.getBarcode();
        if (this$barcode == null ? other$barcode != null : !this$barcode.equals(other$barcode)) {
            return false;
        }
        final Object this$expiryDate = getExpiryDate();
        final Object other$expiryDate = other.getExpiryDate();
        if (this$expiryDate == null ? other$expiryDate != null : !this$expiryDate.equals(other$expiryDate)) {
            return false;
        }
        final Object this$source = getSource();
        final Object other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) {
            return false;
        }
        final Object this$backImageId = getBackImageId();
        final Object other$backImageId = other.getBackImageId();
        if (this$backImageId == null ? other$backImageId != null : !this$backImageId.equals(other$backImageId)) {
            return false;
        }
        final Object this$coverImageId = getCoverImageId();
        final Object other$coverImageId = other.getCoverImageId();
        if (this$coverImageId == null ? other$coverImageId != null : !this$coverImageId.equals(other$coverImageId)) {
            return false;
        }
        final Object this$coverImageUrl = getCoverImageUrl();
        final Object other$coverImageUrl = other.getCoverImageUrl();
        if (this$coverImageUrl == null ? other$coverImageUrl != null : !this$coverImageUrl.equals(other$coverImageUrl)) {
            return false;
        }
        final Object this$version = getVersion();
        final Object other$version = other.getVersion();
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) {
            return false;
        }
        final Object this$envelopeId = getEnvelopeId();
        final Object other$envelopeId = other.getEnvelopeId();
        if (this$envelopeId == null ? other$envelopeId != null : !this$envelopeId.equals(other$envelopeId)) {
            return false;
        }
        final Object this$receivedFrom = getReceivedFrom();
        final Object other$receivedFrom = other.getReceivedFrom();
        if (this$receivedFrom == null ? other$receivedFrom != null : !this$receivedFrom.equals(other$receivedFrom)) {
            return false;
        }
        final Object this$sentTo = getSentTo();
        final Object other$sentTo = other.getSentTo();
        if (this$sentTo == null ? other$sentTo != null : !this$sentTo.equals(other$sentTo)) {
            return false;
        }
        final Object this$message = getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) {
            return false;
        }
        final Object this$openingDate = getOpeningDate();
        final Object other$openingDate = other.getOpeningDate();
        if (this$openingDate == null ? other$openingDate != null : !this$openingDate.equals(other$openingDate)) {
            return false;
        }
        final Object this$senderFacebookId = getSenderFacebookId();
        final Object other$senderFacebookId = other.getSenderFacebookId();
        if (this$senderFacebookId == null ? other$senderFacebookId != null : !this$senderFacebookId.equals(other$senderFacebookId)) {
            return false;
        }
        final Object this$barcodeUrl = getBarcodeUrl();
        final Object other$barcodeUrl = other.getBarcodeUrl();
        if (this$barcodeUrl == null ? other$barcodeUrl != null : !this$barcodeUrl.equals(other$barcodeUrl)) {
            return false;
        }
        final Object this$videoMessageId = getVideoMessageId();
        final Object other$videoMessageId = other.getVideoMessageId();
        if (this$videoMessageId == null ? other$videoMessageId != null : !this$videoMessageId.equals(other$videoMessageId)) {
            return false;
        }
        final Object this$audioMessageId = getAudioMessageId();
        final Object other$audioMessageId = other.getAudioMessageId();
        if (this$audioMessageId == null ? other$audioMessageId != null : !this$audioMessageId.equals(other$audioMessageId)) {
            return false;
        }
        final Object this$pin = getPin();
        final Object other$pin = other.getPin();
        if (this$pin == null ? other$pin != null : !this$pin.equals(other$pin)) {
            return false;
        }
        // Joda DateTime equality compares both the instant and the chronology. The same moment in
        // two time zones is therefore not equal.
        final Object this$created = getCreated();
        final Object other$created = other.getCreated();
        if (this$created == null ? other$created != null : !this$created.equals(other$created)) {
            return false;
        }
        final Object this$lastBalanceCheck = getLastBalanceCheck();
        final Object other$lastBalanceCheck = other.getLastBalanceCheck();
        if (this$lastBalanceCheck == null ? other$lastBalanceCheck != null : !this$lastBalanceCheck.equals(other$lastBalanceCheck)) {
            return false;
        }
        final Object this$notes = getNotes();
        final Object other$notes = other.getNotes();
        if (this$notes == null ? other$notes != null : !this$notes.equals(other$notes)) {
            return false;
        }
        final Object this$additional1 = getAdditional1();
        final Object other$additional1 = other.getAdditional1();
        if (this$additional1 == null ? other$additional1 != null : !this$additional1.equals(other$additional1)) {
            return false;
        }
        final Object this$additional2 = getAdditional2();
        final Object other$additional2 = other.getAdditional2();
        if (this$additional2 == null ? other$additional2 != null : !this$additional2.equals(other$additional2)) {
            return false;
        }
        final Object this$additional3 = getAdditional3();
        final Object other$additional3 = other.getAdditional3();
        if (this$additional3 == null ? other$additional3 != null : !this$additional3.equals(other$additional3)) {
            return false;
        }
        final Object this$additional4 = getAdditional4();
        final Object other$additional4 = other.getAdditional4();
        if (this$additional4 == null ? other$additional4 != null : !this$additional4.equals(other$additional4)) {
            return false;
        }
        final Object this$additional5 = getAdditional5();
        final Object other$additional5 = other.getAdditional5();
        if (this$additional5 == null ? other$additional5 != null : !this$additional5.equals(other$additional5)) {
            return false;
        }
        final Object this$additional6 = getAdditional6();
        final Object other$additional6 = other.getAdditional6();
        if (this$additional6 == null ? other$additional6 != null : !this$additional6.equals(other$additional6)) {
            return false;
        }
        final Object this$additional7 = getAdditional7();
        final Object other$additional7 = other.getAdditional7();
        if (this$additional7 == null ? other$additional7 != null : !this$additional7.equals(other$additional7)) {
            return false;
        }
        final Object this$localCoverImagePath = getLocalCoverImagePath();
        final Object other$localCoverImagePath = other.getLocalCoverImagePath();
        if (this$localCoverImagePath == null ? other$localCoverImagePath != null : !this$localCoverImagePath.equals(other$localCoverImagePath)) {
            return false;
        }
        final Object this$localBackImagePath = getLocalBackImagePath();
        final Object other$localBackImagePath = other.getLocalBackImagePath();
        if (this$localBackImagePath == null ? other$localBackImagePath != null : !this$localBackImagePath.equals(other$localBackImagePath)) {
            return false;
        }
        // getCardType never returns null, so the null branches here are never taken.
        final Object this$cardType = getCardType();
        final Object other$cardType = other.getCardType();
        if (this$cardType == null ? other$cardType != null : !this$cardType.equals(other$cardType)) {
            return false;
        }
        return true;
    }

    public String getAdditional1() {
        return additional1;
    }

    public String getAdditional2() {
        return additional2;
    }

    public String getAdditional3() {
        return additional3;
    }

    public String getAdditional4() {
        return additional4;
    }

    public String getAdditional5() {
        return additional5;
    }

    public String getAdditional6() {
        return additional6;
    }

    public String getAdditional7() {
        return additional7;
    }

    public String getAudioMessageId() {
        return audioMessageId;
    }

    public String getBackImageId() {
        return backImageId;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    /**
     * A null field, whether from a null column, a JSON value or setCardType(null), reads as
     * Normal. Callers never see null from this getter.
     */
    public CardType getCardType() {
        return cardType == null ? CardType.Normal : cardType;
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public DateTime getCreated() {
        return created;
    }

    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public LocalDate getExpiryDate() {
        return expiryDate;
    }

    public String getId() {
        return id;
    }

    public DateTime getLastBalanceCheck() {
        return lastBalanceCheck;
    }

    public String getLocalBackImagePath() {
        return localBackImagePath;
    }

    public String getLocalCoverImagePath() {
        return localCoverImagePath;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMessage() {
        return message;
    }

    public String getNotes() {
        return notes;
    }

    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    public LocalDate getOpeningDate() {
        return openingDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPin() {
        return pin;
    }

    public int getPriority() {
        return priority;
    }

    public String getReceivedFrom() {
        return receivedFrom;
    }

    public String getSenderFacebookId() {
        return senderFacebookId;
    }

    public String getSentTo() {
        return sentTo;
    }

    public Source getSource() {
        return source;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public String getVersion() {
        return version;
    }

    public String getVideoMessageId() {
        return videoMessageId;
    }

    /**
     * Tests only that a back path is recorded, not that the file exists;
     * getLocalCardBackImageAsFile performs that check.
     */
    public boolean hasLocalBack() {
        return !Strings.isNullOrEmpty(getLocalBackImagePath());
    }

    /**
     * Tests only that a cover path is recorded. getBestCoverImage relies on this to choose the
     * local branch even when the file is missing.
     */
    public boolean hasLocalCover() {
        return !Strings.isNullOrEmpty(getLocalCoverImagePath());
    }


    /**
     * Reads the field directly; a null or empty id means no video message.
     */
    public boolean hasVideoMessage() {
        return !Strings.isNullOrEmpty(videoMessageId);
    }

    /**
     * Mixes the same fields as equals, so equal cards hash alike. The value changes whenever any
     * of them changes, so a card must not be mutated while it is a HashMap key or HashSet member.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Each boolean contributes 79 or 97, and each null contributes 43. Starting from 1 with
        // onlineOnly false gives 1*59 + 97 = 156, and each later field multiplies by 59 again,
        // wrapping silently on int overflow.
        result = result * PRIME + (isOnlineOnly() ? 79 : 97);
        result = result * PRIME + (isMagnetic() ? 79 : 97);
        result = result * PRIME + (isHasReciprocated() ? 79 : 97);
        result = result * PRIME + (isHasThanked() ? 79 : 97);
        result = result * PRIME + (isGiftingAllowed() ? 79 : 97);
        result = result * PRIME + (isOpened() ? 79 : 97);
        result = result * PRIME + (isMustFetchBarcode() ? 79 : 97);
        result = result * PRIME + getSyncStatus();
        result = result * PRIME + getPriority();
        final Object $id = getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $status = getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $orderId = getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $merchantId = getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        final Object $openingBalance = getOpeningBalance();
        result = result * PRIME + ($openingBalance == null ? 43 : $openingBalance.hashCode());
        final Object $currentBalance = getCurrentBalance();
        result = result * PRIME + ($currentBalance == null ? 43 : $currentBalance.hashCode());
        final Object $barcode = getBarcode();
        result = result * PRIME + ($barcode == null ? 43 : $barcode.hashCode());
        final Object $expiryDate = getExpiryDate();
        result = result * PRIME + ($expiryDate == null ? 43 : $expiryDate.hashCode());
        final Object $source = getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        final Object $backImageId = getBackImageId();
        result = result * PRIME + ($backImageId == null ? 43 : $backImageId.hashCode());
        final Object $coverImageId = getCoverImageId();
        result = result * PRIME + ($coverImageId == null ? 43 : $coverImageId.hashCode());
        final Object $coverImageUrl = getCoverImageUrl();
        result = result * PRIME + ($coverImageUrl == null ? 43 : $coverImageUrl.hashCode());
        final Object $version = getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        final Object $envelopeId = getEnvelopeId();
        result = result * PRIME + ($envelopeId == null ? 43 : $envelopeId.hashCode());
        final Object $receivedFrom = getReceivedFrom();
        result = result * PRIME + ($receivedFrom == null ? 43 : $receivedFrom.hashCode());
        final Object $sentTo = getSentTo();
        result = result * PRIME + ($sentTo == null ? 43 : $sentTo.hashCode());
        final Object $message = getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        final Object $openingDate = getOpeningDate();
        result = result * PRIME + ($openingDate == null ? 43 : $openingDate.hashCode());
        final Object $senderFacebookId = getSenderFacebookId();
        result = result * PRIME + ($senderFacebookId == null ? 43 : $senderFacebookId.hashCode());
        final Object $barcodeUrl = getBarcodeUrl();
        result = result * PRIME + ($barcodeUrl == null ? 43 : $barcodeUrl.hashCode());
        final Object $videoMessageId = getVideoMessageId();
        result = result * PRIME + ($videoMessageId == null ? 43 : $videoMessageId.hashCode());
        final Object $audioMessageId = getAudioMessageId();
        result = result * PRIME + ($audioMessageId == null ? 43 : $audioMessageId.hashCode());
        final Object $pin = getPin();
        result = result * PRIME + ($pin == null ? 43 : $pin.hashCode());
        final Object $created = getCreated();
        result = result * PRIME + ($created == null ? 43 : $created.hashCode());
        final Object $lastBalanceCheck = getLastBalanceCheck();
        result = result * PRIME + ($lastBalanceCheck == null ? 43 : $lastBalanceCheck.hashCode());
        final Object $notes = getNotes();
        result = result * PRIME + ($notes == null ? 43 : $notes.hashCode());
        final Object $additional1 = getAdditional1();
        result = result * PRIME + ($additional1 == null ? 43 : $additional1.hashCode());
        final Object $additional2 = getAdditional2();
        result = result * PRIME + ($additional2 == null ? 43 : $additional2.hashCode());
        final Object $additional3 = getAdditional3();
        result = result * PRIME + ($additional3 == null ? 43 : $additional3.hashCode());
        final Object $additional4 = getAdditional4();
        result = result * PRIME + ($additional4 == null ? 43 : $additional4.hashCode());
        final Object $additional5 = getAdditional5();
        result = result * PRIME + ($additional5 == null ? 43 : $additional5.hashCode());
        final Object $additional6 = getAdditional6();
        result = result * PRIME + ($additional6 == null ? 43 : $additional6.hashCode());
        final Object $additional7 = getAdditional7();
        result = result * PRIME + ($additional7 == null ? 43 : $additional7.hashCode());
        final Object $localCoverImagePath = getLocalCoverImagePath();
        result = result * PRIME + ($localCoverImagePath == null ? 43 : $localCoverImagePath.hashCode());
        final Object $localBackImagePath = getLocalBackImagePath();
        result = result * PRIME + ($localBackImagePath == null ? 43 : $localBackImagePath.hashCode());
        // getCardType never returns null, so the 43 branch is not taken. A null field hashes like
        // Normal, matching equals.
        final Object $cardType = getCardType();
        result = result * PRIME + ($cardType == null ? 43 : $cardType.hashCode());
        return result;
    }

    public boolean isDoesExpire() {
        return expiryDate != null;
    }

    /**
     * Expired only once today's date is strictly after the expiry date. With expiry on day 10, the
     * card is still valid on day 10 and expired on day 11. new LocalDate() uses the device's
     * default time zone.
     */
    public boolean isExpired() {
        return isDoesExpire() && new LocalDate().isAfter(expiryDate);
    }

    /**
     * A null source differs from all three listed values, so it counts as a gift.
     */
    public boolean isGift() {
        return getSource() != Source.Manual && getSource() != Source.Purchased && getSource() != Source.PurchasedPOS;
    }

    public boolean isGiftingAllowed() {
        return giftingAllowed;
    }

    public boolean isHasReciprocated() {
        return hasReciprocated;
    }

    public boolean isHasThanked() {
        return hasThanked;
    }

    public boolean isMagnetic() {
        return magnetic;
    }

    public boolean isMustFetchBarcode() {
        return mustFetchBarcode;
    }

    public boolean isOnlineOnly() {
        return onlineOnly;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * True for three minutes after the last check, inclusive. For a check at 12:00 the result
     * stays true until 12:03:00.000 and becomes false just after. A lastBalanceCheck in the future
     * also counts as recent.
     */
    public boolean isRecentlyBalanceChecked() {
        return getLastBalanceCheck() != null && !getLastBalanceCheck().plusMinutes(3).isBeforeNow();
    }

    public void setAdditional1(final String additional1) {
        this.additional1 = additional1;
    }

    public void setAdditional2(final String additional2) {
        this.additional2 = additional2;
    }

    public void setAdditional3(final String additional3) {
        this.additional3 = additional3;
    }

    public void setAdditional4(final String additional4) {
        this.additional4 = additional4;
    }

    public void setAdditional5(final String additional5) {
        this.additional5 = additional5;
    }

    public void setAdditional6(final String additional6) {
        this.additional6 = additional6;
    }

    public void setAdditional7(final String additional7) {
        this.additional7 = additional7;
    }

    public void setAudioMessageId(final String audioMessageId) {
        this.audioMessageId = audioMessageId;
    }

    public void setBackImageId(final String backImageId) {
        this.backImageId = backImageId;
    }

    public void setBarcode(final String barcode) {
        this.barcode = barcode;
    }

    public void setBarcodeUrl(final String barcodeUrl) {
        this.barcodeUrl = barcodeUrl;
    }

    /**
     * null is accepted, but getCardType will report it as Normal.
     */
    public void setCardType(final CardType cardType) {
        this.cardType = cardType;
    }

    public void setCoverImageId(final String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public void setCoverImageUrl(final String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCreated(final DateTime created) {
        this.created = created;
    }

    public void setCurrentBalance(final BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setEnvelopeId(final String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public void setExpiryDate(final LocalDate expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Feeds isRegiftingAllowed; setting false blocks re-gifting whatever the status and expiry.
     */
    public void setGiftingAllowed(final boolean giftingAllowed) {
        this.giftingAllowed = giftingAllowed;
    }

    public void setHasReciprocated(final boolean hasReciprocated) {
        this.hasReciprocated = hasReciprocated;
    }

    public void setHasThanked(final boolean hasThanked) {
        this.hasThanked = hasThanked;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLastBalanceCheck(final DateTime lastBalanceCheck) {
        this.lastBalanceCheck = lastBalanceCheck;
    }

    public void setLocalBackImagePath(final String localBackImagePath) {
        this.localBackImagePath = localBackImagePath;
    }

    /**
     * Setting null or an empty string makes hasLocalCover false, and getBestCoverImage then falls
     * back to remote sources.
     */
    public void setLocalCoverImagePath(final String localCoverImagePath) {
        this.localCoverImagePath = localCoverImagePath;
    }

    public void setMagnetic(final boolean magnetic) {
        this.magnetic = magnetic;
    }

    public void setMerchantId(final String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setMustFetchBarcode(final boolean mustFetchBarcode) {
        this.mustFetchBarcode = mustFetchBarcode;
    }

    public void setNotes(final String notes) {
        this.notes = notes;
    }

    public void setOnlineOnly(final boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
    }

    public void setOpened(final boolean opened) {
        this.opened = opened;
    }

    public void setOpeningBalance(final BigDecimal openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOpeningDate(final LocalDate openingDate) {
        this.openingDate = openingDate;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setPin(final String pin) {
        this.pin = pin;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public void setReceivedFrom(final String receivedFrom) {
        this.receivedFrom = receivedFrom;
    }

    public void setSenderFacebookId(final String senderFacebookId) {
        this.senderFacebookId = senderFacebookId;
    }

    public void setSentTo(final String sentTo) {
        this.sentTo = sentTo;
    }

    public void setSource(final Source source) {
        this.source = source;
    }

    /**
     * Sets the stored value only. getStatus(DatabaseHelper) can still report Depleted or Active
     * depending on the transaction balance.
     */
    public void setStatus(final Status status) {
        this.status = status;
    }

    /**
     * Replaces the whole mask. Unlike appendSyncStatus it can clear flags:
     * setSyncStatus(SyncStatus.SYNCED) turns 2 | 16 = 18 into 64.
     */
    public void setSyncStatus(final int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setVideoMessageId(final String videoMessageId) {
        this.videoMessageId = videoMessageId;
    }

    /**
     * Prints the cached merchant field as it stands, without triggering the query in getMerchant.
     * It shows null until getMerchant has loaded a merchant.
     */
    @Override
    public String toString() {
        return "Card(id=" + getId() + ", status=" + getStatus() + ", orderId=" + getOrderId() + ", merchantId=" + getMerchantId() + ", openingBalance=" + getOpeningBalance() + ", currentBalance=" + getCurrentBalance() + ", barcode=" + getBarcode() + ", onlineOnly=" + isOnlineOnly() + ", expiryDate=" + getExpiryDate() + ", magnetic=" + isMagnetic() + ", source=" + getSource() + ", hasReciprocated=" + isHasReciprocated() + ", hasThanked=" + isHasThanked() + ", backImageId=" + getBackImageId() + ", coverImageId=" + getCoverImageId() + ", coverImageUrl=" + getCoverImageUrl() + ", version=" + getVersion() + ", giftingAllowed=" + isGiftingAllowed() + ", opened=" + isOpened() + ", envelopeId=" + getEnvelopeId() + ", receivedFrom=" + getReceivedFrom() + ", sentTo=" + getSentTo() + ", message=" + getMessage() + ", openingDate=" + getOpeningDate() + ", senderFacebookId=" + getSenderFacebookId() + ", mustFetchBarcode=" + isMustFetchBarcode() + ", barcodeUrl=" + getBarcodeUrl() + ", videoMessageId=" + getVideoMessageId() + ", audioMessageId=" + getAudioMessageId() + ", pin=" + getPin() + ", created=" + getCreated() + ", lastBalanceCheck=" + getLastBalanceCheck() + ", notes=" + getNotes() + ", syncStatus=" + getSyncStatus() + ", additional1=" + getAdditional1() + ", additional2=" + getAdditional2() + ", additional3=" + getAdditional3() + ", additional4=" + getAdditional4() + ", additional5=" + getAdditional5() + ", additional6=" + getAdditional6() + ", additional7=" + getAdditional7() + ", localCoverImagePath=" + getLocalCoverImagePath() + ", localBackImagePath=" + getLocalBackImagePath() + ", priority=" + getPriority() + ", cardType=" + getCardType() + ", merchant=" + merchant + ")";
    }
    /**
     * Retrieves the current balance computed from the card's transactions.
     *
     * @param databaseHelper for the database lookup
     * @return zero if no current balance is set, else the balance from the transactions
     */
    public BigDecimal getCurrentBalance(DatabaseHelper databaseHelper) {
        // Only the field's nullness matters here. Null returns zero without touching the database;
        // otherwise the stored value is ignored and the transaction total is returned. The helper
        // must be non-null on that path.
        if (currentBalance == null) {
            return BigDecimal.ZERO;
        }

        return databaseHelper.getTransactionDao().getCurrentBalanceFromTransactions(this);
    }

    /**
     * Derives an effective status from the stored status and the transaction balance, without
     * writing anything back to the card.
     */
    public Status getStatus(DatabaseHelper helper) {

        Status cardStatus = getStatus();
        // compareTo treats 0.00 as zero, where equals would not. A null currentBalance field also
        // counts as zero through getCurrentBalance(helper).
        boolean balanceZero = getCurrentBalance(helper).compareTo(BigDecimal.ZERO) == 0;

        // Only Active and Depleted are swapped. Active at a zero balance reports Depleted, and
        // Depleted with a balance of 12.50 reports Active. Gifted, Expired, Archived, Deleted and
        // null come back unchanged even at zero.
        if (balanceZero && cardStatus == Status.Active) {
            return Status.Depleted;
        } else if (!balanceZero && cardStatus == Status.Depleted) {
            return Status.Active;
        }
        return cardStatus;
    }
}
