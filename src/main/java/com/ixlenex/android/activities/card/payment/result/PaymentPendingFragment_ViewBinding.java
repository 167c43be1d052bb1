/*
 * Binds the two buttons and three text views of PaymentPendingFragment on top of the views that
 * the GyftFragment_ViewBinding parent binds. The parent constructor runs first and the parent
 * unbind runs last. As a result, this class's fields are set after the shared ones and cleared
 * before them.
 */
package com.ixlenex.android.activities.card.payment.result;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class PaymentPendingFragment_ViewBinding extends GyftFragment_ViewBinding {
  private PaymentPendingFragment target;

  @UiThread
  public PaymentPendingFragment_ViewBinding(PaymentPendingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'mContinueButton'", Button.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", Button.class);
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'mWarningText'", TextView.class);
    target.mContinueText = Utils.findRequiredViewAsType(source, R.id.continue_text, "field 'mContinueText'", TextView.class);
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'mCancelText'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentPendingFragment target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueButton = null;
    target.mCancelButton = null;
    target.mWarningText = null;
    target.mContinueText = null;
    target.mCancelText = null;

    // The parent's bindings are released only after this subclass has cleared its own.
    super.unbind();
  }
}
