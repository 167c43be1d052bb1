/*
 * Shows the pending-payment screen for an order that was not approved at once, and lets the user
 * either keep waiting or cancel the order. onViewCreated wires both buttons to onClick, which
 * routes by view id. Continue swaps straight to PaymentPendingResultFragment with false. Cancel
 * hands an indeterminate progress dialog to mGyftApiManager, asks it to cancel the order by the
 * mPurchaseCardDetails id, and swaps to the result fragment with true only when that succeeds. A
 * failed cancel leaves this screen in place and shows a long toast with the error.
 */
package com.ixlenex.android.activities.card.payment.result;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.card.payment.generic.PaymentResultFragment;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

public class PaymentPendingFragment extends PaymentResultFragment implements View.OnClickListener {
  @BindView(R.id.continue_button) Button mContinueButton;
  @BindView(R.id.cancel_button) Button mCancelButton;
  @BindView(R.id.warning_text) TextView mWarningText;
  @BindView(R.id.continue_text) TextView mContinueText;
  @BindView(R.id.cancel_text) TextView mCancelText;

  private void cancelClicked() {
    // progress(true, 0) makes the dialog indeterminate, since the cancel request reports no
    // measurable progress. The dialog goes to cancelOrder rather than being shown here.
    final MaterialDialog dialog = MaterialDialogHelper.applyOptions(
        new MaterialDialog.Builder(getActivity()).title(R.string.cancellingOrder), Theme.LIGHT,
        R.string.please_wait, false).progress(true, 0).build();
    // The callback is tied to the hosting GyftActivity. On error, the server's message is
    // formatted into cardCancelFailed so the user sees why the cancel did not go through.
    mGyftApiManager.cancelOrder(dialog, mPurchaseCardDetails.getId(),
        new GyftAjaxCallback<NoDetailsResponse>(getGyftActivity()) {
          @Override
          public void onError(NoDetailsResponse response, String error) {
            GyftToast.makeText(PaymentPendingFragment.this.getGyftActivity(),
                PaymentPendingFragment.this.getGyftActivity().getString(R.string.cardCancelFailed, error),
                Toast.LENGTH_LONG)
                .show();
          }

          @Override
          public void onSuccess(NoDetailsResponse response) {
            // Passing true makes the result screen show its cancelled variant: red warning,
            // cancelled heading and title.
            FragmentUtil.replaceContentFragment(
                PaymentPendingFragment.this.getGyftActivity().getSupportFragmentManager(),
                PaymentPendingResultFragment.getFragment(true));
          }
        });
  }

  @Override
  public void onClick(View v) {
    // Clicks from any view other than the two buttons fall through and do nothing.
    switch (v.getId()) {
      case R.id.continue_button:
        continueClicked();
        break;
      case R.id.cancel_button:
        cancelClicked();
        break;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mCancelButton.setOnClickListener(this);
    mContinueButton.setOnClickListener(this);

    // Html.fromHtml renders the bold and coloured markup. Setting the raw string would show the
    // tags as literal text.
    mWarningText.setText(Html.fromHtml(
        "<b><font color=\"#FF9746\">Please note:</font></b> It looks like your order could not be "
            + "instantly processed. If you continue, your order will be processed within "
            + "<b>24 hours.</b>"));
    mContinueText.setText(Html.fromHtml("This may take up to <b>24 hours.</b>"));
    mCancelText.setText(Html.fromHtml("If you cancel, you will not be charged."));
  }

  private void continueClicked() {
    // Passing false selects the still-processing variant of the result screen, with no server
    // call.
    FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(),
        PaymentPendingResultFragment.getFragment(false));
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public String getTitle() {
    return getResources().getString(R.string.payment_pending);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_payment_pending, container, false);
  }
}
