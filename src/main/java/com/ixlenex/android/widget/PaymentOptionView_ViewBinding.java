/*
 * Looks up six child views of a PaymentOptionView by id and stores them in the view's fields, then
 * sets those fields back to null on unbind. The one-argument constructor uses the view itself as
 * the root to search.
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

public class PaymentOptionView_ViewBinding implements Unbinder {
  private PaymentOptionView target;

  @UiThread
  public PaymentOptionView_ViewBinding(PaymentOptionView target) {
    // Passes the target as the search root, so the ids must belong to views inside the
    // PaymentOptionView's own hierarchy.
    this(target, target);
  }

  @UiThread
  public PaymentOptionView_ViewBinding(PaymentOptionView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name only feeds that error message.
    target.mDisabledText = Utils.findRequiredViewAsType(source, R.id.disabled_text, "field 'mDisabledText'", TextView.class);
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'mIconImageView'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mPointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'mPointsText'", TextView.class);
    // mDisabledView and mDivider are kept as plain View, so no type check is done on them.
    target.mDisabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'mDisabledView'");
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mDisabledText = null;
    target.mIconImageView = null;
    target.mNameText = null;
    target.mPointsText = null;
    target.mDisabledView = null;
    target.mDivider = null;
  }
}
