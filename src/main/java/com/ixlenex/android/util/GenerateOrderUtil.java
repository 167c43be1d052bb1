/*
 * Sends the current send or buy request to the checkout-express API behind a progress dialog and,
 * on success, pushes an order summary screen. The success path copies the merchant id and checkout
 * details onto the fragment and decides whether a discount currency applies. Only then does it
 * build the summary fragment from the fragment's bundle. Form errors become one long toast, while
 * other errors get the base callback handling plus an analytics event.
 */
package com.ixlenex.android.util;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.OrderSummaryFragment;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.ajax.response.CheckoutResponse;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.ImmutableMap;

import java.util.List;

public class GenerateOrderUtil {

    public static void generateOrder(final SharedPreferences sharedPreferences, final AuthenticationManager authenticationManager, final SendOrBuyCardFragment sendOrBuyCardFragment) {
        final GyftActivity gyftActivity = sendOrBuyCardFragment.getGyftActivity();
        // The dialog is an indeterminate spinner that the user cannot dismiss. It is built here
        // but handed to checkoutExpress rather than shown directly.
        MaterialDialog dialog = new MaterialDialog.Builder(gyftActivity)
                .theme(Theme.LIGHT)
                .title(R.string.progress_dialog_generating_order)
                .content(R.string.please_wait)
                .cancelable(false)
                .progress(true, 0)
                .build();
        gyftActivity.getApiService().checkoutExpress(dialog, sendOrBuyCardFragment.getSendCardRequest(), new GyftAjaxCallback<CheckoutResponse>(gyftActivity) {
            @Override
            public void onSuccess(CheckoutResponse response) {
                // take the merchant from the request
                sendOrBuyCardFragment.setMerchantId(sendOrBuyCardFragment.getSendCardRequest().getShopCard().getMerchantId());

                // Set checkout details on the fragment
                sendOrBuyCardFragment.setCheckoutDetails(response.getDetails());
                // The code defaults to "BL" and clears it in two cases: merchant
                // "1433331543731_876" when buying for self, or a stored "gyft.balance" of zero or
                // less, where a missing key counts as 0. For example, a balance of 500 on a send
                // keeps "BL".
                sendOrBuyCardFragment.setDiscountCurrencyCode("BL");

                if ("1433331543731_876".equals(sendOrBuyCardFragment.getMerchantId()) && sendOrBuyCardFragment.isBuyForSelf()) {
                    // no discount currency for this merchant when buying for self
                    sendOrBuyCardFragment.setDiscountCurrencyCode(null);
                } else if (sharedPreferences.getLong("gyft.balance", 0) <= 0) {
                    // no stored balance, so no discount currency
                    sendOrBuyCardFragment.setDiscountCurrencyCode(null);
                }

                OrderSummaryFragment orderSummaryFragment = new OrderSummaryFragment();
                // The bundle is fetched only after all the setters above have run.
                orderSummaryFragment.setArguments(sendOrBuyCardFragment.getSendOrBuyBundle());
                FragmentUtil.replaceContentFragment(gyftActivity.getSupportFragmentManager(), orderSummaryFragment);
            }

            @Override
            public void onFormError(List<FormError> formErrors) {
                // The errors are joined one per line after a blank line. For example, errors "A"
                // and "B" give "Order information error:\n\nA\nB".
                StringBuilder buf = new StringBuilder("Order information error:\n");
                for (FormError formError : formErrors) {
                    buf.append("\n")
                            .append(formError.getDefaultErrorMessage());
                }
                String formErrors1 = buf.toString();
                GyftToast.makeText(gyftActivity, formErrors1, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(CheckoutResponse value, String message) {
                // The base error handling runs first, then a "create order failed" event is tagged
                // with screen "buy" when buying for self and "send" otherwise.
                super.onError(value, message);
                gyftActivity.getAnalyticsManager().tagEvent("create order failed",
                        authenticationManager, sendOrBuyCardFragment.getMerchant(), value,
                        new ImmutableMap.Builder<String, String>().put("screen", sendOrBuyCardFragment.isBuyForSelf()? "buy" : "send").build());
            }
        });
    }

}
