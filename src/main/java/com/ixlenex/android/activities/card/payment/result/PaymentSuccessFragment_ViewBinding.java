/*
 * Binds the payment-success layout's views into a PaymentSuccessFragment's fields and sends taps
 * on its two buttons to the fragment's handlers. The constructor lets the parent binding run
 * first, then looks up every view by id in the source view. It keeps its own references to the two
 * button views so that unbind can detach their listeners. unbind undoes all of this in reverse and
 * may run only once per binding.
 */
package com.ixlenex.android.activities.card.payment.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.MerchantHeaderView;

public class PaymentSuccessFragment_ViewBinding extends GyftFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private PaymentSuccessFragment target;

  /**
   * Held separately because unbind nulls the fragment's button fields before it removes the
   * listeners.
   */
  private View buyMoreButtonView;

  private View viewCardButtonView;

  @UiThread
  public PaymentSuccessFragment_ViewBinding(PaymentSuccessFragment target, View source) {
    // The parent binds its own fields first, so this constructor only adds the fields of this
    // fragment.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails as soon as the id is missing or the view has the wrong type, so a
    // layout change breaks binding at once rather than leaving a null field.
    target.mMerchantHeaderView = Utils.findRequiredViewAsType(source, R.id.merchant_header_view, "field 'mMerchantHeaderView'", MerchantHeaderView.class);
    target.mThanksMessage = Utils.findRequiredViewAsType(source, R.id.thanks_message, "field 'mThanksMessage'", TextView.class);
    target.mOrderNumberText = Utils.findRequiredViewAsType(source, R.id.order_number_text, "field 'mOrderNumberText'", TextView.class);
    target.mPointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'mPointsText'", TextView.class);
    target.mBalanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'mBalanceText'", TextView.class);
    target.mPointsEarnedText = Utils.findRequiredViewAsType(source, R.id.points_earned_text, "field 'mPointsEarnedText'", TextView.class);
    target.mPointsEarnedLayout = Utils.findRequiredViewAsType(source, R.id.points_earned_layout, "field 'mPointsEarnedLayout'", ViewGroup.class);
    target.mPromoText = Utils.findRequiredViewAsType(source, R.id.promo_text, "field 'mPromoText'", TextView.class);
    target.mPromoValueText = Utils.findRequiredViewAsType(source, R.id.promo_value_text, "field 'mPromoValueText'", TextView.class);
    target.mPaymentMethodText = Utils.findRequiredViewAsType(source, R.id.payment_method_text, "field 'mPaymentMethodText'", TextView.class);
    target.mPaymentTotalText = Utils.findRequiredViewAsType(source, R.id.payment_total_text, "field 'mPaymentTotalText'", TextView.class);
    // One lookup serves both the field and the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.buy_more_button, "field 'mBuyMoreButton' and method 'buyMoreClicked'");
    target.mBuyMoreButton = Utils.castView(view, R.id.buy_more_button, "field 'mBuyMoreButton'", TextView.class);

    buyMoreButtonView = view;
    // The debouncing listener drops repeated taps that arrive close together, so a fast double tap
    // does not run buyMoreClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyMoreClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.view_card_button, "field 'mViewCardButton' and method 'viewCardClicked'");
    target.mViewCardButton = Utils.castView(view, R.id.view_card_button, "field 'mViewCardButton'", TextView.class);

    viewCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewCardClicked();
      }
    });

    target.mPromoLayout = Utils.findRequiredViewAsType(source, R.id.promo_layout, "field 'mPromoLayout'", ViewGroup.class);
    target.mPointsLayout = Utils.findRequiredViewAsType(source, R.id.points_layout, "field 'mPointsLayout'", ViewGroup.class);
    target.mBalanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'mBalanceLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PaymentSuccessFragment target = this.target;
    // A second unbind call throws here instead of failing later on the nulled button references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.mMerchantHeaderView = null;
    target.mThanksMessage = null;
    target.mOrderNumberText = null;
    target.mPointsText = null;
    target.mBalanceText = null;
    target.mPointsEarnedText = null;
    target.mPointsEarnedLayout = null;
    target.mPromoText = null;
    target.mPromoValueText = null;
    target.mPaymentMethodText = null;
    target.mPaymentTotalText = null;
    target.mBuyMoreButton = null;
    target.mViewCardButton = null;
    target.mPromoLayout = null;
    target.mPointsLayout = null;
    target.mBalanceLayout = null;

    // The anonymous listeners hold the fragment, so detaching them stops the button views from
    // keeping it reachable.
    buyMoreButtonView.setOnClickListener(null);
    buyMoreButtonView = null;
    viewCardButtonView.setOnClickListener(null);
    viewCardButtonView = null;

    // The parent is unbound last, mirroring the constructor's order.
    super.unbind();
  }
}
