/*
 * Copies the four child views of a MerchantHeaderView into its fields by id, and sets those fields
 * back to null on unbind. The one-argument constructor searches the view itself. Each lookup is
 * required and typed, so a missing id or a view of another type throws during binding instead of
 * leaving a null field.
 */
package com.ixlenex.android.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class MerchantHeaderView_ViewBinding implements Unbinder {
  private MerchantHeaderView target;

  @UiThread
  public MerchantHeaderView_ViewBinding(MerchantHeaderView target) {
    this(target, target);
  }

  @UiThread
  public MerchantHeaderView_ViewBinding(MerchantHeaderView target, View source) {
    this.target = target;

    target.mMerchantIcon = Utils.findRequiredViewAsType(source, R.id.order_details_merchant_image, "field 'mMerchantIcon'", ImageView.class);
    target.mRedeemOptions = Utils.findRequiredViewAsType(source, R.id.redeem_options, "field 'mRedeemOptions'", TextView.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'mMerchantName'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHeaderView target = this.target;
    // The target reference is cleared before the fields, so unbind can succeed only once; a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMerchantIcon = null;
    target.mRedeemOptions = null;
    target.mMerchantName = null;
    target.mValue = null;
  }
}
