/*
 * Drives the order summary step of a card purchase: it shows price, delivery details, promo code
 * and points or balance redemption, lists the allowed payment methods and carries the chosen
 * purchase through to the server. The inherited checkoutDetails are the shared state. Linking or
 * unlinking a promo and refreshing the order each replace them from the server reply and call
 * populateView, which wires listeners and runs refreshDiscounts and refreshPromoCodeLayout; both
 * end in updateTotals and, while money is owed, setupPaymentOptions. discountCurrencyCode holds
 * the one selected redemption (PT, BL or null) and feeds every total and request. Each purchase
 * waits for the DalsaLio fraud platform before sending, and the PayPal and bitcoin paths return
 * through onActivityResult, where PayPal payments are saved locally and then verified.
 */
package com.ixlenex.android.activities.card.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.card.payment.generic.PaymentFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.ajax.request.PromoCodeRequest;
import com.ixlenex.android.ajax.request.PurchaseExpressRequest;
import com.ixlenex.android.ajax.request.PurchaseRequest;
import com.ixlenex.android.ajax.request.VerifyPayPalPaymentRequest;
import com.ixlenex.android.ajax.response.CheckoutResponse;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ajax.response.PurchaseCardResponse;
import com.ixlenex.android.ajax.response.PurchaseWithBitcoinResponse;
import com.ixlenex.android.ajax.response.PurchaseWithPaypalResponse;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.models.PaymentOption;
import com.ixlenex.android.models.PaymentSummary;
import com.ixlenex.android.models.PaymentSummaryItem;
import com.ixlenex.android.models.PaymentType;
import com.ixlenex.android.models.PaypalPaymentResponse;
import com.ixlenex.android.models.VirtualCurrencySummary;
import com.ixlenex.android.models.orm.LatentPayPalPayment;
import com.ixlenex.android.text.TextChangeWatcher;
import com.ixlenex.android.util.BitcoinOrderTracker;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.SendCardUtil;
import com.ixlenex.android.util.SupportUtil;
import com.ixlenex.android.util.callback.GenericCallback;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.MerchantHeaderView;
import com.ixlenex.android.widget.PaymentOptionView;
import com.ixlenex.android.widget.PlainTextTermsView;
import com.paypal.android.sdk.payments.PayPalService;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class OrderSummaryFragment extends PaymentFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key under which saveToBundle and restoreFromBundle carry paymentOptionsExpanded
     * across recreation of the fragment.
     */
    private static final String PAYMENT_OPTIONS_EXPANDED = "paymentOptionsExpanded";

    @BindView(R.id.send_card_layout)
    ViewGroup mSendCardLayout;
    @BindView(R.id.to_text)
    TextView mToTextView;
    @BindView(R.id.mobile_delivery_layout)
    ViewGroup mMobileDeliveryLayout;
    @BindView(R.id.mobile_number_text)
    TextView mMobileNumberTextView;
    @BindView(R.id.email_delivery_layout)
    ViewGroup mEmailDeliveryLayout;
    @BindView(R.id.email_address_text)
    TextView mEmailAddressTextView;
    @BindView(R.id.promo_dollar_discount)
    TextView mPromoDollarDiscount;
    @BindView(R.id.delivery_date)
    TextView mDeliveryDate;
    @BindView(R.id.total_amount_due)
    TextView mTotalAmountDue;
    @BindView(R.id.terms_and_conditions)
    PlainTextTermsView mPlainTextTermsView;
    @BindView(R.id.promo_code)
    TextView mPromoCode;
    @BindView(R.id.promo_discount)
    TextView mPromoDiscount;
    @BindView(R.id.points_discount)
    TextView mPointsDiscount;
    @BindView(R.id.points_discount_value)
    TextView mPointsDiscountValue;
    @BindView(R.id.points_owned)
    TextView mPointsOwned;
    @BindView(R.id.balance_discount)
    TextView mBalanceDiscount;
    @BindView(R.id.balance_discount_value)
    TextView mBalanceDiscountValue;
    @BindView(R.id.balance_owned)
    TextView mBalanceOwned;
    @BindView(R.id.merchant_header_view)
    MerchantHeaderView mMerchantHeaderView;
    @BindView(R.id.payment_methods_layout)
    ViewGroup mPaymentMethodsLayout;
    @BindView(R.id.payment_options_list)
    ViewGroup mPaymentMethodList;
    @BindView(R.id.last_payment_options_list)
    ViewGroup mLastPaymentMethodList;
    @BindView(R.id.expand_payment_options)
    Button mExpandPaymentOptions;
    @BindView(R.id.button_divider)
    View mButtonDivider;
    @BindView(R.id.checkout_button)
    Button mCheckoutButton;
    @BindView(R.id.promo_applied_layout)
    ViewGroup mPromoAppliedLayout;

    /**
     * At most one of these two boxes ends up checked, because refreshDiscounts sets both from the
     * single discountCurrencyCode value.
     */
    @BindView(R.id.balance_checkbox)
    CheckBox mBalanceCheckbox;
    @BindView(R.id.points_checkbox)
    CheckBox mPointsCheckbox;
    @BindView(R.id.balance_layout)
    ViewGroup mBalanceLayout;
    @BindView(R.id.points_layout)
    ViewGroup mPointsLayout;
    @BindView(R.id.promo_unapplied_layout)
    ViewGroup mPromoUnappliedLayout;
    @BindView(R.id.promo_button)
    Button mPromoButton;
    @BindView(R.id.promo_code_field)
    EditText mPromoCodeField;
    @BindView(R.id.cancel_promo_button)
    ImageButton mCancelPromoButton;

    /**
     * Row the user last tapped, set in onClick before onPayClicked runs; doPurchaseExpress sends
     * its id as the credit card id, so that path needs this set first.
     */
    private PaymentOption mSelectedPaymentOption;

    /**
     * Turns true once the user taps the expand button and is never reset here; while true,
     * expandPaymentOptions keeps the full list open whatever its caller passes, and the value
     * survives recreation through the bundle.
     */
    private boolean paymentOptionsExpanded = false;

    /**
     * Shows the progress dialog straight away, but the bitcoin purchase request is only sent from
     * the fraud platform's completion callback, so the request goes out after that platform has
     * finished its work.
     */
    private void continueBitcoinPurchase(final PurchaseRequest bitcoinPurchaseRequest) {

        final MaterialDialog materialDialog = createBuyingProgressDialog(getString(R.string.generating_bitcoin_invoice));
        materialDialog.show();

        getGyftActivity().getDalsaLioFraudPlatform().registerCallback(new GenericCallback() {
            @Override
            public void onComplete() {
                // The callback is tied to this fragment; on failure the standard error handling in
                // super.onError runs first, then a failure event is tagged with the payment type
                // and whether the user is buying for self or sending.
                mGyftApiManager.purchaseWithBitcoin(materialDialog, bitcoinPurchaseRequest, new GyftAjaxCallback<PurchaseWithBitcoinResponse>(OrderSummaryFragment.this) {
                    @Override
                    public void onError(PurchaseWithBitcoinResponse response, String message) {
                        super.onError(response, message);
                        mAnalyticsManager.tagEvent("buy failed", mAuthenticationManager, merchant, response, new ImmutableMap.Builder<String, String>()
                                .put("type", "bitcoin")
                                .put("screen", buyForSelf ? "buy" : "send").build());
                    }

                    @Override
                    public void onSuccess(final PurchaseWithBitcoinResponse response) {
                        // On success the order, merchant and first-purchase flag are recorded with
                        // BitcoinOrderTracker, then the invoice URL opens full screen under
                        // request code 329, which onActivityResult matches to ask whether the
                        // payment went through.
                        BitcoinOrderTracker.addOrder(BitcoinOrderTracker.OrderInfo.builder()
                                .firstPurchase(response.getDetails().isFirstPurchase())
                                .order(checkoutDetails)
                                .merchant(merchant).build());

                        Intent intent = new Intent(getContext(), BitcoinPaymentViewActivity.class);
                        intent.putExtra("url", response.getDetails().getInvoiceUrl());
                        intent.putExtra("webviewTitle", getString(R.string.bitcoinInvoice));
                        intent.putExtra("webviewFullscreenMode", true);
                        intent.putExtra("webviewType", 1);
                        startActivityForResult(intent, 329);
                        tagCompletedPurchaseEvent();
                    }

                });
            }
        });

    }

    /**
     * Builds the bitcoin request from the order id, video message id and the three session ids.
     * When showWarning is true the user must confirm a warning first, and only on that path is the
     * redemption currency copied into the request; cancelling the warning drops the request with
     * no server call.
     */
    private void doBitcoinPurchase() {

        final PurchaseRequest bitcoinPurchaseRequest = new PurchaseRequest();
        bitcoinPurchaseRequest.setOrderId(checkoutDetails.getOrderId());
        bitcoinPurchaseRequest.setVideoMessageId(sendCardRequest.getVideoMessageId());
        bitcoinPurchaseRequest.setSessionId(jalvafenSessionId);
        bitcoinPurchaseRequest.setDalsaLioSessionId(dalsaLioSessionId);
        bitcoinPurchaseRequest.setForterSessionId(mAuthenticationManager.getForterId());

        if (showWarning()) {
            bitcoinPurchaseRequest.setVcCurrencyCode(discountCurrencyCode);
            new AlertDialog.Builder(getGyftActivity())
                    .setTitle(R.string.warning)
                    .setMessage(R.string.bitcoin_payment_gyft_point_warning)
                    .setPositiveButton(R.string.create_order, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            continueBitcoinPurchase(bitcoinPurchaseRequest);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            continueBitcoinPurchase(bitcoinPurchaseRequest);
        }

    }

    /**
     * Pays with the saved card held in mSelectedPaymentOption after asking for its security code.
     * An empty code dismisses the dialog, shows a toast and calls this method again for a fresh
     * dialog, so the prompt repeats until a code is entered or the user cancels.
     */
    private void doPurchaseExpress() {

        mAnalyticsManager.tagScreen("card verification", mAuthenticationManager, getScreenProperties());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View body = inflater.inflate(R.layout.dialog_credit_card_cvv, null);

        final EditText cvvInput = (EditText) body.findViewById(R.id.cvv_dialog_text);

        Dialog dialog = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.dialog_title_security_code_required)
            .setView(body)
            .setPositiveButton(R.string.authorize, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    if (Strings.isNullOrEmpty(cvvInput.getText().toString())) {
                        dialog.dismiss();
                        GyftToast.makeText(getGyftActivity(), R.string.error_no_cvv, Toast.LENGTH_LONG).show();
                        doPurchaseExpress();
                    } else {
                        final MaterialDialog materialDialog = createBuyingProgressDialog(null);
                        materialDialog.show();
                        getGyftActivity().getDalsaLioFraudPlatform().registerCallback(new GenericCallback() {
                            @Override
                            public void onComplete() {
                                // The request is built inside the fraud callback, so the CVV text
                                // and session ids are read as they stand when the platform
                                // completes; the reply goes to the shared purchaseCallback like
                                // the free purchase.
                                PurchaseExpressRequest request = new PurchaseExpressRequest();
                                request.setOrderId(checkoutDetails.getOrderId());
                                request.setCreditCardId(mSelectedPaymentOption.getId());
                                request.setCvv(cvvInput.getText().toString());
                                request.setVideoMessageId(sendCardRequest.getVideoMessageId());
                                request.setSessionId(jalvafenSessionId);
                                request.setDalsaLioSessionId(dalsaLioSessionId);
                                request.setForterSessionId(mAuthenticationManager.getForterId());
                                request.setVcCurrencyCode(discountCurrencyCode);

                                mGyftApiManager.purchaseExpress(materialDialog, request, purchaseCallback);
                            }
                        });
                    }
                }
            })
            .setNegativeButton(getText(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Cancelling the security code prompt only tags an event with the order total;
                    // the order stays as it is and the user remains on this screen.
                    mAnalyticsManager.tagEvent("cancelled card verification", mAuthenticationManager, checkoutDetails.getTotalPrice(), merchant);
                    dialog.dismiss();
                }
            })
            .create();
        // The soft keyboard is asked to open with the dialog so the code field can be typed into
        // at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Shows either the full payment list or the expand button with its divider, never both.
     * Example: setupPaymentOptions passes false when a last-used option is pinned, so the list
     * hides and the button shows; once the user has expanded, paymentOptionsExpanded turns any
     * later false into true.
     */
    private void expandPaymentOptions(boolean defaultExpanded) {
        if (paymentOptionsExpanded) {
            defaultExpanded = true;
        }

        mExpandPaymentOptions.setVisibility(defaultExpanded ? View.GONE : View.VISIBLE);
        mButtonDivider.setVisibility(defaultExpanded ? View.GONE : View.VISIBLE);
        mPaymentMethodList.setVisibility(defaultExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Links whatever the promo field holds; the promo button that leads here is only visible while
     * that field has text.
     */
    private void linkPromoCode() {
        linkPromoCode(mPromoCodeField.getText().toString());
    }

    /**
     * Syncs both redemption checkboxes and the points and balance rows with discountCurrencyCode
     * and the order's currency summaries keyed PT and BL, then recomputes totals.
     */
    private void refreshDiscounts() {
        boolean balanceSelected = "BL".equals(discountCurrencyCode);
        boolean pointsSelected = "PT".equals(discountCurrencyCode);

        VirtualCurrencySummary points = checkoutDetails.getVirtualCurrencySummaries().get("PT");
        VirtualCurrencySummary balance = checkoutDetails.getVirtualCurrencySummaries().get("BL");

        Long pointsRemaining = null;
        Long balanceRemaining = null;

        // The listeners are detached while the boxes are set from code, so these setChecked calls
        // don't reach onCheckedChanged, which would tag analytics, reset discountCurrencyCode and
        // call this method again.
        mPointsCheckbox.setOnCheckedChangeListener(null);
        mBalanceCheckbox.setOnCheckedChangeListener(null);

        mBalanceCheckbox.setChecked(balanceSelected);
        mPointsCheckbox.setChecked(pointsSelected);

        mPointsCheckbox.setOnCheckedChangeListener(this);
        mBalanceCheckbox.setOnCheckedChangeListener(this);

        if (points != null) {
            Long pointsSpend = points.getSpend(); // how many points will be redeemed
            pointsRemaining = points.getRemaining(); // how many points are left over
            BigDecimal pointsDiscount = points.getTotalRedemptionDiscount(); // total amount of discount for points redemption
            // The owned figure is what the user held before this order, so the spend is added back
            // to what remains. Example: remaining 300 and spend 200 show 500 points owned; if
            // either is null the total becomes null and the row is hidden further down.
            if (pointsSpend != null && pointsRemaining != null) {
                pointsRemaining = pointsRemaining + pointsSpend;
            } else {
                pointsRemaining = null;
            }
            mPointsDiscountValue.setText("-" + CardUtil.getFormattedCurrencyString(pointsDiscount));
            // When points are applied the message receives the number of points spent; when not,
            // it receives the formatted money value the points would take off.
            mPointsDiscount.setText(getString(pointsSelected ? R.string.points_discount_applied : R.string.points_discount_unapplied, pointsSelected ? pointsSpend : CardUtil.getFormattedCurrencyString(pointsDiscount)));
            if (pointsRemaining != null) {
                mPointsOwned.setText(getString(R.string.points_owned, pointsRemaining));
            }
        }

        if (balance != null) {
            Long balanceSpend = balance.getSpend();
            balanceRemaining = balance.getRemaining();
            BigDecimal balanceDiscount = balance.getTotalRedemptionDiscount();
            // Same add-back as for points, e.g. remaining 1500 plus spend 500 gives 2000; unlike
            // points, the balance total goes through longCentsToBigDecimal and currency formatting
            // before display.
            if (balanceSpend != null && balanceRemaining != null) {
                balanceRemaining = balanceRemaining + balanceSpend;
            } else {
                balanceRemaining = null;
            }
            mBalanceDiscountValue.setText("-" + CardUtil.getFormattedCurrencyString(balanceDiscount));
            mBalanceDiscount.setText(getString(balanceSelected ? R.string.balance_discount_applied : R.string.balance_discount_unapplied, CardUtil.getFormattedCurrencyString(balanceDiscount)));
            if (balanceRemaining != null) {
                mBalanceOwned.setText(getString(R.string.balance_owned, CardUtil.getFormattedCurrencyString(CardUtil.longCentsToBigDecimal(balanceRemaining))));
            }
        }

        // The minus-amount lines appear only for the redemption that is currently applied.
        mBalanceDiscountValue.setVisibility(balanceSelected ? View.VISIBLE : View.GONE);
        mPointsDiscountValue.setVisibility(pointsSelected ? View.VISIBLE : View.GONE);

        // balance is also hidden when buying for self from this one merchant
        boolean hideBalance = balanceRemaining == null || balanceRemaining == 0
                || ("1433331543731_876".equals(merchant.getId()) && buyForSelf);

        // A zero or unknown holding hides the row; any other holding shows it again.
        boolean hidePoints = pointsRemaining == null || pointsRemaining == 0;
        mPointsLayout.setVisibility(hidePoints ? View.GONE : View.VISIBLE);
        mBalanceLayout.setVisibility(hideBalance ? View.GONE : View.VISIBLE);
        // Totals are recomputed last so the amount due matches the selection just drawn.
        updateTotals();
    }

    /**
     * Shows the applied-promo block with its description and rewards when the order carries promo
     * info, otherwise only the entry block, then recomputes totals.
     */
    private void refreshPromoCodeLayout() {
        if (checkoutDetails.getPromoInfo() != null) {
            mPromoAppliedLayout.setVisibility(View.VISIBLE);
            mPromoDiscount.setVisibility(View.GONE);
            mPromoCode.setText(checkoutDetails.getPromoInfo().getDescription());
            BigDecimal discount = checkoutDetails.getPromoInfo().getDiscount();
            // A zero or null money discount leaves the dollar text as it was, so this field is
            // only ever written with a non-zero amount.
            if (discount != null && discount.compareTo(BigDecimal.ZERO) != 0) {
                mPromoDollarDiscount.setText("-" + CardUtil.getFormattedCurrencyString(discount));
            }

            // Example of the formatting below: a percentage of 5.00 prints as 5%, while 12.50
            // stays 12.50% because only the exact text '.00' is removed.
            BigDecimal pointsPercentage = checkoutDetails.getPromoInfo().getPointsPercentage();
            if (pointsPercentage != null && pointsPercentage.compareTo(BigDecimal.ZERO) != 0) {
                mPromoDiscount.setVisibility(View.VISIBLE);

                // need to strip out the totally ugly '.00'
                mPromoDiscount.setText(getString(R.string.promo_points_back, pointsPercentage.toString().replace(".00", "") + "%"));
            }

            // The points amount is checked after the percentage, so when both are non-zero its
            // text overwrites the percentage text.
            Integer pointsAmount = checkoutDetails.getPromoInfo().getPointsAmount();
            if (pointsAmount != null && pointsAmount != 0) {
                mPromoDiscount.setVisibility(View.VISIBLE);
                mPromoDiscount.setText(getString(R.string.promo_points_back, pointsAmount.toString()));
            }
            mPromoUnappliedLayout.setVisibility(View.GONE);
        } else {
            mPromoAppliedLayout.setVisibility(View.GONE);
            mPromoUnappliedLayout.setVisibility(View.VISIBLE);
        }
        updateTotals();
    }

    /**
     * True when points or balance are being redeemed or any promo is applied; the PayPal and
     * bitcoin paths then ask for confirmation before creating their order.
     */
    private boolean showWarning() {
        return "PT".equals(discountCurrencyCode)
                || "BL".equals(discountCurrencyCode)
                || checkoutDetails.getPromoInfo() != null;
    }

    /**
     * Removes the current promo from the order on the server. On success the returned checkout
     * details replace the old ones, the stored code and the field are cleared and the whole screen
     * is redrawn through populateView.
     */
    private void unlinkPromoCode() {

        PromoCodeRequest request = new PromoCodeRequest();
        request.setOrderId(checkoutDetails.getOrderId());
        request.setUserId(getAuthenticationManager().getId());
        request.setPromoCode(promoCode);

        MaterialDialog dialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
                        .title(R.string.unlinking_promo), Theme.LIGHT, R.string.please_wait, false)
                .progress(true, 0)
                .build();

        mGyftApiManager.unlinkPromoCode(dialog, request, new GyftAjaxCallback<CheckoutResponse>(this) {
            @Override
            public void onSuccess(final CheckoutResponse response) {
                checkoutDetails = response.getDetails();
                promoCode = null;
                mPromoCodeField.setText("");
                checkoutDetails = response.getDetails();
                populateView();
            }
        });

    }

    /**
     * Derives the amount still owed and picks between the checkout button and the payment list.
     * With a redemption selected, that summary's discounted price is used; without one, or if that
     * price is null, it is total price minus promo and redemption discounts. Example: price 50.00
     * with a 5.00 promo and no redemption owes 45.00.
     */
    private void updateTotals() {
        BigDecimal totalDiscount = BigDecimal.ZERO;
        if (checkoutDetails != null) {
            if (checkoutDetails.getPromoInfo() != null && checkoutDetails.getPromoInfo().getDiscount() != null) {
                totalDiscount = totalDiscount.add(checkoutDetails.getPromoInfo().getDiscount());
            }
            if (discountCurrencyCode != null) {
                BigDecimal currencyDiscount = checkoutDetails.getVirtualCurrencySummaries().get(discountCurrencyCode).getTotalRedemptionDiscount();
                if (currencyDiscount != null) {
                    totalDiscount = totalDiscount.add(currencyDiscount);
                }
            }

            BigDecimal totalOwed = null;
            if (discountCurrencyCode != null) {
                totalOwed = checkoutDetails.getVirtualCurrencySummaries().get(discountCurrencyCode).getTotalDiscountedPrice();
            }
            if (totalOwed == null) {
                totalOwed = checkoutDetails.getTotalPrice().subtract(totalDiscount);
            }
            // The derived amount is written back into checkoutDetails, where onPayClicked,
            // setupPaymentOptions and the saved PayPal record read it.
            checkoutDetails.setTotalOwed(totalOwed);

            // Compared by value, so 0.00 counts as zero; such an order shows only the checkout
            // button, which reaches doFreePurchase through onPayClicked.
            if (BigDecimal.ZERO.compareTo(checkoutDetails.getTotalOwed()) == 0) {
                mCheckoutButton.setVisibility(View.VISIBLE);
                mPaymentMethodsLayout.setVisibility(View.GONE);
            } else {
                mCheckoutButton.setVisibility(View.GONE);
                mPaymentMethodsLayout.setVisibility(View.VISIBLE);
                setupPaymentOptions();
            }

            mTotalAmountDue.setText(CardUtil.getFormattedCurrency(checkoutDetails.getTotalOwed()));
        }
    }

    /**
     * Asks the server to cancel the PayPal payment for this order. A failure shows a retry dialog
     * whose retry calls this method again, with no limit on attempts; success reloads the order
     * via refreshOrder unless the activity is being torn down.
     */
    public void cancelPayPalPayment() {
        MaterialDialog dialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
                        .title(R.string.cancellingPayPalPayment), Theme.LIGHT,
                R.string.please_wait, false)
                .progress(true, 0)
                .build();

        mGyftApiManager.cancelPayPalPayment(dialog,
                new VerifyPayPalPaymentRequest(checkoutDetails.getOrderId()),
                new GyftAjaxCallback<PurchaseCardResponse>() {
                    @Override
                    public void onError(final PurchaseCardResponse response, final String message) {

                        new AlertDialog.Builder(getGyftActivity())
                                .setTitle(R.string.warning)
                                .setMessage(message)
                                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        cancelPayPalPayment();
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();

                        mAnalyticsManager.tagEvent("cancel paypal failed",
                                mAuthenticationManager,
                                merchant,
                                response,
                                new ImmutableMap.Builder<String, String>().put("screen", buyForSelf
                                        ? "buy" : "send").build());
                    }

                    @Override
                    public void onSuccess(PurchaseCardResponse result) {
                        // The activity check keeps refreshOrder from building dialogs and
                        // redrawing views on an activity that is already finishing.
                        if (!getGyftActivity().isActivityDying()) {
                            refreshOrder();
                        }
                    }
                });
    }

    /**
     * Waits for the fraud platform, sends the PayPal purchase and on success opens the returned
     * authorization URL full screen under request code 0, the code onActivityResult treats as the
     * PayPal result.
     */
    public void continuePayPalPurchase(final PurchaseRequest payPalEnrollmentPurchaseRequest) {

        final MaterialDialog materialDialog = createBuyingProgressDialog(getString(R.string.generating_paypal_invoice));
        materialDialog.show();

        getGyftActivity().getDalsaLioFraudPlatform().registerCallback(new GenericCallback() {
            @Override
            public void onComplete() {
                mGyftApiManager.purchaseWithPayPal(materialDialog, payPalEnrollmentPurchaseRequest, new GyftAjaxCallback<PurchaseWithPaypalResponse>(OrderSummaryFragment.this) {
                    @Override
                    public void onError(final PurchaseWithPaypalResponse response, String message) {
                        super.onError(response, message);
                        mAnalyticsManager.tagEvent("buy failed", mAuthenticationManager, merchant, response, new ImmutableMap.Builder<String, String>()
                                .put("type", "paypal")
                                .put("screen", buyForSelf ? "buy" : "send").build());
                    }

                    @Override
                    public void onSuccess(final PurchaseWithPaypalResponse response) {
                        Intent intent = new Intent(getContext(), PaypalPaymentViewActivity.class);
                        intent.putExtra("url", response.getDetails().getAuthorizationUrl());
                        intent.putExtra("webviewTitle", getString(R.string.paypalInvoice));
                        intent.putExtra("webviewFullscreenMode", true);
                        intent.putExtra("webviewType", 2);
                        startActivityForResult(intent, 0);
                        tagCompletedPurchaseEvent();
                    }
                });
            }
        });

    }

    /**
     * Deletes the locally saved PayPal payment keyed by this order's id; called once verification
     * reaches success or a final error. A database failure is only logged and leaves the record in
     * place.
     */
    public void deleteLatentPaypalPayment(){
        try {
            getGyftActivity().getHelper().getLatentPayPalPaymentDao().deleteById(checkoutDetails.getOrderId());
        } catch (SQLException exception) {
            mLog.error("an extremely unlikely failure occurred: ", exception);
        }
    }

    /**
     * Completes an order whose owed total is zero, sending the selected redemption currency with
     * the order and session ids; like the paid paths it only sends once the fraud platform
     * completes.
     */
    public void doFreePurchase() {
        final MaterialDialog materialDialog = createBuyingProgressDialog(null);
        materialDialog.show();

        getGyftActivity().getDalsaLioFraudPlatform().registerCallback(new GenericCallback() {
            @Override
            public void onComplete() {
                PurchaseRequest request = new PurchaseRequest();
                request.setOrderId(checkoutDetails.getOrderId());
                request.setVideoMessageId(sendCardRequest.getVideoMessageId());
                request.setVcCurrencyCode(discountCurrencyCode);
                request.setSessionId(jalvafenSessionId);
                request.setDalsaLioSessionId(dalsaLioSessionId);
                request.setForterSessionId(mAuthenticationManager.getForterId());

                mGyftApiManager.purchaseForFree(materialDialog, request, purchaseCallback);
            }
        });

    }

    /**
     * Unlike the bitcoin path, the redemption currency is set on every PayPal request, and the
     * warning only adds a confirmation step before continuePayPalPurchase.
     */
    public void doPayPalPurchase() {
        final PurchaseRequest request = new PurchaseRequest();
        request.setVideoMessageId(sendCardRequest.getVideoMessageId());
        request.setOrderId(checkoutDetails.getOrderId());
        request.setSessionId(jalvafenSessionId);
        request.setDalsaLioSessionId(dalsaLioSessionId);
        request.setForterSessionId(mAuthenticationManager.getForterId());
        request.setVcCurrencyCode(discountCurrencyCode);

        if (showWarning()) {
            new AlertDialog.Builder(getGyftActivity())
                    .setTitle(R.string.warning)
                    .setMessage(R.string.paypal_payment_gyft_point_warning)
                    .setPositiveButton(R.string.create_order, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            continuePayPalPurchase(request);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            continuePayPalPurchase(request);
        }
    }

    /**
     * Maps each payment method's checkout key to its points reward and disabled state, skipping
     * methods whose summary is missing or hidden; the map is empty when the checkout details or
     * their summary are null.
     */
    public Map<String, PaymentType> getPaymentMethodInfo() {
        Map<String, PaymentType> paymentTypeMap = new HashMap<>();
        if (checkoutDetails != null && checkoutDetails.getSummary() != null) {
            for (Constants.PaymentMethod method : Arrays.asList(Constants.PaymentMethod.values())) {
                PaymentSummary summary = this.checkoutDetails.getSummary().get(method.getCheckoutDetailsKey());
                if (summary != null && !summary.isHidden()) {
                    Long pointsEarned = 0L;

                    // The reward list comes from the summary variant matching the current
                    // redemption: points, balance, or none when the code is null or anything else.
                    for (PaymentSummaryItem<Long> summaryReward : ("PT".equals(discountCurrencyCode)
                            ? summary.getWithPointsRedemption()
                            : "BL".equals(discountCurrencyCode) ? summary.getWithBalanceRedemption()
                            : summary.getWithoutPointsRedemption()).getRewards()) {
                        // Example: rewards of 100 and 25 give pointsEarned 125; the sum starts at
                        // zero, so a method with no rewards earns 0.
                        pointsEarned += summaryReward.getAmount();
                    }

                    PaymentType paymentType = new PaymentType();
                    paymentType.setPointsEarned(pointsEarned);
                    paymentType.setPaymentMethod(method);
                    paymentType.setDisabledReason(summary.getDisabledMessage());
                    paymentType.setDisabled(summary.isDisabled());

                    paymentTypeMap.put(method.getCheckoutDetailsKey(), paymentType);
                }
            }
        }
        return paymentTypeMap;
    }

    /**
     * Handles results from the screens this fragment starts, dispatched on request code; any other
     * code is passed to the parent's handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLog.debug("onActivityResult {} {}", requestCode, resultCode);
        switch (requestCode) {
            case 0:

                // Only an OK result carrying the payment extra goes on; an OK result without it
                // falls to the final else and cancels like an error, and a null confirmation
                // inside the extra does nothing at all.
                if (resultCode == Activity.RESULT_OK &&
                        data.hasExtra("paypal_payment_response")) {

                    PaypalPaymentResponse confirmation = (PaypalPaymentResponse)
                            data.getExtras().get("paypal_payment_response");

                    if (confirmation != null) {
                        mLog.debug("payment {}", confirmation.toString());
                        String paymentAuthorizationId = confirmation.getToken();
                        String paymentId = confirmation.getPaymentId();
                        String payerId = confirmation.getPayerId();
                        boolean databaseError = false;
                        // The payment is saved locally before verification with the order,
                        // session, merchant and price data needed to verify it later. If saving
                        // fails, databaseError is passed on so a failed verification shows the
                        // serious-error dialog instead of a retry.
                        try {
                            LatentPayPalPayment latentPayPalPayment = new LatentPayPalPayment(checkoutDetails.getOrderId(),
                                    paymentId,
                                    paymentAuthorizationId,
                                    jalvafenSessionId,
                                    dalsaLioSessionId,
                                    mAuthenticationManager.getForterId(),
                                    merchant.getId(),
                                    sendCardRequest.getShopCard().getPrice(),
                                    checkoutDetails.getTotalOwed(),
                                    new DateTime(),
                                    payerId);
                            getGyftActivity().getHelper().getLatentPayPalPaymentDao().createOrUpdate(latentPayPalPayment);
                        } catch (SQLException exception) {
                            databaseError = true;
                        }

                        // Outside staging, or in staging with the gyft.test.paypalPayment
                        // preference off, verification runs at once; in staging with it on, the
                        // retry dialog appears without a first verification attempt.
                        if (Constants.environment != Constants.Environment.Staging || !mSharedPreferences.getBoolean("gyft.test.paypalPayment", false)) {

                            verifyPayPalPayment(databaseError, paymentId, paymentAuthorizationId, payerId);
                        } else {
                            retryPaypalPaymentDialog(databaseError, paymentId, paymentAuthorizationId, payerId);
                        }
                    }

                } else if (resultCode == Activity.RESULT_CANCELED || resultCode == 2) {
                    // A user cancel and result code 2 are tagged as local payment errors, and like
                    // any other non-OK result the server-side PayPal payment is then cancelled.
                    mAnalyticsManager.tagEvent("local payment error",
                            mAuthenticationManager,
                            merchant,
                            new ImmutableMap.Builder<String, String>().put(
                                    "screen",
                                    buyForSelf ? "buy" : "send")
                                    .put("type", "paypal").build());
                    mLog.debug("The user canceled.");
                    cancelPayPalPayment();
                } else {
                    mAnalyticsManager.tagEvent("local payment error",
                            mAuthenticationManager,
                            merchant,
                            new ImmutableMap.Builder<String, String>().put(
                                    "screen",
                                    buyForSelf ? "buy" : "send")
                                    .put("type", "paypal").build());
                    mLog.warn("result wasn't ok {}", resultCode);
                    cancelPayPalPayment();
                }

                break;
            // For this request code an OK result carries a serialized purchase response, which is
            // fed to purchaseCallback as if it were a 200 OK server reply; cancel and every other
            // result are only tagged.
            case 5443:
                if (resultCode == Activity.RESULT_OK) {
                    PurchaseCardResponse response = (PurchaseCardResponse) data.getSerializableExtra("extra_google_wallet_result");
                    purchaseCallback.callback(response, 200, "OK");
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    mAnalyticsManager.tagEvent("local payment error",
                            mAuthenticationManager,
                            merchant,
                            new ImmutableMap.Builder<String, String>().put(
                                    "screen",
                                    buyForSelf ? "buy" : "send")
                                    .put("type", "google").build());
                } else { // wallet fragment returned an error code; nothing much we can do with it
                    mAnalyticsManager.tagEvent("local payment error",
                            mAuthenticationManager,
                            merchant,
                            new ImmutableMap.Builder<String, String>().put(
                                    "screen",
                                    buyForSelf ? "buy" : "send")
                                    .put("type", "google").build());
                }
                break;
            case 329:
                // the bitcoin invoice view was closed; ask the user whether the payment went through

                new AlertDialog.Builder(getGyftActivity())
                        .setTitle(R.string.bitcoin_transaction_status_title)
                        .setMessage(R.string.bitcoin_payment_status_dialog_msg)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes clears the back stack down to MainActivity and confirms with
                                // a toast; no tags a local payment error and reloads the order
                                // through refreshOrder.
                                Intent i = new Intent(getGyftActivity(), MainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                GyftToast.makeText(getGyftActivity(), R.string.bitcoinPaymentProcessed, Toast.LENGTH_LONG).show();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAnalyticsManager.tagEvent("local payment error",
                                        mAuthenticationManager,
                                        merchant,
                                        new ImmutableMap.Builder<String, String>().put(
                                                "screen",
                                                buyForSelf ? "buy" : "send")
                                                .put("type", "bitcoin").build());
                                dialog.dismiss();
                                refreshOrder();
                            }
                        })
                        .show();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Also passed to the terms view in populateView together with the merchant.
     */
    @Override
    public String getScreenName() {
        return "apply discounts";
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.order_summary);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_summary, container, false);
    }

    /**
     * Checking one box selects its currency and refreshDiscounts then redraws the other unchecked,
     * since both follow the single code; unchecking either clears the code. Example: with points
     * checked, checking balance sets BL and the points box is unchecked without firing this method
     * again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        if (viewId == R.id.balance_checkbox) {
            mAnalyticsManager.tagEvent(isChecked ? "clicked redeem balance" : "cancelled redeem balance", mAuthenticationManager, checkoutDetails.getTotalPrice(), merchant);
            discountCurrencyCode = isChecked ? "BL" : null;
            refreshDiscounts();
        } else if (viewId == R.id.points_checkbox) {
            mAnalyticsManager.tagEvent(isChecked ? "clicked redeem points" : "cancelled redeem points", mAuthenticationManager, checkoutDetails.getTotalPrice(), merchant);
            discountCurrencyCode = isChecked ? "PT" : null;
            refreshDiscounts();
        }
    }

    /**
     * A disabled row is ignored. The generic credit-card row opens NewCreditCardFragment with the
     * send-or-buy arguments instead of paying; any other enabled row sets paymentMethod and the id
     * to save, then pays at once through onPayClicked.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof PaymentOptionView) {
            mSelectedPaymentOption = ((PaymentOptionView) v).getPaymentOption();

            if (mSelectedPaymentOption.isDisabled()) {
                return;
            }
            paymentMethod = Constants.PaymentMethod.getPaymentMethod(mSelectedPaymentOption.getId());
            mPaymentMethodToSaveId = mSelectedPaymentOption.getId();

            if (Constants.PaymentMethod.CREDIT_CARD.getCheckoutDetailsKey().equals(mSelectedPaymentOption.getId())) {
                tagPaymentOptionSelected();
                NewCreditCardFragment newCreditCardFragment = new NewCreditCardFragment();
                newCreditCardFragment.setArguments(getSendOrBuyBundle());
                FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), newCreditCardFragment);
                return;
            } else {
                onPayClicked();
            }
        }
        switch (v.getId()) {
            case R.id.checkout_button:
                onPayClicked();
                break;
            case R.id.promo_button:
                linkPromoCode();
                break;
            case R.id.cancel_promo_button:
                unlinkPromoCode();
                break;
            case R.id.expand_payment_options:
                paymentOptionsExpanded = true;
                expandPaymentOptions(true);
                break;
            // Tapping a whole row toggles its checkbox, which reaches onCheckedChanged exactly as
            // a tap on the box would.
            case R.id.balance_layout:
                mBalanceCheckbox.setChecked(!mBalanceCheckbox.isChecked());
                break;
            case R.id.points_layout:
                mPointsCheckbox.setChecked(!mPointsCheckbox.isChecked());
                break;
        }
    }

    /**
     * Starts the PayPal SDK service with the configured environment for as long as this fragment
     * lives; onDestroy stops it before the parent's teardown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent paypalIntent = new Intent(getActivity(), PayPalService.class);

        paypalIntent.putExtra("com.paypal.android.sdk.paypalConfiguration", Constants.paypalEnvironment());
        getActivity().startService(paypalIntent);
    }

    @Override
    public void onDestroy() {
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        super.onDestroy();
    }

    /**
     * A zero owed total overrides the chosen method with VC_CURRENCY, so a fully discounted order
     * always goes through doFreePurchase. Methods other than PayPal, bitcoin and VC_CURRENCY fall
     * to the default, a saved-card purchase that prompts for the security code. The owed total
     * must already be set by updateTotals.
     */
    @Override
    public void onPayClicked() {
        if (checkoutDetails.getTotalOwed().compareTo(BigDecimal.ZERO) == 0) {
            paymentMethod = Constants.PaymentMethod.VC_CURRENCY;
        }
        tagPaymentOptionSelected();
        switch (paymentMethod) {
            case PAYPAL:
                doPayPalPurchase();
                break;
            case BITCOIN:
                doBitcoinPurchase();
                break;
            case VC_CURRENCY:
                doFreePurchase();
                break;
            default:
                doPurchaseExpress();
        }
    }

    /**
     * A promo code already held when the view is created is linked again after the first draw, and
     * the screen is redrawn once the server answers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateView();

        if (promoCode != null) {
            linkPromoCode(promoCode);
        }
    }

    /**
     * Rebuilds the screen from checkoutDetails and runs again after every server update of the
     * order. It wires listeners to this fragment, fills the merchant header and terms, shows the
     * recipient block only for a card being sent, then refreshes the discount and promo rows, each
     * of which recomputes totals.
     */
    public void populateView() {

        mLog.debug("checkout details {}", checkoutDetails);
        mPointsCheckbox.setOnCheckedChangeListener(this);
        mBalanceCheckbox.setOnCheckedChangeListener(this);

        mPromoButton.setOnClickListener(this);
        mExpandPaymentOptions.setOnClickListener(this);

        mPromoButton.setVisibility(View.GONE);

        // The promo button is shown only while the field has text, so the button never links an
        // empty code.
        mPromoCodeField.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mPromoButton.setVisibility(View.VISIBLE);
                } else {
                    mPromoButton.setVisibility(View.GONE);
                }
            }
        });

        mCancelPromoButton.setOnClickListener(this);
        mCheckoutButton.setOnClickListener(this);

        mMerchantHeaderView.setMerchant(merchant, mUrlConfiguration, true, checkoutDetails.getTotalPrice());

        mPlainTextTermsView.setMerchant(merchant, getScreenName());

        // promo code
        mPromoButton.setOnClickListener(this);

        // points
        mPointsLayout.setOnClickListener(this);

        // balance
        mBalanceLayout.setOnClickListener(this);

        // send card fields
        if (sendCardRequest != null && sendCardRequest.isGyftedCard()) {
            mSendCardLayout.setVisibility(View.VISIBLE);
            mToTextView.setText(sendCardRequest.getTo());

            // mobile delivery
            mMobileDeliveryLayout.setVisibility(View.GONE);
            // The mobile and email rows start hidden and each shows only when the send request has
            // a non-empty value for it.
            if (!Strings.isNullOrEmpty(sendCardRequest.getMobileNumber())) {
                mMobileDeliveryLayout.setVisibility(View.VISIBLE);
                mMobileNumberTextView.setText(sendCardRequest.getMobileNumber());
            }

            // email delivery
            mEmailDeliveryLayout.setVisibility(View.GONE);
            if (!Strings.isNullOrEmpty(sendCardRequest.getEmail())) {
                mEmailDeliveryLayout.setVisibility(View.VISIBLE);
                mEmailAddressTextView.setText(sendCardRequest.getEmail());
            }
            // delivery date
            mDeliveryDate.setText(sendCardRequest.getDeliveryDate() == null ? getString(R.string.instantly) : sendCardRequest.getDeliveryDate().toString("MMM d, yyyy"));
        }

        refreshDiscounts();
        refreshPromoCodeLayout();
    }

    /**
     * Fetches a fresh copy of the order by id through cloneExpress, replaces checkoutDetails with
     * it and redraws; called after a PayPal cancel succeeds and when the user says a bitcoin
     * payment was not made.
     */
    public void refreshOrder() {
        MaterialDialog dialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
                        .title(R.string.updating_order), Theme.LIGHT, R.string.please_wait, false)
                .progress(true, 0)
                .build();

        mGyftApiManager.cloneExpress(dialog, checkoutDetails.getOrderId(), new GyftAjaxCallback<CheckoutResponse>(this) {
            @Override
            public void onSuccess(final CheckoutResponse response) {
                checkoutDetails = response.getDetails();
                populateView();
            }
        });
    }

    @Override
    public void restoreFromBundle(Bundle bundle) {
        // The flag is only overwritten when the key is present, so a bundle saved without it
        // leaves the current value.
        if (bundle.containsKey(PAYMENT_OPTIONS_EXPANDED)) {
            paymentOptionsExpanded = bundle.getBoolean(PAYMENT_OPTIONS_EXPANDED);
        }
        super.restoreFromBundle(bundle);
    }

    /**
     * Non-cancellable dialog with three ways out of an unverified PayPal payment: verify again
     * with the same ids, mail support with the order and payment ids, or return to the wallet with
     * a deferred-payment toast. None of the three deletes the locally saved payment.
     */
    public void retryPaypalPaymentDialog(final boolean databaseError, final String paymentId, final String paymentAuthorizationId, final String payerId) {
        new AlertDialog.Builder(getGyftActivity()).setCancelable(false)
                .setTitle(R.string.dialog_title_paypal_verify_failed)
                .setMessage(R.string.dialog_message_paypal_verify_failed)
                .setPositiveButton(R.string.dialog_button_try_again, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        verifyPayPalPayment(databaseError, paymentId, paymentAuthorizationId, payerId);
                    }
                })
                .setNeutralButton(R.string.dialog_button_contact_support, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        SupportUtil.startSupportIntent(getGyftActivity(), getString(R.string.email_heading_paypal),
                                getString(R.string.paypalEmail, checkoutDetails.getOrderId(), paymentId));
                    }
                })
                .setNegativeButton(R.string.tryLater, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        SendCardUtil.returnToWallet(getActivity(), R.string.toast_error_paypal_deferred);
                    }
                })
                .show();
    }

    @Override
    public Bundle saveToBundle(Bundle bundle) {
        bundle.putBoolean(PAYMENT_OPTIONS_EXPANDED, paymentOptionsExpanded);
        return super.saveToBundle(bundle);
    }

    /**
     * Rebuilds both payment lists from scratch: clears the views, gathers options per method in
     * enum order, then pins the last-used option on top and puts the rest in the expandable list.
     */
    public void setupPaymentOptions() {

        mTotalAmountDue.setText(CardUtil.getFormattedCurrency(checkoutDetails.getTotalOwed()));

        mPaymentMethodList.removeAllViews();
        mLastPaymentMethodList.removeAllViews();

        ArrayList<PaymentOption> allPaymentOptions = new ArrayList<>();

        List<PaymentOption> paymentOptions = checkoutDetails.getCards();

        // insanity filter
        if (merchant == null) {
            // A null merchant ends setup here: an error toast shows and the fragment is popped
            // before any option is built.
            GyftToast.makeText(getGyftActivity(), R.string.unexpectedError2, Toast.LENGTH_LONG).show();
            FragmentUtil.popBackStack(getGyftActivity());
            return;
        }

        Map<String, PaymentType> paymentTypeMap = getPaymentMethodInfo();
        for (Constants.PaymentMethod method : Arrays.asList(Constants.PaymentMethod.values())) {

            // Each method starts with the promo default reason, replaced by the server's own
            // reason when that is non-empty.
            String disabledReason = getResources().getString(R.string.disabled_for_promo);
            if (!paymentTypeMap.containsKey(method.getCheckoutDetailsKey())) {
                continue;
            }

            PaymentType paymentInfo = paymentTypeMap.get(method.getCheckoutDetailsKey());

            if (!Strings.isNullOrEmpty(paymentInfo.getDisabledReason())) {
                disabledReason = paymentInfo.getDisabledReason();
            }

            boolean disabled = paymentInfo.isDisabled();
            switch (method) {
                // Saved cards take the credit card summary's reward and disabled state, and are
                // listed before the generic entry that leads to the new-card screen.
                case CREDIT_CARD:
                    if (paymentOptions != null && !paymentOptions.isEmpty()) {
                        for (PaymentOption option : paymentOptions) {
                            option.setPointsReward(paymentInfo.getPointsEarned());
                            option.setDisabled(disabled);
                            option.setDisableReason(disabledReason);
                            allPaymentOptions.add(option);
                        }
                    }
                    allPaymentOptions.add(new PaymentOption(method.getCheckoutDetailsKey(),
                            getString(R.string.pay_with_credit_card),
                            paymentInfo.getPointsEarned(),
                            disabled,
                            disabledReason));
                    break;
                case PAYPAL:
                    allPaymentOptions.add(new PaymentOption(method.getCheckoutDetailsKey(),
                            getString(R.string.payWithPaypal),
                            paymentInfo.getPointsEarned(),
                            disabled,
                            disabledReason));
                    break;
                case BITCOIN:
                    allPaymentOptions.add(new PaymentOption(method.getCheckoutDetailsKey(),
                            getString(R.string.payWithBitcoin),
                            paymentInfo.getPointsEarned(),
                            disabled,
                            disabledReason));
                    break;
                default:
                    break;
            }
        }
        // Each row shows the summary's discounted price when a redemption is selected and the
        // order's total price when none is.
        BigDecimal totalDueAmount = discountCurrencyCode == null ? checkoutDetails.getTotalPrice() : checkoutDetails.getVirtualCurrencySummaries().get(discountCurrencyCode).getTotalDiscountedPrice();

        ArrayList<PaymentOption> otherPaymentOptions = new ArrayList<>();
        PaymentOption paymentOption = null;

        // The stored method pins at most one option: the first enabled option that either has
        // exactly the stored id or, when the stored id is the credit card key, is one of the saved
        // cards. Saved cards come first, so one of them wins over the generic entry; every other
        // option goes to the list.
        if (mSharedPreferences.contains("gyft.lastPaymentMethod")) {
            String lastPaymentOption = mSharedPreferences.getString("gyft.lastPaymentMethod", null);
            mLog.debug("payment method {}", lastPaymentOption);
            for (PaymentOption otherOption : allPaymentOptions) {
                if (paymentOption == null && !otherOption.isDisabled() && ((Constants.PaymentMethod.CREDIT_CARD.getCheckoutDetailsKey().equals(lastPaymentOption)
                        && paymentOptions != null && paymentOptions.contains(otherOption)) || otherOption.getId().equals(lastPaymentOption))) {
                    paymentOption = otherOption;
                } else {
                    otherPaymentOptions.add(otherOption);
                }
            }
        } else {
            otherPaymentOptions.addAll(allPaymentOptions);
        }
        if (paymentOption != null) {
            mLastPaymentMethodList.addView(new PaymentOptionView(getGyftActivity(), totalDueAmount, paymentOption, this, /* defaultExpanded */ true));
        }
        // Only the first row of the other list opens expanded, and only when nothing is pinned
        // above it.
        boolean defaultExpanded = true;
        for (PaymentOption option : otherPaymentOptions) {
            PaymentOptionView view = new PaymentOptionView(getGyftActivity(), totalDueAmount, option, this, defaultExpanded && paymentOption == null);
            mPaymentMethodList.addView(view);
            defaultExpanded = false;
        }

        mLastPaymentMethodList.setVisibility(paymentOption == null ? View.GONE : View.VISIBLE);

        // With nothing pinned the full list shows; with a pinned option the list stays behind the
        // expand button unless the user has already expanded it.
        expandPaymentOptions(paymentOption == null);
    }

    /**
     * Asks the server to confirm the PayPal payment using the ids returned from the payment screen
     * plus the session ids. Success deletes the local record and then finishes through
     * purchaseCallbackSuccess; the error branches below choose between retry, cancel and return to
     * the wallet.
     */
    public void verifyPayPalPayment(final boolean databaseError, final String paymentId, String paymentAuthorizationId, final String payerId) {
        mGyftApiManager.verifyPayPalPayment(createBuyingProgressDialog(getString(R.string.verifyingPayPalPayment)), new VerifyPayPalPaymentRequest(checkoutDetails.getOrderId(), paymentId, paymentAuthorizationId, jalvafenSessionId, dalsaLioSessionId, mAuthenticationManager.getForterId(), payerId), new GyftAjaxCallback<PurchaseCardResponse>(this) {
            @Override
            public void onError(final PurchaseCardResponse response, final String message) {

                mAnalyticsManager.tagEvent("verify paypal failed", mAuthenticationManager, merchant, response,
                        new ImmutableMap.Builder<String, String>().put("screen", buyForSelf ? "buy" : "send").build());
                // When the payment could not be saved locally, any failure ends in a
                // non-cancellable dialog whose only button mails support with the order and
                // payment ids; no retry is offered.
                if (databaseError) {
                    new AlertDialog.Builder(getGyftActivity()).setCancelable(false)
                            .setTitle(R.string.paypalSeriousErrorHeading)
                            .setMessage(R.string.paypalSeriousError)
                            .setPositiveButton(R.string.dialog_button_contact_support, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    SupportUtil.startSupportIntent(getGyftActivity(), getString(R.string.email_heading_paypal),
                                            getString(R.string.criticalPayPalEmail, checkoutDetails.getOrderId(), paymentId));
                                }
                            }).show();
                } else {
                    // User errors are sorted by type: paid or refunded orders drop the local
                    // record and return to the wallet with the server message, an order still
                    // processing offers retry, and any other type drops the record and offers only
                    // cancellation. A null response or non-user error offers retry and keeps the
                    // record.
                    if (response != null && response.getStatus().equals(GyftResponse.Status.USER_ERROR)) {
                        if (response.getError() == GyftResponse.ErrorType.ALREADY_PAID_ORDER) {

                            mLog.debug("Order already paid");
                            deleteLatentPaypalPayment();
                            SendCardUtil.returnToWallet(getActivity(), message);

                        } else if (response.getError() == GyftResponse.ErrorType.ORDER_REFUNDED) {

                            mLog.debug("Order refunded");
                            deleteLatentPaypalPayment();
                            SendCardUtil.returnToWallet(getActivity(), message);

                        } else if (response.getError() == GyftResponse.ErrorType.ORDER_BEING_PROCESSED) {
                            // this is retry-able
                            retryPaypalPaymentDialog(databaseError, paymentId, paymentAuthorizationId, payerId);
                        } else {
                            // just bomb out
                            deleteLatentPaypalPayment();
                            new AlertDialog.Builder(getGyftActivity()).setCancelable(false)
                                    .setTitle(R.string.dialog_title_paypal_verify_failed)
                                    .setMessage(message)
                                    .setPositiveButton(R.string.button_cancel_payment, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            dialog.dismiss();
                                            cancelPayPalPayment();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        retryPaypalPaymentDialog(databaseError, paymentId, paymentAuthorizationId, payerId);
                    }
                }
            }

            @Override
            public void onSuccess(PurchaseCardResponse response) {
                deleteLatentPaypalPayment();
                purchaseCallbackSuccess(response);
            }
        });
    }

    /**
     * The code is stored before the request, so it stays set even if linking fails and will be
     * linked again when the view is recreated. Form errors and other errors each add one to
     * promoCodeError; other errors also go through CardUtil.handlePromoErrors and are tagged with
     * the code. Success replaces the checkout details and redraws.
     */
    private void linkPromoCode(String promoCode) {
        this.promoCode = promoCode;
        PromoCodeRequest request = new PromoCodeRequest();
        request.setOrderId(checkoutDetails.getOrderId());
        request.setUserId(getAuthenticationManager().getId());
        request.setPromoCode(this.promoCode);

        MaterialDialog dialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
                        .title(R.string.linking_promo), Theme.LIGHT, R.string.please_wait, false)
                .progress(true, 0)
                .build();

        mGyftApiManager.linkPromoCode(dialog, request, new GyftAjaxCallback<CheckoutResponse>(this) {
            @Override
            public void onFormError(final List<FormError> formErrors) {
                super.onFormError(formErrors);
                promoCodeError++;
            }

            @Override
            public void onError(CheckoutResponse response, String message) {
                CardUtil.handlePromoErrors(OrderSummaryFragment.this, profile, response, message);
                promoCodeError++;

                mAnalyticsManager.tagEvent("create order failed",
                        mAuthenticationManager,
                        merchant,
                        response,
                        new ImmutableMap.Builder<String, String>()
                                .put("promoCode", promoCode)
                                .put("screen",
                                        buyForSelf ? "buy" : "send")
                                .build());
            }

            @Override
            public void onSuccess(final CheckoutResponse response) {
                checkoutDetails = response.getDetails();
                populateView();
            }
        });
    }
}
