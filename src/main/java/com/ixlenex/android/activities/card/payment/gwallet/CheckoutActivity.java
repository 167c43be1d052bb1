/*
 * Shows the purchase line items and a Google Wallet buy-button fragment built from the purchase
 * request that the base class reads from the launch intent. When the wallet returns a masked
 * wallet under request code 1001, this activity starts ConfirmationActivity with that wallet and
 * the same purchase request under request code 5443. Whatever ConfirmationActivity returns is
 * copied into this activity's own result before it finishes, so the caller gets one result for the
 * whole flow. Error codes arrive either as an extra on a result or on a new intent, and go to the
 * base class handleError, which shows a toast.
 */
package com.ixlenex.android.activities.card.payment.gwallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.ixlenex.android.R;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.WalletUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * After the masked wallet flow has successfully finished, a new {@link MaskedWallet} is returned to this activity's
 * {@link #onActivityResult(int, int, Intent)}. This result is then passed to {@link ConfirmationActivity}, where the
 * full wallet flow is kicked off using the {@link FullWalletConfirmationButtonFragment}.
 */
public class CheckoutActivity extends GoogleWalletActivity {

    /**
     * The wallet fragment is given this code, so its masked-wallet result comes back to
     * onActivityResult under this value.
     */
    private static final int REQUEST_CODE_MASKED_WALLET = 1001;

    /**
     * No fragment here takes the resolve results that the base class forwards, so results with
     * request codes 1003 and 1004 are dropped on this screen.
     */
    @Override
    public Fragment getResultTargetFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets googleWalletPurchaseRequest, which createAndAddWalletFragment and
        // setupLineItems both read, so it must run first.
        super.onCreate(savedInstanceState);

        // The layout must be in place before the wallet fragment is put into its container and
        // before the line-item views are filled.
        setContentView(R.layout.activity_gwallet_checkout);

        createAndAddWalletFragment();
        setupLineItems();
        setupToolbar(R.string.google_wallet);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only new intents that carry an error code do anything; getIntent is not replaced by the
        // new intent.
        if (intent.hasExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE")) {
            handleError(intent.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0));
        }
    }

    /**
     * Without a purchase request or a total, no fragment is added: a toast is shown and the
     * activity finishes with RESULT_CANCELED.
     */
    private void createAndAddWalletFragment() {
        WalletFragmentStyle style = new WalletFragmentStyle()
                .setBuyButtonText(1)
                .setBuyButtonWidth(-1);

        // Environment, fragment style, theme and mode of the wallet fragment
        WalletFragmentOptions.Builder optionsBuilder = WalletFragmentOptions.newBuilder()
                .setEnvironment(Constants.environment().getGoogleWalletEnvironment())
                .setFragmentStyle(style)
                .setTheme(1)
                .setMode(1);

        SupportWalletFragment instance = SupportWalletFragment.newInstance(optionsBuilder.build());

        if (googleWalletPurchaseRequest != null && googleWalletPurchaseRequest.getTotal() != null) {
            BigDecimal total;
            // Rounds up to two decimals, so 10.001 becomes 10.01 and 9.5 becomes 9.50, and
            // toString then gives the plain amount string for the masked-wallet request.
            total = googleWalletPurchaseRequest.getTotal().setScale(2, RoundingMode.CEILING);
            mLog.debug("rounded value {}", total.toString());
            MaskedWalletRequest request = WalletUtil.createMaskedWalletRequest(googleWalletPurchaseRequest.getMerchantName(), total.toString());

            // Masked wallet request and its request code
            WalletFragmentInitParams.Builder paramsBuilder = WalletFragmentInitParams.newBuilder()
                    .setMaskedWalletRequest(request)
                    .setMaskedWalletRequestCode(REQUEST_CODE_MASKED_WALLET);
            instance.initialize(paramsBuilder.build());

            // replace leaves exactly one wallet fragment in the button container.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.dynamic_wallet_button_fragment, instance)
                    .commit();
        } else {
            GyftToast.makeText(this,R.string.unexpectedError2,Toast.LENGTH_LONG).show();
            this.setResult(RESULT_CANCELED);
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays -1 when no data intent comes back.
        int errorCode = -1;
        if (data != null) errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);

        switch (requestCode) {
            // Request code 1 only passes its error code to handleError, whatever the result code
            // is.
            case 1:
                handleError(errorCode);
                break;

            case REQUEST_CODE_MASKED_WALLET:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A RESULT_OK without data is ignored.
                        if (data != null) {
                            MaskedWallet maskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                            launchConfirmationPage(maskedWallet);
                        }
                        break;

                    // Cancelling the wallet leaves the checkout screen open with no message.
                    case Activity.RESULT_CANCELED:
                        break;

                    default:
                        handleError(errorCode);
                        break;
                }
                break;

            case 5443:
                //this is for getting a result from the confirmation activity
                Intent result = new Intent();
                // The result code from confirmation is passed on unchanged, and its purchase
                // response extra is copied only when data exists.
                if (data != null) result.putExtra("extra_google_wallet_result", data.getSerializableExtra("extra_google_wallet_result"));
                setResult(resultCode, result);
                finish();
                break;
            default:
                // Any other code, including the fragment's resolve codes, goes to the base class.
                super.onActivityResult(requestCode, resultCode, data);

                break;
        }
    }

    private void launchConfirmationPage(MaskedWallet mMaskedWallet) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        // ConfirmationActivity and its button fragment read these two extras back by the same
        // keys.
        intent.putExtra("extra_masked_wallet", mMaskedWallet);
        intent.putExtra("extra_credit_card_request",googleWalletPurchaseRequest);
        startActivityForResult(intent, 5443);
    }
}
