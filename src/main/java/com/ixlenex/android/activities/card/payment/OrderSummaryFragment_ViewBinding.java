/*
 * Copies views from the order summary layout into fields of an OrderSummaryFragment and later
 * clears them again. The constructor first lets the parent binding bind its own views, then looks
 * up each required view by id in the source view and assigns it to the matching fragment field.
 * unbind reverses this: it nulls the same fields and then releases the parent binding.
 * Construction must come before unbind, and unbind works only once; a second call throws.
 */
package com.ixlenex.android.activities.card.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.MerchantHeaderView;
import com.ixlenex.android.widget.PlainTextTermsView;

public class OrderSummaryFragment_ViewBinding extends GyftFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private OrderSummaryFragment target;

  @UiThread
  public OrderSummaryFragment_ViewBinding(OrderSummaryFragment target, View source) {
    // The parent binding runs first, so views it owns are bound before the ones specific to the
    // order summary.
    super(target, source);

    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from the source view or the
    // view is not of the given class, and the quoted field name is used in that error message.
    target.mMerchantHeaderView = Utils.findRequiredViewAsType(source, R.id.merchant_header_view, "field 'mMerchantHeaderView'", MerchantHeaderView.class);
    target.mSendCardLayout = Utils.findRequiredViewAsType(source, R.id.send_card_layout, "field 'mSendCardLayout'", ViewGroup.class);
    target.mEmailDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.email_delivery_layout, "field 'mEmailDeliveryLayout'", ViewGroup.class);
    target.mMobileDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.mobile_delivery_layout, "field 'mMobileDeliveryLayout'", ViewGroup.class);
    target.mToTextView = Utils.findRequiredViewAsType(source, R.id.to_text, "field 'mToTextView'", TextView.class);
    target.mEmailAddressTextView = Utils.findRequiredViewAsType(source, R.id.email_address_text, "field 'mEmailAddressTextView'", TextView.class);
    target.mMobileNumberTextView = Utils.findRequiredViewAsType(source, R.id.mobile_number_text, "field 'mMobileNumberTextView'", TextView.class);
    target.mDeliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'mDeliveryDate'", TextView.class);
    target.mBalanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'mBalanceLayout'", ViewGroup.class);
    target.mBalanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'mBalanceCheckbox'", CheckBox.class);
    target.mBalanceOwned = Utils.findRequiredViewAsType(source, R.id.balance_owned, "field 'mBalanceOwned'", TextView.class);
    target.mBalanceDiscount = Utils.findRequiredViewAsType(source, R.id.balance_discount, "field 'mBalanceDiscount'", TextView.class);
    target.mBalanceDiscountValue = Utils.findRequiredViewAsType(source, R.id.balance_discount_value, "field 'mBalanceDiscountValue'", TextView.class);
    target.mPointsLayout = Utils.findRequiredViewAsType(source, R.id.points_layout, "field 'mPointsLayout'", ViewGroup.class);
    target.mPointsCheckbox = Utils.findRequiredViewAsType(source, R.id.points_checkbox, "field 'mPointsCheckbox'", CheckBox.class);
    target.mPointsOwned = Utils.findRequiredViewAsType(source, R.id.points_owned, "field 'mPointsOwned'", TextView.class);
    target.mPointsDiscount = Utils.findRequiredViewAsType(source, R.id.points_discount, "field 'mPointsDiscount'", TextView.class);
    target.mPointsDiscountValue = Utils.findRequiredViewAsType(source, R.id.points_discount_value, "field 'mPointsDiscountValue'", TextView.class);
    target.mPromoUnappliedLayout = Utils.findRequiredViewAsType(source, R.id.promo_unapplied_layout, "field 'mPromoUnappliedLayout'", ViewGroup.class);
    target.mPromoCodeField = Utils.findRequiredViewAsType(source, R.id.promo_code_field, "field 'mPromoCodeField'", EditText.class);
    target.mPromoButton = Utils.findRequiredViewAsType(source, R.id.promo_button, "field 'mPromoButton'", Button.class);
    target.mPromoAppliedLayout = Utils.findRequiredViewAsType(source, R.id.promo_applied_layout, "field 'mPromoAppliedLayout'", ViewGroup.class);
    target.mPromoCode = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'mPromoCode'", TextView.class);
    target.mPromoDiscount = Utils.findRequiredViewAsType(source, R.id.promo_discount, "field 'mPromoDiscount'", TextView.class);
    target.mPromoDollarDiscount = Utils.findRequiredViewAsType(source, R.id.promo_dollar_discount, "field 'mPromoDollarDiscount'", TextView.class);
    target.mCancelPromoButton = Utils.findRequiredViewAsType(source, R.id.cancel_promo_button, "field 'mCancelPromoButton'", ImageButton.class);
    target.mTotalAmountDue = Utils.findRequiredViewAsType(source, R.id.total_amount_due, "field 'mTotalAmountDue'", TextView.class);
    // Two separate containers for payment options are bound, one for the main options and one for
    // the last-used options.
    target.mPaymentMethodList = Utils.findRequiredViewAsType(source, R.id.payment_options_list, "field 'mPaymentMethodList'", ViewGroup.class);
    target.mLastPaymentMethodList = Utils.findRequiredViewAsType(source, R.id.last_payment_options_list, "field 'mLastPaymentMethodList'", ViewGroup.class);
    target.mPaymentMethodsLayout = Utils.findRequiredViewAsType(source, R.id.payment_methods_layout, "field 'mPaymentMethodsLayout'", ViewGroup.class);
    target.mPlainTextTermsView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'mPlainTextTermsView'", PlainTextTermsView.class);
    target.mCheckoutButton = Utils.findRequiredViewAsType(source, R.id.checkout_button, "field 'mCheckoutButton'", Button.class);
    target.mExpandPaymentOptions = Utils.findRequiredViewAsType(source, R.id.expand_payment_options, "field 'mExpandPaymentOptions'", Button.class);
    // The divider is bound as a plain View, so no type check is applied to it.
    target.mButtonDivider = Utils.findRequiredView(source, R.id.button_divider, "field 'mButtonDivider'");
  }

  @Override
  public void unbind() {
    OrderSummaryFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the parent unbind again with no
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the guard above.
    this.target = null;

    target.mMerchantHeaderView = null;
    target.mSendCardLayout = null;
    target.mEmailDeliveryLayout = null;
    target.mMobileDeliveryLayout = null;
    target.mToTextView = null;
    target.mEmailAddressTextView = null;
    target.mMobileNumberTextView = null;
    target.mDeliveryDate = null;
    target.mBalanceLayout = null;
    target.mBalanceCheckbox = null;
    target.mBalanceOwned = null;
    target.mBalanceDiscount = null;
    target.mBalanceDiscountValue = null;
    target.mPointsLayout = null;
    target.mPointsCheckbox = null;
    target.mPointsOwned = null;
    target.mPointsDiscount = null;
    target.mPointsDiscountValue = null;
    target.mPromoUnappliedLayout = null;
    target.mPromoCodeField = null;
    target.mPromoButton = null;
    target.mPromoAppliedLayout = null;
    target.mPromoCode = null;
    target.mPromoDiscount = null;
    target.mPromoDollarDiscount = null;
    target.mCancelPromoButton = null;
    target.mTotalAmountDue = null;
    target.mPaymentMethodList = null;
    target.mLastPaymentMethodList = null;
    target.mPaymentMethodsLayout = null;
    target.mPlainTextTermsView = null;
    target.mCheckoutButton = null;
    target.mExpandPaymentOptions = null;
    target.mButtonDivider = null;

    // The parent is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
