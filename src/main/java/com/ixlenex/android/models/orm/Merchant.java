/*
 * Models one merchant as a single object that serves two mappings at once: ORMLite stores each
 * @DatabaseField in the merchant table, and Gson's @SerializedName keys tie most of the same
 * fields to snake_case JSON names. Beyond plain accessors, the class turns stored hex color
 * strings into Android color ints. It falls back to a default supplied by the caller and, for
 * text, to black or white chosen from the background's brightness. Merchants sort by
 * case-insensitive name through compareTo. The static sortByPopularity comparator puts popularity
 * 0 first and otherwise sorts ascending, using name order only between two zeros. equals and
 * hashCode cover every instance field except the three transient runtime fields, which hold card
 * values, category ids and a selected index and are never written to the table.
 */
package com.ixlenex.android.models.orm;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.util.Log;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * A merchant
 */
@DatabaseTable(tableName = "merchant")
public class Merchant implements Comparable<Merchant>, Serializable {
    /**
     * Without a dataType, ORMLite stores this enum in the sync_status column by constant name, so
     * renaming New or Synced would leave existing rows that no longer match a constant.
     */
    public enum SyncStatus {New, Synced}

    /**
     * Identifies how redemption options should be configured
     */
    public enum RedemptionOption {Online, InStore, Gyft}

    /**
     * Identifies how a barcode should be encoded
     */
    public enum BarcodeType {Linear, PDF417, QR, Aztec, NoBarcode}

    /**
     * Shared by every instance; only the color parsers use it, to log hex strings that
     * Color.parseColor rejects before they fall back to a default.
     */
    protected static final Log mLog = Log.getLogger(Merchant.class);

    /**
     * id = true makes this the table's primary key, and it is not generated, so the caller must
     * set it before the row is stored. It is also one of the fields compared in equals and
     * hashCode.
     */
    @DatabaseField(id = true)
    private String id;

    /**
     * Has no JSON key of its own, so Gson reads it under the Java field name; stored by constant
     * name as described on the enum.
     */
    @DatabaseField(columnName = "sync_status")
    private SyncStatus syncStatus;

    @DatabaseField
    private boolean verified;

    @DatabaseField
    private boolean hidden;

    /**
     * compareTo and the zero-popularity branch of sortByPopularity read this through getName(),
     * and both throw a NullPointerException if it is null on either side.
     */
    @DatabaseField
    protected String name;

    @SerializedName("gift_card_name")
    @DatabaseField(columnName = "gift_card_name")
    private String giftCardName;

    @SerializedName("icon_id")
    @DatabaseField(columnName = "icon_id")
    private String iconId;

    @SerializedName("icon_url_hd")
    private String iconUrl;

    @SerializedName("country_code")
    @DatabaseField(columnName = "country_code")
    private String countryCode;

    @SerializedName("balance_checking_phone_number")
    @DatabaseField(columnName = "balance_checking_phone_number")
    private String balanceCheckingPhoneNumber;

    @SerializedName("balance_checking_url")
    @DatabaseField(columnName = "balance_checking_url")
    private String balanceCheckingUrl;

    @SerializedName("balance_checking_pin_required")
    @DatabaseField(columnName = "balance_checking_pin_required")
    private boolean balanceCheckingPinRequired;

    /**
     * Starts as true rather than false. The initializer runs only when the no-arg constructor
     * builds the object, so a JSON object without this key keeps true.
     */
    @SerializedName("alpha_numeric_barcodes")
    @DatabaseField(columnName = "alpha_numeric_barcodes")
    private boolean alphaNumericBarcodes = true;

    /**
     * Defaults to true in the same way as alphaNumericBarcodes; a false value has to be given
     * explicitly.
     */
    @SerializedName("alpha_numeric_pins")
    @DatabaseField(columnName = "alpha_numeric_pins")
    private boolean alphaNumericPins = true;

    @SerializedName("voucher_cards_only")
    @DatabaseField(columnName = "voucher_cards_only")
    private boolean voucherCardsOnly;

    @SerializedName("balance_checking_required")
    @DatabaseField(columnName = "balance_checking_required")
    private boolean balanceCheckingRequired;

    @SerializedName("bitcoin_payment_disabled")
    @DatabaseField(columnName = "bitcoin_payment_disabled")
    private boolean bitcoinPaymentDisabled;

    @SerializedName("facebook_id")
    @DatabaseField(columnName = "facebook_id")
    private String facebookId;

    @SerializedName("skimlinks_disabled")
    @DatabaseField(columnName = "skimlinks_disabled")
    private boolean skimlinksDisabled;

    @SerializedName("twitter_id")
    @DatabaseField(columnName = "twitter_id")
    private String twitterId;

    @SerializedName("google_id")
    @DatabaseField(columnName = "google_id")
    private String googleId;

    @SerializedName("homepage_url")
    @DatabaseField(columnName = "homepage_url")
    private String homePageUrl;

    @SerializedName("android_homepage_url")
    @DatabaseField(columnName = "android_homepage_url")
    private String androidHomepageUrl;

    @SerializedName("terms_and_conditions")
    @DatabaseField(columnName = "terms_and_conditions")
    private String termsAndConditions;

    /**
     * -1 marks a merchant whose popularity was never set. sortByPopularity treats only 0 as
     * special, so -1 sorts numerically, after all zeros and before every positive value.
     */
    @DatabaseField
    private int popularity = -1;

    @SerializedName("reward_priority")
    @DatabaseField(columnName = "reward_priority")
    private int rewardPriority;

    @DatabaseField
    private boolean custom;

    @SerializedName("include_terms_inline")
    @DatabaseField(columnName = "include_terms_inline")
    private boolean includeTermsInline;

    @SerializedName("has_terms_html")
    @DatabaseField(columnName = "has_terms_html")
    private boolean hasTermsHtml;

    @SerializedName("has_reveal_terms_html")
    @DatabaseField(columnName = "has_reveal_terms_html")
    private boolean hasRevealTermsHtml;

