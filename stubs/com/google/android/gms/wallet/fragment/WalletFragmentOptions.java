/*
 * Stand-in for com.google.android.gms.wallet.fragment.WalletFragmentOptions (play-services-wallet,
 * not served by Maven Central), written from CheckoutActivity and ConfirmationActivity.
 */
package com.google.android.gms.wallet.fragment;

/**
 * Values are only stored, with no getters, unlike the public class; SupportWalletFragment keeps
 * the options unread.
 */
public final class WalletFragmentOptions {
    private int environment;
    private WalletFragmentStyle fragmentStyle;
    private int theme;
    private int mode;

    private WalletFragmentOptions() {
    }

    public static Builder newBuilder() {
        return new WalletFragmentOptions().new Builder();
    }

    public final class Builder {
        public Builder setEnvironment(int environment) {
            WalletFragmentOptions.this.environment = environment;
            return this;
        }

        public Builder setFragmentStyle(WalletFragmentStyle fragmentStyle) {
            WalletFragmentOptions.this.fragmentStyle = fragmentStyle;
            return this;
        }

        public Builder setTheme(int theme) {
            WalletFragmentOptions.this.theme = theme;
            return this;
        }

        public Builder setMode(int mode) {
            WalletFragmentOptions.this.mode = mode;
            return this;
        }

        public WalletFragmentOptions build() {
            return WalletFragmentOptions.this;
        }
    }
}
