/*
 * Shows the outcome after the pending screen: either the order was cancelled or it is still being
 * processed, chosen by one boolean argument. getFragment stores the flag in the arguments, and
 * onCreate reads it into mOrderCancelled. onViewCreated and getTitle both branch on that field, so
 * it has to be read before the view is built. Both buttons restart MainActivity over a cleared
 * activity stack. The buy-more button also sends a deep-link bundle that names a buy or send
 * action.
 */
package com.ixlenex.android.activities.card.payment.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.PaymentResultFragment;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.util.Constants.DeepLinks.Action;
import com.ixlenex.android.util.SpannableUtil;

public class PaymentPendingResultFragment extends PaymentResultFragment {
  /**
   * This argument key is shared by getFragment and onCreate. A missing entry reads as false, which
   * gives the still-processing variant.
   */
  public static final String EXTRA_ORDER_CANCELLED = "extra_order_cancelled";

  @BindView(R.id.buy_more_button) Button mBuyMoreButton;
  @BindView(R.id.warning_text) TextView mWarningText;
  @BindView(R.id.continue_text) TextView mContinueText;

  private boolean mOrderCancelled = false;

  @OnClick(R.id.buy_more_button) public void buyMoreClicked() {
    // A purchase with no card counts as a sent gift, so the deep link opens the send flow;
    // otherwise it opens the buy flow. onViewCreated relabels the button the same way.
    final Action action =
        mPurchaseCardDetails.getCard() == null ? Action.SEND : Action.BUY;
    final Bundle deepLink = new Bundle();
    deepLink.putString("action", action.getName());
    final Intent intent = new Intent(getGyftActivity(), MainActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the activities
    // above it, instead of stacking a new copy on the payment screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("extra_deep_link_bundle", deepLink);
    getGyftActivity().startActivity(intent);
  }

  public static GyftFragment getFragment(boolean orderCancelled) {
    PaymentPendingResultFragment fragment = new PaymentPendingResultFragment();
    final Bundle arguments = new Bundle();
    arguments.putBoolean(EXTRA_ORDER_CANCELLED, orderCancelled);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments is dereferenced without a check, which holds when the fragment was created
    // through getFragment.
    mOrderCancelled = getArguments().getBoolean(EXTRA_ORDER_CANCELLED, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mOrderCancelled) {
      mWarningText.setTextColor(getResources().getColor(R.color.red));
      mWarningText.setBackgroundResource(R.drawable.message_box_red);
      mWarningText.setText(R.string.order_cancelled_heading);
      // The message template takes the here and support-email strings as its two format arguments.
      final String message = getString(R.string.order_cancelled_description, getString(R.string.here),
          getString(R.string.supportEmail));
      mContinueText.setText(SpannableUtil.getSpannable(getGyftActivity(), message));
      // LinkMovementMethod lets clickable spans in the text respond to taps; without it they are
      // drawn but inert.
      mContinueText.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      mWarningText.setText(R.string.order_being_processed_heading);
      mContinueText.setText(R.string.order_being_processed_description);
      // Without a card the button reads as sending another gift, which matches buyMoreClicked
      // choosing SEND in the same case.
      if (mPurchaseCardDetails.getCard() == null) {
        mBuyMoreButton.setText(R.string.send_another_gift);
      }
    }
  }

  /**
   * This opens MainActivity without a deep-link bundle, unlike buyMoreClicked.
   */
  @OnClick(R.id.continue_button) public void viewCardClicked() {
    final Intent intent = new Intent(getGyftActivity(), MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    getGyftActivity().startActivity(intent);
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public String getTitle() {
    return getResources().getString(
        mOrderCancelled ? R.string.order_cancelled : R.string.order_being_processed);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_payment_pending_result, container, false);
  }
}
