/*
 * Shows email and password fields with buttons for email sign-in, forgot password, and Google or
 * Facebook sign-in. Email sign-in validates both fields, builds AuthenticationDetails with the
 * DalsaLio session id from the hosting activity, shows a progress dialog and calls the activity's
 * login. A failure reported through RegistrationHandler tags analytics and shows a server error.
 * The social buttons hand off to the activity's authenticateAndLoginOrSignup with this screen's
 * name.
 */
package com.ixlenex.android.activities.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.response.details.AuthenticationDetails;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.DisplayUtil;
import com.ixlenex.android.util.EditTextUtil;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.RegistrationHandler;
import com.ixlenex.android.util.core.ImmutableMap;

public class SignInFragment extends GyftFragment {

  @BindView(R.id.email)
  FormEditText mEmail;

  @BindView(R.id.password)
  FormEditText mPassword;

  @BindView(R.id.forgot_password)
  Button mForgotPasswordButton;

  @BindView(R.id.sign_in_button)
  Button mSignInButton;


  @Override
  public String getScreenName() {
    return "signin";
  }

  @Override
  public String getTitle() {
    return this.getResources().getString(R.string.signIn);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sign_in, container, false);
  }

  @OnClick(R.id.forgot_password)
  public void forgotPassword() {
    mAnalyticsManager.tagEvent("clicked forgot password");
    FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), new ForgotPasswordFragment());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Undoes the transparent status bar that AuthenticationActivity turns on in its onCreate.
    getGyftActivity().toggleTransparentStatusBar(false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mEmail.addTextChangedListener(mEmail.getEditTextValidator().getTextWatcher());
    // Copy and paste are disabled on both fields, and the password is capped at 55 characters.
    EditTextUtil.disableCopyPaste(mEmail);
    EditTextUtil.disableCopyPaste(mPassword);
    mPassword.addTextChangedListener(mPassword.getEditTextValidator().getTextWatcher());
    EditTextUtil.setMaxLengthFilterOnEditText(mPassword, 55);

  }

  @OnClick(R.id.sign_in_button)
  public void signInClicked() {
    mAnalyticsManager.tagEvent("clicked signin");
    // The && stops at an invalid email without testing the password. That is why the else branch
    // tests each field again, so that every failing field gets tagged.
    if (mEmail.testValidity() && mPassword.testValidity()) {
      AuthenticationDetails authenticationDetails = new AuthenticationDetails();
      authenticationDetails.setDalsaLioSessionId(getAuthenticationGyftActivity().getDalsaLioSessionId());
      authenticationDetails.setEmail(mEmail.getText().toString());
      authenticationDetails.setPassword(mPassword.getText().toString());

      final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
              .title(R.string.progress_dialog_signing_in);
      final MaterialDialog dialog = MaterialDialogHelper.applyOptions(builder, Theme.LIGHT,
              R.string.please_wait, false).progress(true, 0).show();

      getAuthenticationGyftActivity().login(dialog, authenticationDetails,
              new RegistrationHandler() {
                // doRegistration receives the failure's error message. It tags a "signin failure"
                // event labelled as a wrong username or password, then shows that message.
                @Override public void doRegistration(String errorMessage) {
                  SignInFragment.this.mAnalyticsManager.tagEvent("signin failure",
                          SignInFragment.this.mAuthenticationManager,
                          new ImmutableMap.Builder<String, Object>().put("type", "email")
                                  .put("label", "wrong username or password")
                                  .build());
                  DisplayUtil.showGenericServerError(SignInFragment.this.getGyftActivity(),
                          errorMessage);
                }
              }, Constants.SharedPrefKeys.Auth.SocialConnection.Email);
    } else {
      // One toast is shown per click, but one analytics event is tagged per invalid field. If both
      // fields fail, two "signin local check failed" events are tagged.
      GyftToast.makeText(getActivity(),
              getText(R.string.toast_error_correct_errors_in_fields), Toast.LENGTH_SHORT)
              .show();


      if (!mEmail.testValidity()) {
        mAnalyticsManager.tagEvent("signin local check failed", mAuthenticationManager,
                new ImmutableMap.Builder<String, Object>()
                        .put("fieldName", "email")
                        .build()
        );
      }

      if (!mPassword.testValidity()) {
        mAnalyticsManager.tagEvent("signin local check failed", mAuthenticationManager,
                new ImmutableMap.Builder<String, Object>()
                        .put("fieldName", "password")
                        .build());
      }
    }
  }

  @OnClick(R.id.facebook_login_button)
  public void authWithFacebookClicked() {
    // Both social handlers pass "signin" from getScreenName together with the chosen connection
    // type.
    getAuthenticationGyftActivity().authenticateAndLoginOrSignup(getScreenName(), Constants.SharedPrefKeys.Auth.SocialConnection.Facebook);
  }

  @OnClick(R.id.google_login_button)
  public void authWithGoogleClicked() {
    getAuthenticationGyftActivity().authenticateAndLoginOrSignup(getScreenName(), Constants.SharedPrefKeys.Auth.SocialConnection.Google);
  }
}
