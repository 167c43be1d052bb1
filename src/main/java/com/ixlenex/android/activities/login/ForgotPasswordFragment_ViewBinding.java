/*
 * Assigns a ForgotPasswordFragment's email field and reset button from views in the given root,
 * and unbind nulls them again.
 */
package com.ixlenex.android.activities.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class ForgotPasswordFragment_ViewBinding extends GyftFragment_ViewBinding {
  private ForgotPasswordFragment target;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", FormEditText.class);
    target.mResetPasswordButton = Utils.findRequiredViewAsType(source, R.id.reset_password_button, "field 'mResetPasswordButton'", Button.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind throws, because target was cleared by the first. The superclass unbind runs
    // last, after this class's own fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mResetPasswordButton = null;

    super.unbind();
  }
}
