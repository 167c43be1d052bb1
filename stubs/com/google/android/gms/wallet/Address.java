/*
 * Stand-in for com.google.android.gms.wallet.Address (play-services-wallet, not served by Maven
 * Central), written from FullWalletConfirmationButtonFragment, which reads the billing postal code.
 */
package com.google.android.gms.wallet;

public final class Address {
    private final String postalCode;

    public Address(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
