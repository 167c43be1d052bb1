/*
 * Shows the chosen masked wallet in a details-style wallet fragment next to the line items, and
 * hosts the FullWalletConfirmationButtonFragment that completes the purchase. The masked wallet
 * comes from the launch intent that CheckoutActivity builds. If the user changes it through the
 * details fragment, the new wallet arrives under request code 1002 and is pushed into the button
 * fragment, so the button fragment's next full-wallet load uses it. Resolve results meant for the
 * button fragment reach it through the base class, which finds it with getResultTargetFragment.
 */
package com.ixlenex.android.activities.card.payment.gwallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.ixlenex.android.R;
import com.ixlenex.android.util.Constants;

/**
 * Manages the Google Wallet flow and participates in its lifecycle.
 */
public class ConfirmationActivity extends GoogleWalletActivity {

    /**
     * The details fragment is given this code, so a changed masked wallet comes back here under
     * this value.
     */
    private static final int REQUEST_CODE_CHANGE_MASKED_WALLET = 1002;

    private SupportWalletFragment mWalletFragment;

    /**
     * Holds the latest masked wallet; it is replaced when a change comes back with RESULT_OK.
     */
    private MaskedWallet mMaskedWallet;

    @Override
    public Fragment getResultTargetFragment() {
        // Looks up the button fragment by its layout id; the base class forwards request codes
        // 1003 and 1004 to it.
        return getSupportFragmentManager()
                .findFragmentById(R.id.full_wallet_confirmation_button_fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before createAndAddWalletFragment, which initializes the details fragment
        // with it.
        mMaskedWallet = getIntent().getParcelableExtra("extra_masked_wallet");

        setContentView(R.layout.activity_gwallet_confirmation);

        createAndAddWalletFragment();
        setupLineItems();
        setupToolbar(R.string.google_wallet);
    }

    private void createAndAddWalletFragment() {
        // Colors and resources for the masked-wallet details view; this fragment uses mode 2,
        // where CheckoutActivity's buy button uses mode 1.
        WalletFragmentStyle style = new WalletFragmentStyle()
                .setMaskedWalletDetailsBackgroundColor(getResources().getColor(R.color.background))
                .setMaskedWalletDetailsButtonBackgroundResource(R.drawable.btn_google_wallet)
                .setMaskedWalletDetailsButtonTextAppearance(R.color.white)
                .setMaskedWalletDetailsTextAppearance(R.color.grey)
                .setMaskedWalletDetailsLogoTextColor(getResources().getColor(R.color.orange));

        // Environment, fragment style, theme and mode of the wallet fragment
        WalletFragmentOptions.Builder optionsBuilder = WalletFragmentOptions.newBuilder()
                .setEnvironment(Constants.environment().getGoogleWalletEnvironment())
                .setFragmentStyle(style)
                .setTheme(1)
                .setMode(2);

        mWalletFragment = SupportWalletFragment.newInstance(optionsBuilder.build());

        // Masked wallet and the request code for changing it
        WalletFragmentInitParams.Builder paramsBuilder = WalletFragmentInitParams.newBuilder()
                .setMaskedWallet(mMaskedWallet)
                .setMaskedWalletRequestCode(REQUEST_CODE_CHANGE_MASKED_WALLET);
        // The fragment is initialized with the current masked wallet before it is attached.
        mWalletFragment.initialize(paramsBuilder.build());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.dynamic_wallet_masked_wallet_fragment, mWalletFragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_MASKED_WALLET:
                // A change is applied only on RESULT_OK with a masked-wallet extra; otherwise the
                // current wallet stays, both here and in the button fragment.
                if (resultCode == RESULT_OK && data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")) {
                    mMaskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                    ((FullWalletConfirmationButtonFragment) getResultTargetFragment())
                            .updateMaskedWallet(mMaskedWallet);
                }
                break;

            case 1:
                // With no data, the error code defaults to 0, not the -1 that CheckoutActivity
                // uses.
                int errorCode = data != null
                        ? data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0) : 0;
                handleError(errorCode);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means this screen shows no options menu.
        return false;
    }
}
