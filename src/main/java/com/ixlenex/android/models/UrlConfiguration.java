/*
 * Holds the app's URL templates and feature flags, read from a JSON file in app-private storage,
 * with the field initializers acting as defaults for any key the file omits. getInstance hands out
 * one shared instance under a lock, parsing the file on first use or after the weak reference is
 * cleared. On a missing file or malformed JSON it calls ConfigSyncModule.restore and retries. The
 * accessor methods fill the %s templates with String.format, and two of them check LRU caches
 * first.
 */
package com.ixlenex.android.models;

import android.content.Context;

import androidx.collection.LruCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.gson.adapter.ObjectiveCToJavaStringFormatAdapter;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.sync.UserCard;
import com.ixlenex.android.services.sync.ConfigSyncModule;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.core.Strings;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import lombok.Data;

@Data
public class UrlConfiguration {

    /**
     * Guards urlConfigReference across getInstance and unload; Java monitors are reentrant, so the
     * recursive retry inside getInstance can take it again without blocking.
     */
    private final static Object lock = new Object();
    protected static final Log mLog = Log.getLogger(UrlConfiguration.class);
    /**
     * A weak reference lets the parsed config be garbage-collected when no caller holds it; the
     * next getInstance then parses the file again.
     */
    private static WeakReference<UrlConfiguration> urlConfigReference;

    /**
     * Keyed by icon id and merchant id respectively, holding up to 200 entries each; a hit is
     * returned as-is instead of formatting a template.
     */
    private final LruCache<String, String> merchantIconCache = new LruCache<>(200);
    private final LruCache<String, String> merchantDefaultCoverCache = new LruCache<>(200);

    /**
     * Gson keeps these initial values for any key absent from the JSON, because the implicit
     * no-arg constructor runs before fields are filled.
     */
    private @SerializedName("card_cover_hd") String cardCoverHd =
            "https://images.giftcards.example/%s_cover_hd.png";
    private @SerializedName("card_back_hd") String cardBackHd =
            "https://images.giftcards.example/%s_back_hd.png";
    private @SerializedName("points_info") String pointsInfo =
            "https://s3.amazonaws.com/files.giftcards.example/ios_html/android_pointsCashBack.html";
    private @SerializedName("merchant_terms") String merchantTerms =
            "https://files.giftcards.example/ios_html/merchants_html/%s_terms.html";
    private @SerializedName("merchant_reveal_terms") String merchantRevealTerms =
            "https://files.giftcards.example/ios_html/merchants_html/%s_reveal_terms.html";
    private @SerializedName("merchant_icon_hd") String merchantIconHd =
            "https://images.giftcards.example/merchants/%s_hd.png";
    private @SerializedName("merchant_icon_sd") String merchantIconSd =
            "https://images.giftcards.example/merchants/%s_sd.png";
    private @SerializedName("default_covers_id_prefix") String defaultCoversIdPrefix =
            "merchants_cards/";

    /**
     * The bare "%s" default makes formatting return its argument unchanged, e.g. "abc" stays
     * "abc".
     */
    private @SerializedName("skimlinks_redirect_url") String skimlinkRedirectUrl = "%s";
    private @SerializedName("twitter_link_template") String twitterLinkTemplate = "https://twitter.com/%s";
    private @SerializedName("google_plus_link_template") String googlePlusLinkTemplate = "https://plus.google.com/%s";

    private @SerializedName("video_attachment") String videoAttachment =
            "https://attachments.giftcards.example/sent_cards/video/%s.mp4";

    private @SerializedName("audio_attachment") String audioAttachment =
            "https://attachments.giftcards.example/sent_cards/audio/%s.mp3";
    private @SerializedName("maximum_video_length") int maxVideoLength = 120;
    private @SerializedName("video_enabled") boolean videoEnabled = true;

    private @SerializedName("android_buy_with_credit_card_enabled") boolean creditCardBuyingEnabled = true;

    /*
     * when value is true - disable email login
     */
    private @SerializedName("email_login_disabled") boolean emailLoginDisabled = false;

    private @SerializedName("show_trialpay_in_wallet") boolean trialPayEnabled = false;

    private @SerializedName("sending_email_optional") boolean emailSendingOptional = false;
    private @SerializedName("dalsalio_disabled") boolean dalsaLioDisabled = false;

    /**
     * Performs a "safe" deserialization making sure the return value is not null.
     *
     * @param url  The name of the file parsed
     * @param in   The InputStream to parse into a UrlConfiguration instance
     * @return UrlConfiguration The parsed UrlConfiguration or a new instance of UrlConfiguration on
     *         any error other than malformed JSON, which is thrown as JsonSyntaxException
     */
    public static UrlConfiguration parse(String url, InputStream in) {

        UrlConfiguration config = null;

        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new ObjectiveCToJavaStringFormatAdapter())
                    .create();