    @SerializedName("has_redemption_html")
    @DatabaseField(columnName = "has_redemption_html")
    private boolean hasRedemptionHtml;

    @SerializedName("has_marketing_html")
    @DatabaseField(columnName = "has_marketing_html")
    private boolean hasMarketingHtml;

    /**
     * Another field that defaults to true, so spaces are allowed unless the data says otherwise.
     */
    @SerializedName("barcode_spaces_allowed")
    @DatabaseField(columnName = "barcode_spaces_allowed")
    private boolean barcodeSpacesAllowed = true;

    /**
     * The pass, primary, background and text colors are kept as raw strings; only
     * backgroundColorHex, textColorHex and primaryColorHex are turned into color ints here, and
     * those getters expect hex digits without a leading '#'.
     */
    @SerializedName("pass_background_color")
    @DatabaseField(columnName = "pass_background_color")
    private String passBackgroundColor;

    @SerializedName("pass_foreground_color")
    @DatabaseField(columnName = "pass_foreground_color")
    private String passForegroundColor;

    @SerializedName("pass_label_color")
    @DatabaseField(columnName = "pass_label_color")
    private String passLabelColor;

    @SerializedName("primary_color_hex")
    @DatabaseField(columnName = "primary_color_hex")
    private String primaryColorHex;

    @SerializedName("background_color_hex")
    @DatabaseField(columnName = "background_color_hex")
    private String backgroundColorHex;

    @SerializedName("text_color_hex")
    @DatabaseField(columnName = "text_color_hex")
    private String textColorHex;

    /**
     * Joda DateTime equality compares the instant and the chronology, so the same moment held in
     * two different zones makes equals return false.
     */
    @SerializedName("created_when")
    @DatabaseField(columnName = "created_when")
    private DateTime createdWhen;

    @SerializedName("created_by")
    @DatabaseField(columnName = "created_by")
    private String createdBy;

    @SerializedName("updated_when")
    @DatabaseField(columnName = "updated_when")
    private DateTime updatedWhen;

    @SerializedName("updated_by")
    @DatabaseField(columnName = "updated_by")
    private String updatedBy;

    /**
     * ENUM_INTEGER stores the constant's ordinal. Reordering or inserting constants in BarcodeType
     * changes what every stored integer means. For example, 2 is QR only while QR stays the third
     * constant.
     */
    @SerializedName("barcode_format")
    @DatabaseField(columnName = "barcode_format", dataType = DataType.ENUM_INTEGER)
    private BarcodeType barcodeFormat;

    @SerializedName("redemption_instructions")
    @DatabaseField(columnName = "redemption_instructions")
    private String redemptionInstructions;

    /**
     * Also stored by ordinal, so the order Online, InStore, Gyft in RedemptionOption must stay
     * fixed for rows already written.
     */
    @SerializedName("redemption_options")
    @DatabaseField(columnName = "redemption_options", dataType = DataType.ENUM_INTEGER)
    private RedemptionOption redemptionOptions;

    @SerializedName("keep_plastic_card")
    @DatabaseField(columnName = "keep_plastic_card")
    private boolean keepPlasticCard;

    @SerializedName("read_only_transactions")
    @DatabaseField(columnName = "read_only_transactions")
    private boolean readOnlyTransactions;

    @SerializedName("android_online_redemption_url_template")
    @DatabaseField(columnName = "android_online_redemption_url_template")
    private String androidOnlineRedemptionTemplate;

    @SerializedName("homepage_label")
    @DatabaseField(columnName = "homepage_label")
    private String homepageLabel;

    @SerializedName("has_digital_goods")
    @DatabaseField(columnName = "has_digital_goods")
    private boolean hasDigitalGoods;

    @DatabaseField
    private String description;

    @SerializedName("long_description")
    @DatabaseField(columnName = "long_description")
    private String longDescription;

    private transient ArrayList<ShopCard> availableCardValues = new ArrayList<>();
    /**
     * Stays null until setCategories is called; isInFeaturedCategory iterates it without a null
     * check.
     */
    private transient List<Integer> categories;
    /**
     * Defaults to 0 and is only stored and returned here; nothing in this class checks it against
     * the size of availableCardValues.
     */
    private transient int purchaseValueIndex;


    /**
     * ORMLite requires a no-arg constructor, and building objects through it is what applies the
     * field initializers, such as the true defaults and popularity -1.
     */
    public Merchant() {}

    /**
     * Picks black or white text for a background color by its perceived brightness, ignoring
     * alpha. Each channel is scaled to 0..1 and weighted, and the weights sum to 1, so the
     * brightness also stays within 0..1.
     */
    private static int getContrastingTextColor(int color) {
        float red = toColorFloat(Color.red(color));
        float green = toColorFloat(Color.green(color));
        float blue = toColorFloat(Color.blue(color));
        // Green counts most and blue least. Pure red (255, 0, 0) gives 0.299, pure green 0.587 and
        // white 1.0.
        float bright = .299f * red + .587f * green + .114f * blue;

        // Black is returned when brightness is above 0.5, white when it is 0.5 or below. Gray 128
        // gives about 0.502, so 1 - 0.502 = 0.498 < 0.5 gives black. Gray 127 gives about 0.498
        // and white, and pure red at 0.299 also gets white.
        return (1f - bright) < 0.5f ? Color.BLACK : Color.WHITE;
    }

    /**
     * The factor is 1/255, so a channel of 0 maps to 0.0, 255 to 1.0 and 51 to 0.2.
     */
    private static float toColorFloat(int original) {
        return (float) original * 0.00392156862745098f;
    }

    /**
     * Returns the stored background color as an Android color int, or defaultColor when none is
     * stored or it can't be parsed. The field holds hex digits only, so "1E90FF" becomes
     * "#1E90FF". Color.parseColor also accepts eight digits, read as alpha first.
     */
    public int getBackgroundColor(int defaultColor) {
        if (backgroundColorHex == null) {
            return defaultColor;
        }
        try {
            // parseColor throws IllegalArgumentException on a malformed string. The broad catch
            // turns any failure into the logged fallback below instead of letting it reach the
            // caller.
            return Color.parseColor("#" + backgroundColorHex);
        } catch (Exception e) {
            mLog.warn(String.format("couldn't parse color %s", backgroundColorHex), e);
        }
        return defaultColor;
    }

