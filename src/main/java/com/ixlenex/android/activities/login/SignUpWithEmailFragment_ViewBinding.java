/*
 * Binds the four FormEditText inputs and the sign-up button of SignUpWithEmailFragment by id, and
 * unbind nulls them again before the parent binding clears its own. No click listener is set here;
 * the fragment registers itself on the button in onViewCreated.
 */
package com.ixlenex.android.activities.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class SignUpWithEmailFragment_ViewBinding extends GyftFragment_ViewBinding {
  private SignUpWithEmailFragment target;

  @UiThread
  public SignUpWithEmailFragment_ViewBinding(SignUpWithEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails on the first bind.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", FormEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", FormEditText.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", FormEditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", FormEditText.class);
    target.mSignUpButton = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'mSignUpButton'", Button.class);
  }

  @Override
  public void unbind() {
    SignUpWithEmailFragment target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mPassword = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mSignUpButton = null;

    super.unbind();
  }
}
