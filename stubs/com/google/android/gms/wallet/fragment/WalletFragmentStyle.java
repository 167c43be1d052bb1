/*
 * Stand-in for com.google.android.gms.wallet.fragment.WalletFragmentStyle (play-services-wallet,
 * not served by Maven Central), written from CheckoutActivity and ConfirmationActivity. The
 * stand-in SupportWalletFragment draws no styled wallet button, so the style only holds what was
 * set.
 */
package com.google.android.gms.wallet.fragment;

public final class WalletFragmentStyle {
    private int buyButtonText;
    private int buyButtonWidth;
    private int maskedWalletDetailsBackgroundColor;
    private int maskedWalletDetailsButtonBackgroundResource;
    private int maskedWalletDetailsButtonTextAppearance;
    private int maskedWalletDetailsTextAppearance;
    private int maskedWalletDetailsLogoTextColor;

    public WalletFragmentStyle setBuyButtonText(int buyButtonText) {
        this.buyButtonText = buyButtonText;
        return this;
    }

    public WalletFragmentStyle setBuyButtonWidth(int buyButtonWidth) {
        this.buyButtonWidth = buyButtonWidth;
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsBackgroundColor(int color) {
        this.maskedWalletDetailsBackgroundColor = color;
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsButtonBackgroundResource(int resource) {
        this.maskedWalletDetailsButtonBackgroundResource = resource;
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsButtonTextAppearance(int resource) {
        this.maskedWalletDetailsButtonTextAppearance = resource;
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsTextAppearance(int resource) {
        this.maskedWalletDetailsTextAppearance = resource;
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsLogoTextColor(int color) {
        this.maskedWalletDetailsLogoTextColor = color;
        return this;
    }
}
