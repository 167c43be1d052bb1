/*
 * Wires the sign-up screen's views into a SignUpFragment. The constructor looks up four buttons
 * and a disclaimer text in the source view and stores them in the fragment's fields. Each button's
 * clicks go to a fragment method through a debouncing listener. The four clickable views are also
 * kept here so that unbind can detach their listeners later. unbind may run at most once after
 * construction: it clears the fragment fields and the listeners, then hands off to the parent
 * binding.
 */
package com.ixlenex.android.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

public class SignUpFragment_ViewBinding extends GyftFragment_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private SignUpFragment target;

  /**
   * Kept only so unbind can remove the click listener; it is the same object stored in
   * target.mEmailLoginButton.
   */
  private View signUpButtonView;

  private View googleLoginButtonView;

  private View facebookLoginButtonView;

  private View signInButtonView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'mEmailLoginButton' and method 'signUp'");
    target.mEmailLoginButton = Utils.castView(view, R.id.sign_up_button, "field 'mEmailLoginButton'", Button.class);
    signUpButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches signUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_login_button, "field 'mGoogleLoginButton' and method 'authWithGoogleClicked'");
    target.mGoogleLoginButton = Utils.castView(view, R.id.google_login_button, "field 'mGoogleLoginButton'", Button.class);
    googleLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authWithGoogleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_login_button, "field 'mFacebookLoginButton' and method 'authWithFacebookClicked'");
    target.mFacebookLoginButton = Utils.castView(view, R.id.facebook_login_button, "field 'mFacebookLoginButton'", Button.class);
    facebookLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authWithFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'mSignInButton' and method 'signIn'");
    target.mSignInButton = Utils.castView(view, R.id.sign_in_button, "field 'mSignInButton'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signIn();
      }
    });
    // The disclaimer gets a field but no click handler, so no view is stored for it and unbind has
    // no listener to remove.
    target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'mDisclaimer'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailLoginButton = null;
    target.mGoogleLoginButton = null;
    target.mFacebookLoginButton = null;
    target.mSignInButton = null;
    target.mDisclaimer = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners, and each of
    // those listeners references the fragment.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    googleLoginButtonView.setOnClickListener(null);
    googleLoginButtonView = null;
    facebookLoginButtonView.setOnClickListener(null);
    facebookLoginButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;

    // The parent clears its own bindings last, after this class has cleared its fields.
    super.unbind();
  }
}
