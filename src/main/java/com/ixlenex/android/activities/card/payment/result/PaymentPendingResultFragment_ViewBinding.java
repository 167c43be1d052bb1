/*
 * Binds PaymentPendingResultFragment's buy-more button and two text views. It attaches debounced
 * click listeners that call buyMoreClicked and viewCardClicked. Both clickable views are kept in
 * fields so unbind can remove their listeners. The continue button gets a listener but no field on
 * the fragment. Parent bindings are set up first and released last.
 */
package com.ixlenex.android.activities.card.payment.result;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class PaymentPendingResultFragment_ViewBinding extends GyftFragment_ViewBinding {
  private PaymentPendingResultFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment's own mBuyMoreButton field is nulled
   * separately.
   */
  private View buyMoreButtonView;

  /**
   * The only reference to the continue button, because the fragment binds a method to it but no
   * field.
   */
  private View continueButtonView;

  @UiThread
  public PaymentPendingResultFragment_ViewBinding(final PaymentPendingResultFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buy_more_button, "field 'mBuyMoreButton' and method 'buyMoreClicked'");
    target.mBuyMoreButton = Utils.castView(view, R.id.buy_more_button, "field 'mBuyMoreButton'", Button.class);
    buyMoreButtonView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyMoreClicked();
      }
    });
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'mWarningText'", TextView.class);
    target.mContinueText = Utils.findRequiredViewAsType(source, R.id.continue_text, "field 'mContinueText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'viewCardClicked'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewCardClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentPendingResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyMoreButton = null;
    target.mWarningText = null;
    target.mContinueText = null;

    // Clearing the listeners drops the anonymous classes, which capture the fragment, so they
    // cannot keep it reachable after unbinding.
    buyMoreButtonView.setOnClickListener(null);
    buyMoreButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    super.unbind();
  }
}
