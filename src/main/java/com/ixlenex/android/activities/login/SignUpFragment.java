/*
 * Lays out the first login choices: Facebook, Google, email sign-up and sign-in, plus a disclaimer
 * with clickable links. Email sign-up and sign-in replace the content fragment with
 * SignUpWithEmailFragment or SignInFragment. The social buttons go to the hosting activity's
 * authenticateAndLoginOrSignup with the screen name "signup".
 */
package com.ixlenex.android.activities.login;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.PackageUtil;
import com.ixlenex.android.util.SpannableUtil;

/**
 * First Fragment that Users interact with. This fragment allows registration or login.
 * Options include authenticating with Google or Facebook as well as
 * signing in with an email, or registering with an email
 *
 * @see SignInFragment
 */
public class SignUpFragment extends GyftFragment {
  @BindView(R.id.facebook_login_button)
  Button mFacebookLoginButton;

  @BindView(R.id.google_login_button)
  Button mGoogleLoginButton;

  @BindView(R.id.sign_up_button)
  Button mEmailLoginButton;

  @BindView(R.id.sign_in_button)
  Button mSignInButton;

  @BindView(R.id.disclaimer)
  TextView mDisclaimer;

  @Override
  public String getScreenName() {
    return "signup";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_login, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Only the email sign-up button is hidden when email login is disabled; the sign-in button
    // stays visible.
    if (PackageUtil.init(getActivity()).isEmailLoginDisabled()) {
      mEmailLoginButton.setVisibility(View.GONE);
    }

    mDisclaimer.setText(SpannableUtil.getSpannableDisclaimer(getGyftActivity()));
    // LinkMovementMethod makes taps on link spans in the disclaimer text act on them. Without it
    // the links would show but not respond.
    mDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @OnClick(R.id.sign_in_button)
  public void signIn() {
    FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), new SignInFragment());
  }

  @OnClick(R.id.sign_up_button)
  public void signUp() {
    FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), new SignUpWithEmailFragment());
  }

  @OnClick(R.id.facebook_login_button)
  public void authWithFacebookClicked() {
    getAuthenticationGyftActivity().authenticateAndLoginOrSignup(getScreenName(), Constants.SharedPrefKeys.Auth.SocialConnection.Facebook);
  }

  @OnClick(R.id.google_login_button)
  public void authWithGoogleClicked() {
    getAuthenticationGyftActivity().authenticateAndLoginOrSignup(getScreenName(), Constants.SharedPrefKeys.Auth.SocialConnection.Google);
  }
}
