/*
 * Binds the view fields of a SelectAmountFragment to views in its layout, then clears them again.
 * The constructor runs the parent binding first and then looks up each view by id with Butter
 * Knife's Utils.findRequiredViewAsType, which fails when a view is missing or has another type.
 * unbind nulls each field and then hands off to the parent.
 */
package com.ixlenex.android.activities.card.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.PlainTextTermsView;
import com.ixlenex.android.widget.ShopCardWidgetView;

public class SelectAmountFragment_ViewBinding extends GyftFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment. It is nulled on unbind so that a repeated unbind can be
   * detected.
   */
  private SelectAmountFragment target;

  @UiThread
  public SelectAmountFragment_ViewBinding(SelectAmountFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted string names the field in the error raised if the view is missing or of the wrong
    // type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.merchant_card_image, "field 'mCoverImage'", ImageView.class);
    target.mRedemptionRestriction = Utils.findRequiredViewAsType(source, R.id.redemption_restriction, "field 'mRedemptionRestriction'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mShopCardWidgetView = Utils.findRequiredViewAsType(source, R.id.shop_card_widget, "field 'mShopCardWidgetView'", ShopCardWidgetView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTerms = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'mTerms'", PlainTextTermsView.class);
    target.mGyftBalanceHeading = Utils.findRequiredViewAsType(source, R.id.gyft_balance_heading, "field 'mGyftBalanceHeading'", TextView.class);
    target.mValueRange = Utils.findRequiredViewAsType(source, R.id.value_range, "field 'mValueRange'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAmountFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCoverImage = null;
    target.mRedemptionRestriction = null;
    target.mDescription = null;
    target.mShopCardWidgetView = null;
    target.mScrollView = null;
    target.mTerms = null;
    target.mGyftBalanceHeading = null;
    target.mValueRange = null;

    // The parent's bindings are released only after this class's own fields are nulled.
    super.unbind();
  }
}
