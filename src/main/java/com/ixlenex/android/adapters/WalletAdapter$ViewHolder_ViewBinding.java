/*
 * Binds a WalletAdapter.ViewHolder by looking up each id in the source view and storing the result
 * in the matching holder field, and clears those fields again on unbind. Every lookup uses
 * Butterknife's optional form, so an id missing from the inflated layout leaves its field null
 * instead of failing. This lets one holder class serve the card, gift, header and tutorial
 * layouts. The binding holds its target from construction until unbind, which may run only once.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class WalletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletAdapter.ViewHolder target;

  @UiThread
  public WalletAdapter$ViewHolder_ViewBinding(WalletAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a description of the field, which Butterknife puts in the error it raises
    // if a found view has the wrong type.
    target.icon = Utils.findOptionalViewAsType(source,
        R.id.icon, "field 'icon'", ImageView.class);
    target.merchantName = Utils.findOptionalViewAsType(source,
        R.id.merchant_name, "field 'merchantName'", TextView.class);
    target.balance = Utils.findOptionalViewAsType(source,
        R.id.balance, "field 'balance'", TextView.class);
    target.cardView = Utils.findOptionalViewAsType(source,
        R.id.card_view, "field 'cardView'", CardView.class);
    target.count = Utils.findOptionalViewAsType(source,
        R.id.count, "field 'count'", TextView.class);
    target.from = Utils.findOptionalViewAsType(source,
        R.id.from, "field 'from'", TextView.class);
    target.video = Utils.findOptionalViewAsType(source,
        R.id.video_message, "field 'video'", ImageView.class);
    target.close = Utils.findOptionalViewAsType(source,
        R.id.close, "field 'close'", ImageButton.class);
    target.infoTitle = Utils.findOptionalViewAsType(source,
        R.id.title, "field 'infoTitle'", TextView.class);
    target.infoSubtitle = Utils.findOptionalViewAsType(source,
        R.id.subtitle, "field 'infoSubtitle'", TextView.class);
    target.infoClose = Utils.findOptionalViewAsType(source,
        R.id.btn_ok, "field 'infoClose'", Button.class);
    target.expiryDate = Utils.findOptionalViewAsType(source,
        R.id.expiry_date, "field 'expiryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the holder even while the fields
    // are being reset.
    this.target = null;

    target.icon = null;
    target.merchantName = null;
    target.balance = null;
    target.cardView = null;
    target.count = null;
    target.from = null;
    target.video = null;
    target.close = null;
    target.infoTitle = null;
    target.infoSubtitle = null;
    target.infoClose = null;
    target.expiryDate = null;
  }
}
