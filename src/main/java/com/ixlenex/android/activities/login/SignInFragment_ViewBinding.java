/*
 * Connects a SignInFragment to its layout. The email, password, forgot-password and sign-in views
 * are assigned to the fragment's fields. The forgot-password, sign-in, Google and Facebook views
 * get click listeners that call the matching fragment methods. Each clickable view is kept in a
 * field so that unbind can remove its listener. Unbind clears the fragment's fields, detaches the
 * listeners and then calls the superclass unbind.
 */
package com.ixlenex.android.activities.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class SignInFragment_ViewBinding extends GyftFragment_ViewBinding {
  private SignInFragment target;

  /**
   * These views are held only so unbind can detach their listeners. The Google and Facebook views
   * have no fragment field at all.
   */
  private View forgotPasswordClickView;
  private View signInClickView;
  private View googleLoginClickView;
  private View facebookLoginClickView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", FormEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", FormEditText.class);
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field and method that needed it.
    View viewForForgot_password = Utils.findRequiredView(source, R.id.forgot_password, "field 'mForgotPasswordButton' and method 'forgotPassword'");
    target.mForgotPasswordButton = Utils.castView(viewForForgot_password, R.id.forgot_password, "field 'mForgotPasswordButton'", Button.class);
    forgotPasswordClickView = viewForForgot_password;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a fast double tap does not call the method twice.
    viewForForgot_password.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPassword();
      }
    });
    View viewForSign_in_button = Utils.findRequiredView(source, R.id.sign_in_button, "field 'mSignInButton' and method 'signInClicked'");
    target.mSignInButton = Utils.castView(viewForSign_in_button, R.id.sign_in_button, "field 'mSignInButton'", Button.class);
    signInClickView = viewForSign_in_button;
    viewForSign_in_button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signInClicked();
      }
    });
    View viewForGoogle_login_button = Utils.findRequiredView(source, R.id.google_login_button, "method 'authWithGoogleClicked'");
    googleLoginClickView = viewForGoogle_login_button;
    viewForGoogle_login_button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authWithGoogleClicked();
      }
    });
    View viewForFacebook_login_button = Utils.findRequiredView(source, R.id.facebook_login_button, "method 'authWithFacebookClicked'");
    facebookLoginClickView = viewForFacebook_login_button;
    viewForFacebook_login_button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.authWithFacebookClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mPassword = null;
    target.mForgotPasswordButton = null;
    target.mSignInButton = null;

    // Removing the listeners stops these views from calling into a fragment that has been
    // released.
    forgotPasswordClickView.setOnClickListener(null);
    forgotPasswordClickView = null;
    signInClickView.setOnClickListener(null);
    signInClickView = null;
    googleLoginClickView.setOnClickListener(null);
    googleLoginClickView = null;
    facebookLoginClickView.setOnClickListener(null);
    facebookLoginClickView = null;

    super.unbind();
  }
}
