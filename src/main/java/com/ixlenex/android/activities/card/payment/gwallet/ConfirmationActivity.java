package com.ixlenex.android.activities.card.payment.gwallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.ixlenex.android.R;
import com.ixlenex.android.util.Constants;

import f6.g_2;

/**
 * Manages the Google Wallet flow and participates in its lifecycle.
 */
public class ConfirmationActivity extends GoogleWalletActivity {

    /**
     * Request code handed to the masked wallet fragment for changing the selected wallet, handled
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_CHANGE_MASKED_WALLET = 1002;

    private SupportWalletFragment mWalletFragment;

    private MaskedWallet mMaskedWallet;

    /**
     * This fragment receives resolution results forwarded by the base class and masked wallet
     * updates from this activity.
     */
    @Override
    public Fragment getResultTargetFragment() {
        return getSupportFragmentManager()
                .findFragmentById(R.ViewIds.full_wallet_confirmation_button_fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be read before createAndAddWalletFragment, which initializes the wallet
        // fragment with this masked wallet.
        mMaskedWallet = getIntent().getParcelableExtra("extra_masked_wallet");

        // The layout must be set first, because the fragment transaction replaces a container
        // inside it.
        setContentView(R.layout.activity_gwallet_confirmation);

        createAndAddWalletFragment();
        setupLineItems();
        setupToolbar(R.string.google_wallet);
    }

    private void createAndAddWalletFragment() {
        g_2 style = new g_2()
                .q4(getResources().getColor(R.color.background))
                .t4(R.drawable.btn_google_wallet)
                .u4(R.color.white)
                .y4(R.color.grey)
                .x4(getResources().getColor(R.color.orange));

        // Environment, fragment style, theme and mode of the wallet fragment
        WalletFragmentOptions.Builder optionsBuilder = WalletFragmentOptions.o4();
        WalletFragmentOptions.p4(optionsBuilder.this$0, Constants.environment().getGoogleWalletEnvironment());
        WalletFragmentOptions.r4(optionsBuilder.this$0, style);
        WalletFragmentOptions.t4(optionsBuilder.this$0, 1);
        WalletFragmentOptions.u4(optionsBuilder.this$0, 2);

        mWalletFragment = SupportWalletFragment.newInstance(optionsBuilder.this$0);

        // Masked wallet and the request code for changing it
        WalletFragmentInitParams.Builder paramsBuilder = WalletFragmentInitParams.o4();
        WalletFragmentInitParams.r4(paramsBuilder.this$0, mMaskedWallet);
        WalletFragmentInitParams.p4(paramsBuilder.this$0, REQUEST_CODE_CHANGE_MASKED_WALLET);
        mWalletFragment.initialize(paramsBuilder.build());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.ViewIds.dynamic_wallet_masked_wallet_fragment, mWalletFragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_MASKED_WALLET:
                // On a change, both this activity's copy and the confirm fragment's copy are
                // updated, so the next full wallet request uses the new selection. The cast
                // requires the layout's fragment to be a FullWalletConfirmationButtonFragment.
                if (resultCode == RESULT_OK && data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")) {
                    mMaskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                    ((FullWalletConfirmationButtonFragment) getResultTargetFragment())
                            .updateMaskedWallet(mMaskedWallet);
                }
                break;

            case 1:
                // Request code 1 is always reported as an error. 0 is used when the extra is
                // missing.
                int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0);
                handleError(errorCode);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Returning false means no options menu is shown on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