            // Uses the platform default charset to decode the stream.
            final InputStreamReader i = new InputStreamReader(in);

            try {
                // Gson returns null when the stream holds no JSON document at all, e.g. an empty
                // file, so that case also falls back to defaults.
                config = gson.fromJson(i, UrlConfiguration.class);
                if (config == null) {
                    mLog.debug("UrlConfiguration:parse() GSON returned null");
                    config = new UrlConfiguration();
                }
            } finally {
                // Closing the reader also closes the caller's InputStream, so the stream must not
                // be reused after parse.
                i.close();
            }

        } catch(JsonSyntaxException ex) {
            // Rethrown so getInstance can treat a corrupt file by restoring it; other failures,
            // such as I/O errors, fall through to a default instance instead.
            throw ex;
        } catch(Exception ex) {
            String err = String.format("failed to parse URL %s", url);
            mLog.debug("UrlConfiguration:parse()", err);
            mLog.error(err, ex);
            config = new UrlConfiguration();
        }

        return config;
    }

    public static UrlConfiguration getInstance(Context context) {
        synchronized (lock) {
            UrlConfiguration config = null;
            try {
                mLog.debug("UrlConfiguration() getInstance");
                // A null reference (first call or after unload) and a cleared one are handled
                // alike: both lead to a fresh parse.
                config = (urlConfigReference == null) ? null : urlConfigReference.get();

                if (config == null) {
                    String definedUrlConfigFileName = "url_configuration.json";
                    // openFileInput throws FileNotFoundException when the file is absent, which
                    // the handler below turns into a restore and retry.
                    config = UrlConfiguration.parse(definedUrlConfigFileName,
                            context.openFileInput(definedUrlConfigFileName));

                    urlConfigReference = new WeakReference<>(config);
                }

            } catch (FileNotFoundException ex) {
                mLog.debug("getInstance() FileNotFoundException");
                // After restore the whole lookup is repeated through a recursive call while still
                // holding the lock.
                new ConfigSyncModule(context).restore();
                return UrlConfiguration.getInstance(context);
            } catch (JsonSyntaxException ex) {
                mLog.debug("getInstance() JsonSyntaxException");
                new ConfigSyncModule(context).restore();
                return UrlConfiguration.getInstance(context);
            }
            return config;
        }
    }

    public static void unload() {
        synchronized (lock) {
            // Forces the next getInstance to reread the file even if an instance is still
            // reachable elsewhere.
            urlConfigReference = null;
        }
    }

    public String getMerchantIconUrl(Merchant merchant) {
        // A null merchant or empty icon id yields null rather than a URL formatted with an empty
        // id.
        if (merchant == null || Strings.isNullOrEmpty(merchant.getIconId())) {
            return null;
        }
        final String url = merchantIconCache.get(merchant.getIconId());

        // On a cache miss the icon id fills the HD template, e.g. id "42" replaces %s with "42".
        return url == null ? String.format(merchantIconHd, merchant.getIconId()) : url;
    }

    public String getDefaultCoverImageId(String merchantId) {
        // Plain concatenation, no template: merchant "7" gives the prefix followed by "7".
        return defaultCoversIdPrefix + merchantId;
    }

    public String getMerchantCoverImageUrl(String merchantId) {
        return getMerchantCoverImageUrl(merchantId, false);
    }

    public String getMerchantCoverImageUrl(String merchantId, boolean defaultCover) {
        if (merchantId == null) return null;
        // A cache hit is returned directly, bypassing the defaultCover choice below.
        String cover = this.merchantDefaultCoverCache.get(merchantId);
        if (cover == null) {
            // With defaultCover the prefix is prepended first, so merchant "7" fills cardCoverHd
            // with "merchants_cards/7"; otherwise the bare "7" is used.
            if (defaultCover) {
                cover = defaultCoversIdPrefix + merchantId;
            } else {
                cover = merchantId;
            }

            cover = String.format(cardCoverHd, cover);
        }

        mLog.debug("image url is {}", cover);

        return cover;
    }

    public String getCoverImageUrl(UserCard card) {
        // Uses the same HD cover template as merchant covers, filled with the card's own cover
        // image id.
        return String.format(cardCoverHd, card.getCoverImageId());
    }

    public String getCoverImageUrl(Card card) {
        return String.format(cardCoverHd, card.getCoverImageId());
    }

    public String getVideoMessageurl(String messageId) {
        // The message id fills the video attachment template's %s.
        return String.format(videoAttachment, messageId);
    }

}
