/*
 * Binds each widget field of a sent-gift row holder to its view in the row layout, and clears them
 * again on unbind. The constructor looks up every view by resource id under the given source view
 * and casts it to the field's type. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class SentGiftsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a cleared binding is
   * recognised.
   */
  private SentGiftsListAdapter.ViewHolder target;

  @UiThread
  public SentGiftsListAdapter$ViewHolder_ViewBinding(SentGiftsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent under source or
    // the view is not of the given class, and names the quoted field in the message.
    target.merchantIcon = Utils.findRequiredViewAsType(source, R.id.undelivered_item_merchant_icon, "field 'merchantIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.undelivered_item_name, "field 'name'", TextView.class);
    target.sentDate = Utils.findRequiredViewAsType(source, R.id.undelivered_item_sent_date, "field 'sentDate'", TextView.class);
    target.sentDateLayout = Utils.findRequiredViewAsType(source, R.id.undelivered_item_sent_date_layout, "field 'sentDateLayout'", ViewGroup.class);
    target.recipient = Utils.findRequiredViewAsType(source, R.id.undelivered_item_recipient, "field 'recipient'", TextView.class);
    target.sentLayout = Utils.findRequiredViewAsType(source, R.id.undelivered_item_sent_layout, "field 'sentLayout'", ViewGroup.class);
    target.verifiedLayout = Utils.findRequiredViewAsType(source, R.id.undelivered_item_verified_layout, "field 'verifiedLayout'", ViewGroup.class);
    // verified and voidPurchase are plain View fields, so these lookups use findRequiredView with
    // no cast.
    target.verified = Utils.findRequiredView(source, R.id.undelivered_item_verified, "field 'verified'");
    target.sentTxt = Utils.findRequiredViewAsType(source, R.id.undelivered_item_sent_txt, "field 'sentTxt'", TextView.class);
    target.resend1 = Utils.findRequiredViewAsType(source, R.id.undelivered_item_resendButton1, "field 'resend1'", TextView.class);
    target.voidPurchase = Utils.findRequiredView(source, R.id.undelivered_item_void_purchase, "field 'voidPurchase'");
    target.status = Utils.findRequiredViewAsType(source, R.id.undelivered_item_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentGiftsListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantIcon = null;
    target.name = null;
    target.sentDate = null;
    target.sentDateLayout = null;
    target.recipient = null;
    target.sentLayout = null;
    target.verifiedLayout = null;
    target.verified = null;
    target.sentTxt = null;
    target.resend1 = null;
    target.voidPurchase = null;
    target.status = null;
  }
}
