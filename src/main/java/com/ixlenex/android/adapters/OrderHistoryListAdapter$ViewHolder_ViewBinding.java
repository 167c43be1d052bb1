/*
 * Connects an OrderHistoryListAdapter view holder's icon, name, date and details fields to views
 * looked up by id in the order row view, and sets them back to null in unbind. Every lookup is
 * required, so the row layout must contain all four ids.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class OrderHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryListAdapter.ViewHolder target;

  @UiThread
  public OrderHistoryListAdapter$ViewHolder_ViewBinding(OrderHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.merchantIcon = Utils.findRequiredViewAsType(source, R.id.merchant_icon, "field 'merchantIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryListAdapter.ViewHolder target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantIcon = null;
    target.name = null;
    target.date = null;
    target.details = null;
  }
}