    /**
     * Resolves the text color in two steps: an explicit textColorHex that parses wins. Otherwise
     * black or white is picked against the resolved background. Note that defaultColor is the
     * background fallback, not a text color; it never becomes the text color itself.
     */
    public int getTextColor(int defaultColor) {
        // Computed before the text check so the contrast fallback has a background to measure.
        // With no usable backgroundColorHex, the contrast is taken against defaultColor.
        int backgroundColor = getBackgroundColor(defaultColor);

        if (textColorHex != null) {
            try {
                // String.format here builds the same "#" + hex string as the "+" form in
                // getBackgroundColor.
                return Color.parseColor(String.format("#%s", textColorHex));
            } catch (Exception e) {
                mLog.warn(String.format("failed to parse color %s", textColorHex), e);
            }
        }
        // Reached when textColorHex is null or failed to parse. For example, backgroundColorHex
        // "000000" has brightness 0, so 1 - 0 is not below 0.5 and the text is white.
        return getContrastingTextColor(backgroundColor);
    }

    /**
     * Unlike getBackgroundColor there is no null check. A null primaryColorHex is concatenated as
     * the text "null", parseColor rejects "#null", and the method still returns defaultColor, but
     * only after logging a warning.
     */
    public int getToolbarColor(int defaultColor) {
        try {
            return Color.parseColor("#" + primaryColorHex);
        } catch (Exception e) {
            mLog.warn(String.format("couldn't parse color %s", primaryColorHex), e);
        }
        return defaultColor;
    }

