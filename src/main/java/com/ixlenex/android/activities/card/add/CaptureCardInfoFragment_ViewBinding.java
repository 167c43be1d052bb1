/*
 * Binds the view fields of a CaptureCardInfoFragment to views in its layout, then clears them
 * again. The constructor runs the parent binding first and then looks up each view by id with
 * Butter Knife's Utils.findRequiredViewAsType, which fails if a view is missing or has another
 * type. unbind reverses this: it nulls each field and then hands off to the parent. A binding can
 * be unbound only once.
 */
package com.ixlenex.android.activities.card.add;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.AdvancedFormEditText;
import com.ixlenex.android.widget.MerchantHeaderView;

public class CaptureCardInfoFragment_ViewBinding extends GyftFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment. It is set to null on unbind, and that null is how a
   * second unbind is detected.
   */
  private CaptureCardInfoFragment target;

  @UiThread
  public CaptureCardInfoFragment_ViewBinding(CaptureCardInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted string names the field in the error raised when the view is absent or is not a
    // TextView.
    target.mKeepPlasticCardMsg = Utils.findRequiredViewAsType(source, R.id.keep_plastic_card_message, "field 'mKeepPlasticCardMsg'", TextView.class);
    target.mRequiredFieldsWrapper = Utils.findRequiredViewAsType(source, R.id.required_fields_wrapper, "field 'mRequiredFieldsWrapper'", ViewGroup.class);
    target.mBarcode = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mBarcode'", AdvancedFormEditText.class);
    target.mPin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'mPin'", AdvancedFormEditText.class);
    target.mOptional = Utils.findRequiredViewAsType(source, R.id.optional_fields_wrapper, "field 'mOptional'", ViewGroup.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'mExpiryDate'", AdvancedFormEditText.class);
    target.mCardValue = Utils.findRequiredViewAsType(source, R.id.card_value, "field 'mCardValue'", AdvancedFormEditText.class);
    target.mCardValueReadOnly = Utils.findRequiredViewAsType(source, R.id.card_value_read_only, "field 'mCardValueReadOnly'", TextView.class);
    target.mAddToWallet = Utils.findRequiredViewAsType(source, R.id.add_to_wallet, "field 'mAddToWallet'", Button.class);
    target.mRequiredForBalanceChecking = Utils.findRequiredViewAsType(source, R.id.required_for_balance_checking, "field 'mRequiredForBalanceChecking'", ViewGroup.class);
    target.mMerchantHeaderView = Utils.findRequiredViewAsType(source, R.id.merchant_header_view, "field 'mMerchantHeaderView'", MerchantHeaderView.class);
  }

  @Override
  public void unbind() {
    CaptureCardInfoFragment target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeepPlasticCardMsg = null;
    target.mRequiredFieldsWrapper = null;
    target.mBarcode = null;
    target.mPin = null;
    target.mOptional = null;
    target.mExpiryDate = null;
    target.mCardValue = null;
    target.mCardValueReadOnly = null;
    target.mAddToWallet = null;
    target.mRequiredForBalanceChecking = null;
    target.mMerchantHeaderView = null;

    // The parent's bindings are released last, after this class's own fields have been nulled.
    super.unbind();
  }
}
