/*
 * Stand-in for com.google.android.gms.wallet.fragment.WalletFragmentInitParams
 * (play-services-wallet, not served by Maven Central), written from CheckoutActivity and
 * ConfirmationActivity: the request or the picked wallet a wallet fragment starts from, and the
 * request code of its result.
 */
package com.google.android.gms.wallet.fragment;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

public final class WalletFragmentInitParams {
    private MaskedWalletRequest maskedWalletRequest;
    private MaskedWallet maskedWallet;
    private int maskedWalletRequestCode = -1;

    private WalletFragmentInitParams() {
    }

    public static Builder newBuilder() {
        return new WalletFragmentInitParams().new Builder();
    }

    public final class Builder {
        public Builder setMaskedWalletRequest(MaskedWalletRequest request) {
            WalletFragmentInitParams.this.maskedWalletRequest = request;
            return this;
        }

        public Builder setMaskedWallet(MaskedWallet maskedWallet) {
            WalletFragmentInitParams.this.maskedWallet = maskedWallet;
            return this;
        }

        public Builder setMaskedWalletRequestCode(int requestCode) {
            WalletFragmentInitParams.this.maskedWalletRequestCode = requestCode;
            return this;
        }

        public WalletFragmentInitParams build() {
            return WalletFragmentInitParams.this;
        }
    }
}