    /**
     * Returns true as soon as any category id equals 2 and false for an empty list. Requires
     * categories to be non-null; a null list throws a NullPointerException at the loop.
     */
    public boolean isInFeaturedCategory() {
        for (Integer categoryId : categories) {
            // The null check must come first, because comparing a null Integer with the int 2
            // unboxes it and would throw.
            if (categoryId != null && categoryId == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders merchants for a popularity view. Popularity 0 always sorts first, with ties among
     * zeros broken by case-insensitive name; every other value, including the unset -1, sorts in
     * ascending numeric order. For example, popularities 3, 0, -1, 1 sort as 0, -1, 1, 3.
     */
    public static Comparator<Merchant> sortByPopularity = new Comparator<Merchant>() {
        @Override
        public int compare(Merchant lhs, Merchant rhs) {
            // Only between two zeros does the name decide, so the name must be non-null on both
            // sides for this branch, as compareTo requires.
            if (lhs.getPopularity() == 0 && rhs.getPopularity() == 0) {
                return lhs.compareTo(rhs);
            }

            // A zero beats any non-zero value, including negatives. This keeps the order
            // transitive, because 0 acts as a value below all others.
            if (lhs.getPopularity() == 0) {
                return -1;
            }
            if (rhs.getPopularity() == 0) {
                return 1;
            }

            // Ints are compared with < and > rather than by subtraction, so extreme values such as
            // Integer.MIN_VALUE cannot overflow into the wrong sign.
            if (lhs.getPopularity() < rhs.getPopularity()) {
                return -1;
            }
            if (lhs.getPopularity() > rhs.getPopularity()) {
                return 1;
            }

            // Two equal non-zero popularities return 0 with no name tie-break, so their relative
            // order is whatever the sort algorithm leaves.
            return 0;
        }
    };


    /**
     * Natural order is case-insensitive by name, so "apple" and "Apple" compare as 0 even though
     * equals compares dozens of other fields. Sorted sets or maps that use this order treat such
     * merchants as one key.
     */
    @Override
    public int compareTo(Merchant another) {
        // A null argument sorts before this merchant. A null name on either side is not handled
        // and throws a NullPointerException from compareToIgnoreCase.
        if (another == null) {
            return 1;
        }
        return getName().compareToIgnoreCase(another.getName());
    }

    /**
     * Value equality over every instance field except the transient availableCardValues,
     * categories and purchaseValueIndex. Primitive fields are compared first because they are
     * cheap; object fields are then compared null-safely with each field's own equals. Any field
     * added later has to be added here and in hashCode, in the same way.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Merchant)) return false;
        final Merchant other = (Merchant) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse to
        // equal a plain Merchant. The refusal happens in both directions, which keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        if (this.isVerified() != other.isVerified()) return false;
        if (this.isHidden() != other.isHidden()) return false;
        if (this.isBalanceCheckingPinRequired() != other.isBalanceCheckingPinRequired())
            return false;
        if (this.isAlphaNumericBarcodes() != other.isAlphaNumericBarcodes()) return false;
        if (this.isAlphaNumericPins() != other.isAlphaNumericPins()) return false;
        if (this.isVoucherCardsOnly() != other.isVoucherCardsOnly()) return false;
        if (this.isBalanceCheckingRequired() != other.isBalanceCheckingRequired()) return false;
        if (this.isBitcoinPaymentDisabled() != other.isBitcoinPaymentDisabled()) return false;
        if (this.isSkimlinksDisabled() != other.isSkimlinksDisabled()) return false;
        if (this.getPopularity() != other.getPopularity()) return false;
        if (this.getRewardPriority() != other.getRewardPriority()) return false;
        if (this.isCustom() != other.isCustom()) return false;
        if (this.isIncludeTermsInline() != other.isIncludeTermsInline()) return false;
        if (this.isHasTermsHtml() != other.isHasTermsHtml()) return false;
        if (this.isHasRevealTermsHtml() != other.isHasRevealTermsHtml()) return false;
        if (this.isHasRedemptionHtml() != other.isHasRedemptionHtml()) return false;
        if (this.isHasMarketingHtml() != other.isHasMarketingHtml()) return false;
        if (this.isBarcodeSpacesAllowed() != other.isBarcodeSpacesAllowed()) return false;
        if (this.isKeepPlasticCard() != other.isKeepPlasticCard()) return false;
        if (this.isReadOnlyTransactions() != other.isReadOnlyTransactions()) return false;
        if (this.isHasDigitalGoods() != other.isHasDigitalGoods()) return false;
        // Each object field uses the same pattern: two nulls are equal, one null is unequal, and
        // otherwise the field's equals decides.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$syncStatus = this.getSyncStatus();
        final Object other$syncStatus = other.getSyncStatus();
        if (this$syncStatus == null ? other$syncStatus != null : !this$syncStatus.equals(other$syncStatus))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$giftCardName = this.getGiftCardName();
        final Object other$giftCardName = other.getGiftCardName();
        if (this$giftCardName == null ? other$giftCardName != null : !this$giftCardName.equals(other$giftCardName))
            return false;
        final Object this$iconId = this.getIconId();
        final Object other$iconId = other.getIconId();
        if (this$iconId == null ? other$iconId != null : !this$iconId.equals(other$iconId))
            return false;
        final Object this$iconUrl = this.getIconUrl();
        final Object other$iconUrl = other.getIconUrl();
        if (this$iconUrl == null ? other$iconUrl != null : !this$iconUrl.equals(other$iconUrl))
            return false;
        final Object this$countryCode = this.getCountryCode();
        final Object other$countryCode = other.getCountryCode();
        if (this$countryCode == null ? other$countryCode != null : !this$countryCode.equals(other$countryCode))
            return false;
        final Object this$balanceCheckingPhoneNumber = this.getBalanceCheckingPhoneNumber();
        final Object other$balanceCheckingPhoneNumber = other.getBalanceCheckingPhoneNumber();
        if (this$balanceCheckingPhoneNumber == null
                ? other$balanceCheckingPhoneNumber != null
                : !this$balanceCheckingPhoneNumber.equals(other$balanceCheckingPhoneNumber))
            return false;
        final Object this$balanceCheckingUrl = this.getBalanceCheckingUrl();
        final Object other$balanceCheckingUrl = other.getBalanceCheckingUrl();
        if (this$balanceCheckingUrl == null
                ? other$balanceCheckingUrl != null
                : !this$balanceCheckingUrl.equals(other$balanceCheckingUrl))
            return false;
        final Object this$facebookId = this.getFacebookId();
        final Object other$facebookId = other.getFacebookId();
        if (this$facebookId == null ? other$facebookId != null : !this$facebookId.equals(other$facebookId))
            return false;
        final Object this$twitterId = this.getTwitterId();
        final Object other$twitterId = other.getTwitterId();
        if (this$twitterId == null ? other$twitterId != null : !this$twitterId.equals(other$twitterId))
            return false;
        final Object this$googleId = this.getGoogleId();
        final Object other$googleId = other.getGoogleId();
        if (this$googleId == null ? other$googleId != null : !this$googleId.equals(other$googleId))
            return false;
        final Object this$homePageUrl = this.getHomePageUrl();
        final Object other$homePageUrl = other.getHomePageUrl();
        if (this$homePageUrl == null ? other$homePageUrl != null : !this$homePageUrl.equals(other$homePageUrl))
            return false;
        final Object this$androidHomepageUrl = this.getAndroidHomepageUrl();
        final Object other$androidHomepageUrl = other.getAndroidHomepageUrl();
        if (this$androidHomepageUrl == null
                ? other$androidHomepageUrl != null
                : !this$androidHomepageUrl.equals(other$androidHomepageUrl))
            return false;
        final Object this$termsAndConditions = this.getTermsAndConditions();
        final Object other$termsAndConditions = other.getTermsAndConditions();
        if (this$termsAndConditions == null
                ? other$termsAndConditions != null
                : !this$termsAndConditions.equals(other$termsAndConditions))
            return false;
        final Object this$passBackgroundColor = this.getPassBackgroundColor();
        final Object other$passBackgroundColor = other.getPassBackgroundColor();
        if (this$passBackgroundColor == null
                ? other$passBackgroundColor != null
                : !this$passBackgroundColor.equals(other$passBackgroundColor))
            return false;
        final Object this$passForegroundColor = this.getPassForegroundColor();
        final Object other$passForegroundColor = other.getPassForegroundColor();
        if (this$passForegroundColor == null
                ? other$passForegroundColor != null
                : !this$passForegroundColor.equals(other$passForegroundColor))
            return false;
        final Object this$passLabelColor = this.getPassLabelColor();
        final Object other$passLabelColor = other.getPassLabelColor();
        if (this$passLabelColor == null
                ? other$passLabelColor != null
                : !this$passLabelColor.equals(other$passLabelColor))
            return false;
        final Object this$primaryColorHex = this.getPrimaryColorHex();
        final Object other$primaryColorHex = other.getPrimaryColorHex();
        if (this$primaryColorHex == null
                ? other$primaryColorHex != null
                : !this$primaryColorHex.equals(other$primaryColorHex))
            return false;
        final Object this$backgroundColorHex = this.getBackgroundColorHex();
        final Object other$backgroundColorHex = other.getBackgroundColorHex();
        if (this$backgroundColorHex == null
                ? other$backgroundColorHex != null
                : !this$backgroundColorHex.equals(other$backgroundColorHex))
            return false;
        final Object this$textColorHex = this.getTextColorHex();
        final Object other$textColorHex = other.getTextColorHex();
        if (this$textColorHex == null ? other$textColorHex != null : !this$textColorHex.equals(other$textColorHex))
            return false;
        // DateTime values that are the same instant in different zones make the merchants unequal
        // here, as noted on the field.
        final Object this$createdWhen = this.getCreatedWhen();
        final Object other$createdWhen = other.getCreatedWhen();
        if (this$createdWhen == null ? other$createdWhen != null : !this$createdWhen.equals(other$createdWhen))
            return false;
        final Object this$createdBy = this.getCreatedBy();
        final Object other$createdBy = other.getCreatedBy();
        if (this$createdBy == null ? other$createdBy != null : !this$createdBy.equals(other$createdBy))
            return false;
        final Object this$updatedWhen = this.getUpdatedWhen();
        final Object other$updatedWhen = other.getUpdatedWhen();
        if (this$updatedWhen == null ? other$updatedWhen != null : !this$updatedWhen.equals(other$updatedWhen))
            return false;
        final Object this$updatedBy = this.getUpdatedBy();
        final Object other$updatedBy = other.getUpdatedBy();
        if (this$updatedBy == null ? other$updatedBy != null : !this$updatedBy.equals(other$updatedBy))
            return false;
        final Object this$barcodeFormat = this.getBarcodeFormat();
        final Object other$barcodeFormat = other.getBarcodeFormat();
        if (this$barcodeFormat == null
                ? other$barcodeFormat != null
                : !this$barcodeFormat.equals(other$barcodeFormat))
            return false;
        final Object this$redemptionInstructions = this.getRedemptionInstructions();
        final Object other$redemptionInstructions = other.getRedemptionInstructions();
        if (this$redemptionInstructions == null
                ? other$redemptionInstructions != null
                : !this$redemptionInstructions.equals(other$redemptionInstructions))
            return false;
        final Object this$redemptionOptions = this.getRedemptionOptions();
        final Object other$redemptionOptions = other.getRedemptionOptions();
        if (this$redemptionOptions == null
                ? other$redemptionOptions != null
                : !this$redemptionOptions.equals(other$redemptionOptions))
            return false;
        final Object this$androidOnlineRedemptionTemplate = this.getAndroidOnlineRedemptionTemplate();
        final Object other$androidOnlineRedemptionTemplate = other.getAndroidOnlineRedemptionTemplate();
        if (this$androidOnlineRedemptionTemplate == null
                ? other$androidOnlineRedemptionTemplate != null
                : !this$androidOnlineRedemptionTemplate.equals(other$androidOnlineRedemptionTemplate))
            return false;
        final Object this$homepageLabel = this.getHomepageLabel();
        final Object other$homepageLabel = other.getHomepageLabel();
        if (this$homepageLabel == null ? other$homepageLabel != null : !this$homepageLabel.equals(other$homepageLabel))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$longDescription = this.getLongDescription();
        final Object other$longDescription = other.getLongDescription();
        if (this$longDescription == null
                ? other$longDescription != null
                : !this$longDescription.equals(other$longDescription))
            return false;
        // Reached only when every compared field matched, so two merchants with identical data but
        // different card lists or categories are still equal.
        return true;
    }

    /**
     * Part of the equals contract above. Returning true for any Merchant, subclasses included,
     * means plain merchants accept subclasses unless the subclass overrides this method.
     */
    public boolean canEqual(Object other) {
        return other instanceof Merchant;
    }

    /**
     * Hashes the same fields as equals, in the same order, so equal merchants always produce equal
     * hashes. Because every field is mutable, changing a merchant while it is a key in a HashMap
     * or a member of a HashSet makes it unreachable there.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 before adding the next field; int overflow
        // simply wraps, which is harmless for a hash.
        final int PRIME = 59;
        int result = 1;
        // true contributes 79 and false contributes 97. A verified merchant's first step gives 1 *
        // 59 + 79 = 138, an unverified one's 1 * 59 + 97 = 156.
        result = result * PRIME + (this.isVerified() ? 79 : 97);
        result = result * PRIME + (this.isHidden() ? 79 : 97);
        result = result * PRIME + (this.isBalanceCheckingPinRequired() ? 79 : 97);
        result = result * PRIME + (this.isAlphaNumericBarcodes() ? 79 : 97);
        result = result * PRIME + (this.isAlphaNumericPins() ? 79 : 97);
        result = result * PRIME + (this.isVoucherCardsOnly() ? 79 : 97);
        result = result * PRIME + (this.isBalanceCheckingRequired() ? 79 : 97);
        result = result * PRIME + (this.isBitcoinPaymentDisabled() ? 79 : 97);
        result = result * PRIME + (this.isSkimlinksDisabled() ? 79 : 97);
        // The int fields are added as they are, so the unset popularity -1 contributes -1.
        result = result * PRIME + this.getPopularity();
        result = result * PRIME + this.getRewardPriority();
        result = result * PRIME + (this.isCustom() ? 79 : 97);
        result = result * PRIME + (this.isIncludeTermsInline() ? 79 : 97);
        result = result * PRIME + (this.isHasTermsHtml() ? 79 : 97);
        result = result * PRIME + (this.isHasRevealTermsHtml() ? 79 : 97);
        result = result * PRIME + (this.isHasRedemptionHtml() ? 79 : 97);
        result = result * PRIME + (this.isHasMarketingHtml() ? 79 : 97);
        result = result * PRIME + (this.isBarcodeSpacesAllowed() ? 79 : 97);
        result = result * PRIME + (this.isKeepPlasticCard() ? 79 : 97);
        result = result * PRIME + (this.isReadOnlyTransactions() ? 79 : 97);
        result = result * PRIME + (this.isHasDigitalGoods() ? 79 : 97);
        final Object $id = this.getId();
        // A null object field contributes 43 in place of its hash, so a null field and an absent
        // value stay distinguishable from most real hashes.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $syncStatus = this.getSyncStatus();
        result = result * PRIME + ($syncStatus == null ? 43 : $syncStatus.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $giftCardName = this.getGiftCardName();
        result = result * PRIME + ($giftCardName == null ? 43 : $giftCardName.hashCode());
        final Object $iconId = this.getIconId();
        result = result * PRIME + ($iconId == null ? 43 : $iconId.hashCode());
        final Object $iconUrl = this.getIconUrl();
        result = result * PRIME + ($iconUrl == null ? 43 : $iconUrl.hashCode());
        final Object $countryCode = this.getCountryCode();
        result = result * PRIME + ($countryCode == null ? 43 : $countryCode.hashCode());
        final Object $balanceCheckingPhoneNumber = this.getBalanceCheckingPhoneNumber();
        result = result * PRIME + ($balanceCheckingPhoneNumber == null ? 43 : $balanceCheckingPhoneNumber.hashCode());
        final Object $balanceCheckingUrl = this.getBalanceCheckingUrl();
        result = result * PRIME + ($balanceCheckingUrl == null ? 43 : $balanceCheckingUrl.hashCode());
        final Object $facebookId = this.getFacebookId();
        result = result * PRIME + ($facebookId == null ? 43 : $facebookId.hashCode());
        final Object $twitterId = this.getTwitterId();
        result = result * PRIME + ($twitterId == null ? 43 : $twitterId.hashCode());
        final Object $googleId = this.getGoogleId();
        result = result * PRIME + ($googleId == null ? 43 : $googleId.hashCode());
        final Object $homePageUrl = this.getHomePageUrl();
        result = result * PRIME + ($homePageUrl == null ? 43 : $homePageUrl.hashCode());
        final Object $androidHomepageUrl = this.getAndroidHomepageUrl();
        result = result * PRIME + ($androidHomepageUrl == null ? 43 : $androidHomepageUrl.hashCode());
        final Object $termsAndConditions = this.getTermsAndConditions();
        result = result * PRIME + ($termsAndConditions == null ? 43 : $termsAndConditions.hashCode());
        final Object $passBackgroundColor = this.getPassBackgroundColor();
        result = result * PRIME + ($passBackgroundColor == null ? 43 : $passBackgroundColor.hashCode());
        final Object $passForegroundColor = this.getPassForegroundColor();
        result = result * PRIME + ($passForegroundColor == null ? 43 : $passForegroundColor.hashCode());
        final Object $passLabelColor = this.getPassLabelColor();
        result = result * PRIME + ($passLabelColor == null ? 43 : $passLabelColor.hashCode());
        final Object $primaryColorHex = this.getPrimaryColorHex();
        result = result * PRIME + ($primaryColorHex == null ? 43 : $primaryColorHex.hashCode());
        final Object $backgroundColorHex = this.getBackgroundColorHex();
        result = result * PRIME + ($backgroundColorHex == null ? 43 : $backgroundColorHex.hashCode());
        final Object $textColorHex = this.getTextColorHex();
        result = result * PRIME + ($textColorHex == null ? 43 : $textColorHex.hashCode());
        final Object $createdWhen = this.getCreatedWhen();
        result = result * PRIME + ($createdWhen == null ? 43 : $createdWhen.hashCode());
        final Object $createdBy = this.getCreatedBy();
        result = result * PRIME + ($createdBy == null ? 43 : $createdBy.hashCode());
        final Object $updatedWhen = this.getUpdatedWhen();
        result = result * PRIME + ($updatedWhen == null ? 43 : $updatedWhen.hashCode());
        final Object $updatedBy = this.getUpdatedBy();
        result = result * PRIME + ($updatedBy == null ? 43 : $updatedBy.hashCode());
        final Object $barcodeFormat = this.getBarcodeFormat();
        result = result * PRIME + ($barcodeFormat == null ? 43 : $barcodeFormat.hashCode());
        final Object $redemptionInstructions = this.getRedemptionInstructions();
        result = result * PRIME + ($redemptionInstructions == null ? 43 : $redemptionInstructions.hashCode());
        final Object $redemptionOptions = this.getRedemptionOptions();
        result = result * PRIME + ($redemptionOptions == null ? 43 : $redemptionOptions.hashCode());
        final Object $androidOnlineRedemptionTemplate = this.getAndroidOnlineRedemptionTemplate();
        result = result * PRIME
                + ($androidOnlineRedemptionTemplate == null
                   ? 43
                   : $androidOnlineRedemptionTemplate.hashCode());
        final Object $homepageLabel = this.getHomepageLabel();
        result = result * PRIME + ($homepageLabel == null ? 43 : $homepageLabel.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $longDescription = this.getLongDescription();
        result = result * PRIME + ($longDescription == null ? 43 : $longDescription.hashCode());
        // The transient fields are left out here just as they are in equals, so filling in card
        // values or categories doesn't change a merchant's hash.
        return result;
    }

    public boolean isAlphaNumericBarcodes() {
        return this.alphaNumericBarcodes;
    }

    public boolean isAlphaNumericPins() {
        return this.alphaNumericPins;
    }

    public String getAndroidHomepageUrl() {
        return this.androidHomepageUrl;
    }

    public String getAndroidOnlineRedemptionTemplate() {
        return this.androidOnlineRedemptionTemplate;
    }

    /**
     * Returns the field itself, so adding to or clearing the returned list changes this merchant's
     * list directly. It is null after Java deserialization or after setAvailableCardValues(null).
     */
    public ArrayList<ShopCard> getAvailableCardValues() {
        return this.availableCardValues;
    }

    public String getBackgroundColorHex() {
        return this.backgroundColorHex;
    }

    public String getBalanceCheckingPhoneNumber() {
        return this.balanceCheckingPhoneNumber;
    }

    public String getBalanceCheckingUrl() {
        return this.balanceCheckingUrl;
    }

    public BarcodeType getBarcodeFormat() {
        return this.barcodeFormat;
    }

    public boolean isBarcodeSpacesAllowed() {
        return this.barcodeSpacesAllowed;
    }

    /**
     * Null until setCategories runs; callers of isInFeaturedCategory depend on it being set first.
     */
    public List<Integer> getCategories() {
        return this.categories;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public DateTime getCreatedWhen() {
        return this.createdWhen;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFacebookId() {
        return this.facebookId;
    }

    public String getGiftCardName() {
        return this.giftCardName;
    }

    public String getGoogleId() {
        return this.googleId;
    }

    public String getHomePageUrl() {
        return this.homePageUrl;
    }

    public String getHomepageLabel() {
        return this.homepageLabel;
    }

    public String getIconId() {
        return this.iconId;
    }

    /**
     * Filled only from JSON or by setIconUrl, because the field is not a table column.
     */
    public String getIconUrl() {
        return this.iconUrl;
    }


    /**
     * The primary key value; it is null on a new merchant until setId is called.
     */
    public String getId() {
        return this.id;
    }

    public String getLongDescription() {
        return this.longDescription;
    }

    public String getName() {
        return this.name;
    }

    public String getPassBackgroundColor() {
        return this.passBackgroundColor;
    }

    public String getPassForegroundColor() {
        return this.passForegroundColor;
    }

    public String getPassLabelColor() {
        return this.passLabelColor;
    }

    /**
     * Returns -1 when nothing has set it, which sortByPopularity sorts after all zeros and before
     * every positive value.
     */
    public int getPopularity() {
        return this.popularity;
    }

    public String getPrimaryColorHex() {
        return this.primaryColorHex;
    }

    /**
     * Returns 0 unless setPurchaseValueIndex has run, and 0 again after Java deserialization,
     * since the field is transient.
     */
    public int getPurchaseValueIndex() {
        return this.purchaseValueIndex;
    }

    public String getRedemptionInstructions() {
        return this.redemptionInstructions;
    }

    public RedemptionOption getRedemptionOptions() {
        return this.redemptionOptions;
    }

    public int getRewardPriority() {
        return this.rewardPriority;
    }

    public SyncStatus getSyncStatus() {
        return this.syncStatus;
    }

    public String getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public String getTextColorHex() {
        return this.textColorHex;
    }

    public String getTwitterId() {
        return this.twitterId;
    }

    public String getUpdatedBy() {
        return this.updatedBy;
    }

    public DateTime getUpdatedWhen() {
        return this.updatedWhen;
    }

    public boolean isBalanceCheckingPinRequired() {
        return this.balanceCheckingPinRequired;
    }

    public boolean isBalanceCheckingRequired() {
        return this.balanceCheckingRequired;
    }

    public boolean isBitcoinPaymentDisabled() {
        return this.bitcoinPaymentDisabled;
    }

    public boolean isCustom() {
        return this.custom;
    }

    public boolean isHasDigitalGoods() {
        return this.hasDigitalGoods;
    }

    public boolean isHasMarketingHtml() {
        return this.hasMarketingHtml;
    }

    public boolean isHasRedemptionHtml() {
        return this.hasRedemptionHtml;
    }

    public boolean isHasRevealTermsHtml() {
        return this.hasRevealTermsHtml;
    }

    public boolean isHasTermsHtml() {
        return this.hasTermsHtml;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isIncludeTermsInline() {
        return this.includeTermsInline;
    }

    public boolean isKeepPlasticCard() {
        return this.keepPlasticCard;
    }

    public boolean isReadOnlyTransactions() {
        return this.readOnlyTransactions;
    }

    public boolean isSkimlinksDisabled() {
        return this.skimlinksDisabled;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public boolean isVoucherCardsOnly() {
        return this.voucherCardsOnly;
    }

    public void setAlphaNumericBarcodes(boolean alphaNumericBarcodes) {
        this.alphaNumericBarcodes = alphaNumericBarcodes;
    }

    public void setAlphaNumericPins(boolean alphaNumericPins) {
        this.alphaNumericPins = alphaNumericPins;
    }

    public void setAndroidHomepageUrl(String androidHomepageUrl) {
        this.androidHomepageUrl = androidHomepageUrl;
    }

    public void setAndroidOnlineRedemptionTemplate(String androidOnlineRedemptionTemplate) {
        this.androidOnlineRedemptionTemplate = androidOnlineRedemptionTemplate;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show through this merchant.
     */
    public void setAvailableCardValues(ArrayList<ShopCard> availableCardValues) {
        this.availableCardValues = availableCardValues;
    }

    public void setBackgroundColorHex(String backgroundColorHex) {
        this.backgroundColorHex = backgroundColorHex;
    }

    public void setBalanceCheckingPhoneNumber(String balanceCheckingPhoneNumber) {
        this.balanceCheckingPhoneNumber = balanceCheckingPhoneNumber;
    }

    public void setBalanceCheckingPinRequired(boolean balanceCheckingPinRequired) {
        this.balanceCheckingPinRequired = balanceCheckingPinRequired;
    }

    public void setBalanceCheckingRequired(boolean balanceCheckingRequired) {
        this.balanceCheckingRequired = balanceCheckingRequired;
    }

    public void setBalanceCheckingUrl(String balanceCheckingUrl) {
        this.balanceCheckingUrl = balanceCheckingUrl;
    }

    public void setBarcodeFormat(BarcodeType barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }


    public void setBarcodeSpacesAllowed(boolean barcodeSpacesAllowed) {
        this.barcodeSpacesAllowed = barcodeSpacesAllowed;
    }

    public void setBitcoinPaymentDisabled(boolean bitcoinPaymentDisabled) {
        this.bitcoinPaymentDisabled = bitcoinPaymentDisabled;
    }

    /**
     * Must be given a non-null list before isInFeaturedCategory is called; null entries in the
     * list are allowed and skipped there.
     */
    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedWhen(DateTime createdWhen) {
        this.createdWhen = createdWhen;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGiftCardName(String giftCardName) {
        this.giftCardName = giftCardName;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setHasDigitalGoods(boolean hasDigitalGoods) {
        this.hasDigitalGoods = hasDigitalGoods;
    }

    public void setHasMarketingHtml(boolean hasMarketingHtml) {
        this.hasMarketingHtml = hasMarketingHtml;
    }

    public void setHasRedemptionHtml(boolean hasRedemptionHtml) {
        this.hasRedemptionHtml = hasRedemptionHtml;
    }

    public void setHasRevealTermsHtml(boolean hasRevealTermsHtml) {
        this.hasRevealTermsHtml = hasRevealTermsHtml;
    }

    public void setHasTermsHtml(boolean hasTermsHtml) {
        this.hasTermsHtml = hasTermsHtml;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public void setHomepageLabel(String homepageLabel) {
        this.homepageLabel = homepageLabel;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    /**
     * Changing the id changes the row ORMLite addresses and also changes equals and hashCode, so
     * avoid it while the merchant sits in a hash-based collection.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIncludeTermsInline(boolean includeTermsInline) {
        this.includeTermsInline = includeTermsInline;
    }

    public void setKeepPlasticCard(boolean keepPlasticCard) {
        this.keepPlasticCard = keepPlasticCard;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    /**
     * Changes natural ordering and the zero-popularity tie-break; a null name makes compareTo
     * throw.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPassBackgroundColor(String passBackgroundColor) {
        this.passBackgroundColor = passBackgroundColor;
    }

    public void setPassForegroundColor(String passForegroundColor) {
        this.passForegroundColor = passForegroundColor;
    }

    public void setPassLabelColor(String passLabelColor) {
        this.passLabelColor = passLabelColor;
    }

    /**
     * 0 moves the merchant to the front in sortByPopularity, and any other value places it by
     * number.
     */
    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setPrimaryColorHex(String primaryColorHex) {
        this.primaryColorHex = primaryColorHex;
    }

    /**
     * Stored as is, with no bounds check against availableCardValues.
     */
    public void setPurchaseValueIndex(int purchaseValueIndex) {
        this.purchaseValueIndex = purchaseValueIndex;
    }

    public void setReadOnlyTransactions(boolean readOnlyTransactions) {
        this.readOnlyTransactions = readOnlyTransactions;
    }

    public void setRedemptionInstructions(String redemptionInstructions) {
        this.redemptionInstructions = redemptionInstructions;
    }

    public void setRedemptionOptions(RedemptionOption redemptionOptions) {
        this.redemptionOptions = redemptionOptions;
    }

    public void setRewardPriority(int rewardPriority) {
        this.rewardPriority = rewardPriority;
    }

    public void setSkimlinksDisabled(boolean skimlinksDisabled) {
        this.skimlinksDisabled = skimlinksDisabled;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setTextColorHex(String textColorHex) {
        this.textColorHex = textColorHex;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedWhen(DateTime updatedWhen) {
        this.updatedWhen = updatedWhen;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setVoucherCardsOnly(boolean voucherCardsOnly) {
        this.voucherCardsOnly = voucherCardsOnly;
    }


    /**
     * Lists every field, the transient ones included. Null values print as "null", and
     * availableCardValues prints through each ShopCard's own toString.
     */
    @Override
    public String toString() {
        // Concatenating many fields, including terms and descriptions, can make this string very
        // long, so logging it writes every field.
        return "Merchant(id=" + this.getId() + ", syncStatus=" + this.getSyncStatus() + ", verified=" + this.isVerified() + ", hidden=" + this.isHidden() + ", name=" + this.getName() + ", giftCardName=" + this.getGiftCardName() + ", iconId=" + this.getIconId() + ", iconUrl=" + this.getIconUrl() + ", countryCode=" + this.getCountryCode() + ", balanceCheckingPhoneNumber=" + this.getBalanceCheckingPhoneNumber() + ", balanceCheckingUrl=" + this.getBalanceCheckingUrl() + ", balanceCheckingPinRequired=" + this.isBalanceCheckingPinRequired() + ", alphaNumericBarcodes=" + this.isAlphaNumericBarcodes() + ", alphaNumericPins=" + this.isAlphaNumericPins() + ", voucherCardsOnly=" + this.isVoucherCardsOnly() + ", balanceCheckingRequired=" + this.isBalanceCheckingRequired() + ", bitcoinPaymentDisabled=" + this.isBitcoinPaymentDisabled() + ", facebookId=" + this.getFacebookId() + ", skimlinksDisabled=" + this.isSkimlinksDisabled() + ", twitterId=" + this.getTwitterId() + ", googleId=" + this.getGoogleId() + ", homePageUrl=" + this.getHomePageUrl() + ", androidHomepageUrl=" + this.getAndroidHomepageUrl() + ", termsAndConditions=" + this.getTermsAndConditions() + ", popularity=" + this.getPopularity() + ", rewardPriority=" + this.getRewardPriority() + ", custom=" + this.isCustom() + ", includeTermsInline=" + this.isIncludeTermsInline() + ", hasTermsHtml=" + this.isHasTermsHtml() + ", hasRevealTermsHtml=" + this.isHasRevealTermsHtml() + ", hasRedemptionHtml=" + this.isHasRedemptionHtml() + ", hasMarketingHtml=" + this.isHasMarketingHtml() + ", barcodeSpacesAllowed=" + this.isBarcodeSpacesAllowed() + ", passBackgroundColor=" + this.getPassBackgroundColor() + ", passForegroundColor=" + this.getPassForegroundColor() + ", passLabelColor=" + this.getPassLabelColor() + ", primaryColorHex=" + this.getPrimaryColorHex() + ", backgroundColorHex=" + this.getBackgroundColorHex() + ", textColorHex=" + this.getTextColorHex() + ", createdWhen=" + this.getCreatedWhen() + ", createdBy=" + this.getCreatedBy() + ", updatedWhen=" + this.getUpdatedWhen() + ", updatedBy=" + this.getUpdatedBy() + ", barcodeFormat=" + this.getBarcodeFormat() + ", redemptionInstructions=" + this.getRedemptionInstructions() + ", redemptionOptions=" + this.getRedemptionOptions() + ", keepPlasticCard=" + this.isKeepPlasticCard() + ", readOnlyTransactions=" + this.isReadOnlyTransactions() + ", androidOnlineRedemptionTemplate=" + this.getAndroidOnlineRedemptionTemplate() + ", homepageLabel=" + this.getHomepageLabel() + ", hasDigitalGoods=" + this.isHasDigitalGoods() + ", description=" + this.getDescription() + ", longDescription=" + this.getLongDescription() + ", availableCardValues=" + this.getAvailableCardValues() + ", categories=" + this.getCategories() + ", purchaseValueIndex=" + this.getPurchaseValueIndex() + ")";
    }
}
