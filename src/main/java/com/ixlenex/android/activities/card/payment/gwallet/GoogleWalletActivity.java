/*
 * Shared base for the checkout and confirmation screens. In onCreate it reads the purchase request
 * from the launch intent; it then fills the discount, card value and total views from that
 * request, sets the toolbar title and turns error codes into toasts. Results under the button
 * fragment's two request codes come to the activity, so they are forwarded to whatever fragment
 * the subclass returns from getResultTargetFragment; every other code goes to the parent class.
 */
package com.ixlenex.android.activities.card.payment.gwallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.GoogleWalletPurchaseRequest;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.GyftToast;

public abstract class GoogleWalletActivity extends GyftActivity {

    /**
     * These views are filled by ButterKnife binding, which must have happened before
     * setupLineItems or setupToolbar runs.
     */
    @BindView(R.id.discount_layout)
    ViewGroup mDiscountLayout;

    @BindView(R.id.discount)
    TextView discount;

    @BindView(R.id.card_value)
    TextView cardValue;

    @BindView(R.id.total)
    TextView total;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Set in onCreate; it is null when the intent lacks the extra, a case that CheckoutActivity
     * checks before building its request.
     */
    protected GoogleWalletPurchaseRequest googleWalletPurchaseRequest;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case FullWalletConfirmationButtonFragment.REQUEST_CODE_RESOLVE_ERR:
            case FullWalletConfirmationButtonFragment.REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET:
                final Fragment fragment = getResultTargetFragment();
                // With no target fragment, the result is dropped.
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Subclasses return the fragment that should receive the forwarded results, or null if there
     * is none.
     */
    public abstract Fragment getResultTargetFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        googleWalletPurchaseRequest = (GoogleWalletPurchaseRequest) intent.getSerializableExtra("extra_credit_card_request");
    }

    public void setupLineItems() {
        // The discount row is shown only for discounted purchases and is removed from the layout
        // otherwise.
        if (googleWalletPurchaseRequest.isDiscounted()) {
            mDiscountLayout.setVisibility(View.VISIBLE);

            discount.setText(CardUtil.getFormattedCurrencyString(googleWalletPurchaseRequest.getDiscount()));
        } else {
            mDiscountLayout.setVisibility(View.GONE);
        }

        cardValue.setText(CardUtil.getFormattedCurrencyString(googleWalletPurchaseRequest.getCardValue()));

        // The total is shown as stored, without the two-decimal ceiling that CheckoutActivity
        // applies to the wallet request.
        total.setText(CardUtil.getFormattedCurrencyString(googleWalletPurchaseRequest.getTotal()));
    }

    public void handleError(int errorCode) {
        // Code 406 gets its own message. Every other code, including the -1 or 0 used when no code
        // came back, shows the unavailable message with the code formatted into it.
        switch (errorCode) {
            // spending limit exceeded
            case 406:
                GyftToast.makeText(this, getString(R.string.spending_limit_exceeded, errorCode), Toast.LENGTH_LONG).show();
                break;

            default:
                // unrecoverable error
                String errorMessage = getString(R.string.google_wallet_unavailable,
                        errorCode);
                GyftToast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                break;

        }
    }

    public void setupToolbar(int title) {
        mToolbar.setTitle(title);
    }
}
