/*
 * Binds five views of a GoogleWalletActivity to its fields and clears them again. The one-argument
 * constructor searches under the activity window's decor view, while the two-argument one accepts
 * any root view. Each lookup goes through Utils.findRequiredViewAsType, which fails when an id is
 * missing or the view has a different type. A binding can be unbound only once.
 */
package com.ixlenex.android.activities.card.payment.gwallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class GoogleWalletActivity_ViewBinding implements Unbinder {
  private GoogleWalletActivity target;

  @UiThread
  public GoogleWalletActivity_ViewBinding(GoogleWalletActivity target) {
    // The whole window is the search root, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleWalletActivity_ViewBinding(GoogleWalletActivity target, View view) {
    this.target = target;

    target.mDiscountLayout = Utils.findRequiredViewAsType(view, R.id.discount_layout, "field 'mDiscountLayout'", ViewGroup.class);
    target.discount = Utils.findRequiredViewAsType(view, R.id.discount, "field 'discount'", TextView.class);
    target.cardValue = Utils.findRequiredViewAsType(view, R.id.card_value, "field 'cardValue'", TextView.class);
    target.total = Utils.findRequiredViewAsType(view, R.id.total, "field 'total'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleWalletActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscountLayout = null;
    target.discount = null;
    target.cardValue = null;
    target.total = null;
    target.mToolbar = null;
  }
}
