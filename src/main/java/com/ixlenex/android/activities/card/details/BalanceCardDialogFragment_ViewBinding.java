/*
 * Binds BalanceCardDialogFragment's four view fields from its inflated layout and clears them
 * again. The constructor looks each id up with findRequiredViewAsType, which throws when a view is
 * missing or of the wrong type. unbind() nulls the fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.ixlenex.android.activities.card.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class BalanceCardDialogFragment_ViewBinding implements Unbinder {
  private BalanceCardDialogFragment target;

  @UiThread
  public BalanceCardDialogFragment_ViewBinding(BalanceCardDialogFragment target, View source) {
    this.target = target;

    target.mCurrentBalance = Utils.findRequiredViewAsType(source, R.id.current_balance, "field 'mCurrentBalance'", TextView.class);
    target.mMessageBody = Utils.findRequiredViewAsType(source, R.id.message_body, "field 'mMessageBody'", TextView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", ViewGroup.class);
    target.mShopButton = Utils.findRequiredViewAsType(source, R.id.shop_now, "field 'mShopButton'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BalanceCardDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentBalance = null;
    target.mMessageBody = null;
    target.mVideoLayout = null;
    target.mShopButton = null;
  }
}
