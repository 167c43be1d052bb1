package com.ixlenex.android.util;

import com.ixlenex.android.models.CommonModels;
import com.ixlenex.android.models.Country;
import com.ixlenex.android.util.core.ImmutableList;
import com.ixlenex.android.util.core.ImmutableMap;
import com.paypal.android.sdk.payments.PayPalConfiguration;

import org.joda.time.DateTimeZone;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * App-wide settings and the enums shared by the screens, services and analytics.
 * <p>
 * The API root is a setting: the system property {@code api.root} (scheme://host[:port], no
 * trailing slash) replaces each environment's own root. The ids of outside services are read the
 * same way and are empty unless set.
 */
public final class Constants {

    /**
     * Assigned by GyftApplication.onCreate from the package name; Production until then.
     */
    public static Environment environment = Environment.Production;

    public static final BigDecimal DEFAULT_BUY_PRICE = new BigDecimal("25");

    /**
     * Every ISO country, sorted by its English name.
     */
    public static final List<Country> countryList = buildCountryList();

    private Constants() {
    }

    public static Environment environment() {
        return environment;
    }

    private static String setting(String name, String defaultValue) {
        String value = System.getProperty(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /**
     * The API root that the configuration files are served under.
     */
    private static String configRoot() {
        return setting("api.root", Environment.Production.api);
    }

    /**
     * The host of the terms of service and privacy pages: the system property {@code legal.host}
     * (scheme://host[:port]).
     */
    public static String legalHost() {
        return setting("legal.host", "https://files.example");
    }

    public static PayPalConfiguration paypalEnvironment() {
        return new PayPalConfiguration().environment(environment() == Environment.Production
                ? PayPalConfiguration.ENVIRONMENT_PRODUCTION : PayPalConfiguration.ENVIRONMENT_SANDBOX);
    }

    /**
     * Dates and times are shown and stamped in the device's time zone.
     */
    public static void setDateFormat() {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }

    private static List<Country> buildCountryList() {
        List<String[]> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new String[]{code, new Locale("", code).getDisplayCountry(Locale.US)});
        }
        Collections.sort(countries, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return a[1].compareToIgnoreCase(b[1]);
            }
        });
        ImmutableList.Builder<Country> builder = new ImmutableList.Builder<>();
        for (String[] country : countries) {
            CountryAdder.addCountry(country[0], country[1], builder);
        }
        return Collections.unmodifiableList(builder.build());
    }

    public enum Environment {
        Dev("https://dev.acme.example", 3),
        Staging("https://staging.acme.example", 3),
        Production("https://acme.example", 1);

        private final String api;
        private final int googleWalletEnvironment;

        Environment(String api, int googleWalletEnvironment) {
            this.api = api;
            this.googleWalletEnvironment = googleWalletEnvironment;
        }

        public String getApi() {
            return setting("api.root", api);
        }

        public String getPlacesApiKey2() {
            return setting("places.api.key", "");
        }

        public String getForterId() {
            return setting("forter.site.id", "");
        }

        public String getDalsaLioId() {
            return setting("dalsalio.org.id", "");
        }

        public String getProfilingServer() {
            return setting("dalsalio.profiling.server", "");
        }

        /**
         * An integer; 0 turns the device data collection off.
         */
        public String getCollectorMerchantId() {
            return setting("collector.merchant.id", "0");
        }

        /**
         * WalletConstants.ENVIRONMENT_PRODUCTION (1) or ENVIRONMENT_TEST (3).
         */
        public int getGoogleWalletEnvironment() {
            return googleWalletEnvironment;
        }
    }

    public static final class Settings {
        public static String configSyncUrl = configRoot() + "/api/config/settings_configuration.json";
    }

    public static final class UrlConfig {
        public static String configSyncUrl = configRoot() + "/api/config/url_configuration.json";
    }

    public static final class Card {
        /**
         * The highest value a card can hold; larger entries are capped to it.
         */
        public static final BigDecimal maxValue = new BigDecimal("2000");
    }

    public static final class Merchant {
        public static final String[] defaultCovers = {"default"};
    }

    public static final class Analytics {
        /**
         * Custom dimension name to its Google Analytics dimension index.
         */
        public static final Map<String, Integer> customKeyList = new ImmutableMap.Builder<String, Integer>()
                .put("userId", 1)
                .put("type", 2)
                .put("email", 3)
                .put("screen", 4)
                .put("flow", 5)
                .put("label", 6)
                .put("value", 7)
                .put("merchantName", 8)
                .put("cardValue", 9)
                .put("status", 10)
                .put("code", 11)
                .put("fieldName", 12)
                .put("promoCode", 13)
                .put("sortOption", 14)
                .put("isCustomMerchant", 15)
                .put("profileDetails", 16)
                .put("tutorialIndex", 17)
                .put("screenExited", 18)
                .put("gfOrderPaymentMethod", 19)
                .put("gfOrderTotalBalancePaid", 20)
                .build();
    }

    /**
     * Assets holding the app's own fonts. The order is the order of the font attribute's values
     * (FontUtils reads it as an ordinal).
     */
    public enum Fonts {
        ROBOTO_REGULAR("fonts/Roboto-Regular.ttf"),
        ROBOTO_LIGHT("fonts/Roboto-Light.ttf"),
        ROBOTO_MEDIUM("fonts/Roboto-Medium.ttf"),
        ROBOTO_BOLD("fonts/Roboto-Bold.ttf");

        private final String location;

        Fonts(String location) {
            this.location = location;
        }

        public String getLocation() {
            return location;
        }
    }

    /**
     * Why a sync runs; passed to AppDataSyncService as the "syncReason" extra.
     */
    public enum SyncReason {
        AFTER_BALANCE_UPDATE("after balance update"),
        AFTER_BITCOIN_INVOICE("after bitcoin invoice"),
        AFTER_CARD_DETAILS_EDITED("after card details edited"),
        AFTER_CARD_OPENED("after card opened"),
        AFTER_CARD_RECEIVED("after card received"),
        AFTER_CLAIM_CODE("after claim code"),
        AFTER_LATENT_PAYPAL_PAYMENT_PROCESSED("after latent paypal payment processed"),
        AFTER_TRANSACTION_LOGGED("after transaction logged"),
        BEFORE_SEND_EXISTING_CARD("before send existing card"),
        DATABASE_UPGRADE("database upgrade"),
        GENERIC_GCM_NOTIFICATION("generic push notification"),
        MERCHANT_DATABASE_UPGRADE("merchant database upgrade"),
        POST_LOGIN("post login"),
        PRE_LOGIN("pre login"),
        PULL_TO_REFRESH("pull to refresh"),
        UNKNOWN("unknown"),
        USER_INITIATED_RESYNC("user initiated resync"),
        WALLET_STARTED("wallet started");

        private final String description;

        SyncReason(String description) {
            this.description = description;
        }

        public String getNewRelicLabel() {
            return name().toLowerCase(Locale.US);
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * The payment methods offered at checkout, in the order they are listed. The key names the
     * method's entry in the checkout details' summary and is the option id of its row.
     */
    public enum PaymentMethod {
        CREDIT_CARD("credit_card", CommonModels.PaymentMethod.CREDIT_CARD),
        PAYPAL("paypal", CommonModels.PaymentMethod.PAYPAL),
        BITCOIN("bitcoin", CommonModels.PaymentMethod.BITCOIN),
        VC_CURRENCY("vc_currency", CommonModels.PaymentMethod.VIRTUAL_CURRENCY);

        private final String checkoutDetailsKey;
        private final CommonModels.PaymentMethod orderPaymentMethod;

        PaymentMethod(String checkoutDetailsKey, CommonModels.PaymentMethod orderPaymentMethod) {
            this.checkoutDetailsKey = checkoutDetailsKey;
            this.orderPaymentMethod = orderPaymentMethod;
        }

        public String getCheckoutDetailsKey() {
            return checkoutDetailsKey;
        }

        /**
         * The code that orders carry for this method (their payment_method).
         */
        public int getAnalyticsCode() {
            return orderPaymentMethod.ordinal();
        }

        /**
         * Any id that is no method's key is a stored credit card's id, so it pays by credit card.
         */
        public static PaymentMethod getPaymentMethod(String id) {
            for (PaymentMethod method : values()) {
                if (method.checkoutDetailsKey.equals(id)) {
                    return method;
                }
            }
            return CREDIT_CARD;
        }
    }

    public static final class SharedPrefKeys {
        public static final class Auth {
            public enum SocialConnection {
                Email("email", null),
                Facebook("facebook", "https://graph.facebook.com/%s/picture?type=large"),
                Google("google", "https://profiles.google.com/s2/photos/profile/%s"),
                Twitter("twitter", "https://twitter.com/%s/profile_image?size=bigger");

                private final String analyticsName;
                private final String profilePicTemplate;

                SocialConnection(String analyticsName, String profilePicTemplate) {
                    this.analyticsName = analyticsName;
                    this.profilePicTemplate = profilePicTemplate;
                }

                public String getAnalyticsName() {
                    return analyticsName;
                }

                /**
                 * Null without a template or an id.
                 */
                public String getProfilePic(String id) {
                    if (profilePicTemplate == null || id == null || id.isEmpty()) {
                        return null;
                    }
                    return String.format(profilePicTemplate, id);
                }
            }
        }
    }

    public static final class DeepLinks {
        /**
         * A deep link action: its name (the link's host or "action" value), the bundle keys its
         * path segments fill in order, and the web app paths that open it.
         */
        public enum Action {
            BUY_CARD("buy_card", Arrays.asList("merchantId", "cardId", "code"), null),
            CARD_VIEW("card", Arrays.asList("cardId"), Arrays.asList("/card")),
            REWARD_CODE("reward_code", Arrays.asList("code"), Arrays.asList("/reward")),
            PROFILE("profile", null, Arrays.asList("/profile")),
            TRANSACTION_HISTORY("transaction_history", null, Arrays.asList("/history")),
            ARCHIVED_CARDS("archived_cards", null, Arrays.asList("/archived")),
            BUY("buy", null, Arrays.asList("/buy", "/store")),
            SEND("send", null, Arrays.asList("/send")),
            PHONE_VERIFIED("phone_verified", null, Arrays.asList("/phone_verified")),
            EMAIL_VERIFIED("email_verified", null, Arrays.asList("/email_verified")),
            UPLOAD("upload", Arrays.asList("merchantId"), Arrays.asList("/upload")),
            UNKNOWN("unknown", null, null);

            private final String name;
            private final List<String> keys;
            private final List<String> urls;

            Action(String name, List<String> keys, List<String> urls) {
                this.name = name;
                this.keys = keys;
                this.urls = urls;
            }

            public String getName() {
                return name;
            }

            public List<String> getKeys() {
                return keys;
            }

            public List<String> getUrls() {
                return urls;
            }

            /**
             * UNKNOWN for a null or unknown name.
             */
            public static Action getActionForName(String name) {
                for (Action action : values()) {
                    if (action != UNKNOWN && action.name.equalsIgnoreCase(name)) {
                        return action;
                    }
                }
                return UNKNOWN;
            }
        }
    }

    public static final class Notification {
        /**
         * The TYPE of a push message.
         */
        public enum Type {
            BALANCE_UPDATED("balance updated", false),
            BITCOIN_INVOICE("bitcoin invoice", false),
            CELEBRATION("celebration", true),
            FRIEND_REGISTERED("friend registered", true),
            GIFTED_CARD("gifted card", false),
            OPENED_CARD("opened card", false),
            UNOPENED_CARD("unopened card", true),
            VC_ACCOUNT("vc account", false),
            UNKNOWN("generic", false);

            private final String analyticsName;
            private final boolean showWhenInBackgroundOnly;

            Type(String analyticsName, boolean showWhenInBackgroundOnly) {
                this.analyticsName = analyticsName;
                this.showWhenInBackgroundOnly = showWhenInBackgroundOnly;
            }

            public String getAnalyticsName() {
                return analyticsName;
            }

            public boolean isShowWhenInBackgroundOnly() {
                return showWhenInBackgroundOnly;
            }

            /**
             * UNKNOWN for a null or unknown name; such messages show as generic notifications.
             */
            public static Type getNotificationTypeForName(String name) {
                for (Type type : values()) {
                    if (type.name().equalsIgnoreCase(name)) {
                        return type;
                    }
                }
                return UNKNOWN;
            }
        }

        /**
         * Extra names of a push message, used with name().
         */
        public enum Properties {
            CARD_ID,
            MESSAGE,
            ORDER_ID,
            TITLE,
            TRANSACTION_AMOUNT,
            TYPE,
            UPDATED_BALANCE,
            VC_AMOUNT,
            VC_TRANSACTION_TYPE
        }
    }
}
