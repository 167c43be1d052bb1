/*
 * Connects a MerchantAdapter view holder's fields to views looked up by id in its item view, and
 * sets them back to null in unbind. The icon is required, while the name and the info title,
 * subtitle and close button are optional, so one holder class can serve both the tutorial header
 * layout and the merchant row layout.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class MerchantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MerchantAdapter.ViewHolder target;

  @UiThread
  public MerchantAdapter$ViewHolder_ViewBinding(MerchantAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.infoTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'infoTitle'", TextView.class);
    target.infoSubtitle = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'infoSubtitle'", TextView.class);
    target.infoClose = Utils.findOptionalViewAsType(source, R.id.btn_ok, "field 'infoClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAdapter.ViewHolder target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.icon = null;
    target.infoTitle = null;
    target.infoSubtitle = null;
    target.infoClose = null;
  }
}
