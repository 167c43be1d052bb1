/*
 * Groups two enums, PaymentMethod for payment kinds and CardStatus for payment stages. Each
 * constant carries a readable label that getDisplayName returns.
 */
package com.ixlenex.android.models;

public class CommonModels {

    public enum PaymentMethod {

        CREDIT_CARD("Credit Card Payment"),
        RESELLER_VIRTUAL_CURRENCY("Reseller"),
        BITCOIN("Bitcoin Payment"),
        REWARDED("Rewarded"),
        VIRTUAL_CURRENCY("Payment"),
        PAYPAL("PayPal Payment"),
        GOOGLE_INSTANT_BUY("Google Wallet Payment"),
        APPLE_PAY("Apple Pay Payment"),
        AFFIRM("Affirm"),
        VENMO("Venmo Payment"),
        UNKNWON_04("Unknown Payment");

        /**
         * The label is set once from the constructor argument and differs from name(). For
         * example, CREDIT_CARD has name() "CREDIT_CARD" but the label "Credit Card Payment".
         */
        private final String displayName;

        PaymentMethod(String name) {

            displayName = name;
        }

        public String getDisplayName() {

            return displayName;
        }

    }

    public enum CardStatus {

        START("Started"),
        PAYING("Payment in progress"),
        PAID("Paid"),
        ERROR("Error"),
        ABANDONED("Abandoned"),
        REFUNDED("Refunded"),
        AUTHORIZED("Payment Authorized");

        /**
         * The label is fixed per constant at construction, so AUTHORIZED, for instance, displays
         * as "Payment Authorized".
         */
        private final String displayName;

        CardStatus(String name) {

            displayName = name;
        }

        public String getDisplayName() {

            return displayName;
        }
    }

}
