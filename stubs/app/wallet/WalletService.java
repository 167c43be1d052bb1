/*
 * Stand-in for the Play-services Wallet Payments interface (named WalletService in this package),
 * written from FullWalletConfirmationButtonFragment; WalletApi.PAYMENTS implements it.
 */
package app.wallet;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.FullWalletRequest;

public interface WalletService {

    void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode);
}
