/*
 * Stand-in for the Play-services Wallet (Instant Buy) entry point, which the app names
 * app.wallet.a0_2 and this package's WalletClient names WalletApi: written from
 * FullWalletConfirmationButtonFragment, which adds API with WalletOptions to its GoogleApiClient and
 * asks PAYMENTS for the full wallet. The Wallet service is a payment service that is not rebuilt:
 * the client never connects, so the fragment gets onConnectionFailed and no wallet is loaded.
 */
package app.wallet;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.FullWalletRequest;

import app.api.UnavailableServiceClient;

public final class WalletApi {

    public static final Api<WalletOptions> API = UnavailableServiceClient.api("Wallet.API");

    /**
     * The requests need a connected client, and the client never connects, so nothing is sent
     * and no result comes back.
     */
    public static final WalletService PAYMENTS = new WalletService() {
        @Override
        public void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode) {
        }
    };

    public static final class WalletOptions implements Api.ApiOptions.HasOptions {

        public final int environment;
        public final int theme;

        public WalletOptions(Builder builder) {
            this.environment = builder.environment;
            this.theme = builder.theme;
        }

        public static final class Builder {

            int environment;
            int theme;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public Builder setTheme(int theme) {
                this.theme = theme;
                return this;
            }
        }
    }

    private WalletApi() {
    }
}
