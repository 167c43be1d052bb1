/*
 * Shows the receipt for an approved purchase and offers two ways back into MainActivity.
 * onViewCreated fills in the order number and total and hides the promo, points, balance and
 * points-earned rows. It then reveals each row only when its amount is present and non-zero. It
 * also relabels the message and buttons for a send or for a purchase that added wallet balance.
 * The click handlers tag analytics events and restart MainActivity with a deep-link bundle. The
 * action they choose depends on the activity's buy-for-self flag and on whether the purchase added
 * balance.
 */
package com.ixlenex.android.activities.card.payment.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.PaymentResultFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.models.PurchaseResponseOrderSummary;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Constants.DeepLinks.Action;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.widget.MerchantHeaderView;

import java.math.BigDecimal;
import java.util.Map;

public class PaymentSuccessFragment extends PaymentResultFragment
    implements View.OnClickListener {

  @BindView(R.id.buy_more_button) TextView mBuyMoreButton;
  @BindView(R.id.view_card_button) TextView mViewCardButton;

  @BindView(R.id.order_number_text) TextView mOrderNumberText;
  @BindView(R.id.points_earned_text) TextView mPointsEarnedText;
  @BindView(R.id.payment_total_text) TextView mPaymentTotalText;
  @BindView(R.id.payment_method_text) TextView mPaymentMethodText;
  @BindView(R.id.promo_value_text) TextView mPromoValueText;
  @BindView(R.id.points_text) TextView mPointsText;
  @BindView(R.id.balance_text) TextView mBalanceText;
  @BindView(R.id.promo_text) TextView mPromoText;

  @BindView(R.id.points_earned_layout) ViewGroup mPointsEarnedLayout;
  @BindView(R.id.promo_layout) ViewGroup mPromoLayout;
  @BindView(R.id.points_layout) ViewGroup mPointsLayout;
  @BindView(R.id.balance_layout) ViewGroup mBalanceLayout;

  @BindView(R.id.thanks_message) TextView mThanksMessage;

  @BindView(R.id.merchant_header_view) MerchantHeaderView mMerchantHeaderView;

  @OnClick(R.id.buy_more_button) public void buyMoreClicked() {
    // The card id falls back to null when there are no purchase details or no card, so the event
    // is still tagged without one.
    final String cardId = (mPurchaseCardDetails != null && mPurchaseCardDetails.getCard() != null)
        ? mPurchaseCardDetails.getCard().getId() : null;
    mAnalyticsManager.tagEvent("clicked buy more", mAuthenticationManager, cardId,
        mMerchant, getHelper());

    final Bundle deepLink = new Bundle();
    // A self purchase reopens the buy flow, otherwise the send flow. Every deep link this fragment
    // builds also sets extra_rate_app.
    final Action action = mPaymentResultActivity.isBuyForSelf() ? Action.BUY : Action.SEND;
    deepLink.putString("action", action.getName());
    deepLink.putBoolean("extra_rate_app", true);

    final Intent intent = new Intent(getGyftActivity(), MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("extra_deep_link_bundle", deepLink);
    getGyftActivity().startActivity(intent);
  }

  @OnClick(R.id.view_card_button) public void viewCardClicked() {
    // There are three outcomes. A send jumps to transaction history. A self purchase that added
    // balance just finishes this screen. A self purchase of a card opens that card by id.
    if (!mPaymentResultActivity.isBuyForSelf()) {
      final Bundle deepLink = new Bundle();
      deepLink.putString("action",
          Action.TRANSACTION_HISTORY.getName());
      deepLink.putBoolean("extra_rate_app", true);
      final Intent i = new Intent(getGyftActivity(), MainActivity.class);
      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      i.putExtra("extra_deep_link_bundle", deepLink);
      getGyftActivity().startActivity(i);
    } else {
      // The balance check comes first, so getCard is dereferenced only when no balance was added.
      if (mPurchaseCardDetails.getGyftBalance() != null) {
        finish();
      } else {
        mAnalyticsManager.tagEvent("clicked view bought card", mAuthenticationManager,
            mPurchaseCardDetails.getCard().getId(), mMerchant, getHelper());
        final Bundle deepLink = new Bundle();
        deepLink.putString("action", Action.CARD_VIEW.getName());
        deepLink.putString("cardId", mPurchaseCardDetails.getCard().getId());
        deepLink.putBoolean("extra_rate_app", true);
        final Intent intent = new Intent(getGyftActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_deep_link_bundle", deepLink);
        getGyftActivity().startActivity(intent);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_payment_result_success, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without purchase details there is nothing to render, so the screen pops back and returns
    // before any later step dereferences them.
    if (mPurchaseCardDetails == null) {
      FragmentUtil.popBackStack(getGyftActivity());
      return;
    }

    // orderSummary is used without a null check, so approved purchase details are expected to
    // carry one.
    final PurchaseResponseOrderSummary orderSummary = mPurchaseCardDetails.getOrderSummary();

    mOrderNumberText.setText(String.valueOf(mPurchaseCardDetails.getId()));
    mPaymentTotalText.setText(CardUtil.getFormattedCurrencyString(orderSummary.getTotalPaid()));

    // Hiding all four optional rows first means each one stays hidden unless its condition below
    // turns it on.
    mPromoLayout.setVisibility(View.GONE);
    mPointsLayout.setVisibility(View.GONE);
    mBalanceLayout.setVisibility(View.GONE);
    mPointsEarnedLayout.setVisibility(View.GONE);

    mMerchantHeaderView.setMerchant(mMerchant, mUrlConfiguration, true,
        orderSummary.getTotalValue());

    // The reward value is compared as a primitive against 0, unlike the BigDecimal amounts below,
    // which may be null.
    if (orderSummary.getRewardValue() != 0) {
      mPointsEarnedText.setText(
          getString(R.string.points_earned, orderSummary.getRewardValue()));
      mPointsEarnedLayout.setVisibility(View.VISIBLE);
    }

    if (orderSummary.getPaymentMethod() != null) {
      mPaymentMethodText.setText(orderSummary.getPaymentMethod().getDisplayName());
    }

    // compareTo is used because BigDecimal equals also compares scale. For example, 0.00 equals
    // ZERO under compareTo but not under equals, so a discount of 0.00 keeps the row hidden.
    if (orderSummary.getTotalPromoDiscount() != null
        && orderSummary.getTotalPromoDiscount().compareTo(BigDecimal.ZERO) != 0) {
      mPromoLayout.setVisibility(View.VISIBLE);
      mPromoValueText.setText(CardUtil.getFormattedCurrencyString(orderSummary.getTotalPromoDiscount()));
      mPromoText.setText(orderSummary.getPromoDescription());
    }

    if (orderSummary.getTotalPointsSpent() != null
        && orderSummary.getTotalPointsSpent().compareTo(BigDecimal.ZERO) != 0) {
      mPointsLayout.setVisibility(View.VISIBLE);
      // Spent points are shown as a deduction: the formatted amount gets a minus sign in front of
      // it.
      mPointsText.setText(String.format("-%s",
          CardUtil.getFormattedCurrencyString(orderSummary.getTotalPointsSpent())));
    }

    if (orderSummary.getTotalBalanceSpent() != null
        && orderSummary.getTotalBalanceSpent().compareTo(BigDecimal.ZERO) != 0) {
      mBalanceLayout.setVisibility(View.VISIBLE);
      // The wallet balance spent uses the same leading-minus format as points.
      mBalanceText.setText(String.format("-%s",
          CardUtil.getFormattedCurrencyString(orderSummary.getTotalBalanceSpent())));
    }

    // A send always gets the send labels. A self purchase that added balance gets the wallet
    // labels. A self card purchase keeps the layout's own texts.
    if (!mPaymentResultActivity.isBuyForSelf()) {
      mThanksMessage.setText(R.string.toast_send_success);
      mViewCardButton.setText(R.string.track_gift);
      mBuyMoreButton.setText(R.string.send_another_gift);
    } else if (mPurchaseCardDetails.getGyftBalance() != null) {
      mThanksMessage.setText(R.string.gyft_balance_purchase_message);
      mViewCardButton.setText(R.string.view_wallet);
    }
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public String getScreenName() {
    return "payment successful";
  }

  @Override
  public Map<String, Object> getScreenProperties() {
    // The flow property mirrors the buy-for-self choice made in buyMoreClicked: buy for self, send
    // otherwise.
    Map<String, Object> props = new ImmutableMap.Builder<String, Object>()
        .put("flow", mPaymentResultActivity.isBuyForSelf() ? "buy" : "send")
        .build();
    return props;
  }

  @Override
  public String getTitle() {
    return getResources().getString(R.string.payment_successful);
  }
}
