/*
 * Shows an email field and a reset button. A click validates the email, shows a progress dialog
 * and asks mGyftApiManager to reset the password for that address. The callback logs and tags
 * analytics on error and places an email-field form error on the field. On success it shows a
 * confirmation whose OK pops this screen off the back stack. onViewCreated wires the validator and
 * the click listener before the button can act.
 */
package com.ixlenex.android.activities.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

import java.util.List;

/**
 * Fragment that lets the user request a password reset email
 */
public class ForgotPasswordFragment extends GyftFragment implements View.OnClickListener {
  @BindView(R.id.email)
  FormEditText mEmail;

  @BindView(R.id.reset_password_button)
  Button mResetPasswordButton;

  @Override
  public String getScreenName() {
    return "forget password";
  }

  @Override
  public String getTitle() {
    return getResources().getString(R.string.forgotPassword);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.forgot_password, container, false);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.reset_password_button) {
      resetPasswordClicked(v);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Attaching the validator's own text watcher ties validation to each edit of the email field.
    mEmail.addTextChangedListener(mEmail.getEditTextValidator().getTextWatcher());
    mResetPasswordButton.setOnClickListener(this);
  }

  public void resetPasswordClicked(View view) {

    // An invalid email stops here with a toast, and no request is sent.
    if (!mEmail.testValidity()) {
      GyftToast.makeText(getActivity(),
              getText(R.string.toast_error_correct_errors_in_fields), Toast.LENGTH_SHORT)
                        .show();
      return;
    }

    final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
            .title(R.string.resettingPassword);


    // progress(true, 0) makes the dialog an indeterminate spinner. The dialog object is handed to
    // resetPassword together with the typed email.
    final MaterialDialog forgotPasswordDialog = MaterialDialogHelper.applyOptions(builder, Theme.LIGHT,
            R.string.please_wait, false).progress(true, 0).show();

    mGyftApiManager.resetPassword(forgotPasswordDialog, this.mEmail.getText().toString(),
            new GyftAjaxCallback<NoDetailsResponse>(this) {
              @Override
              public void onError(NoDetailsResponse noDetailsResponse, String errorMessage) {
                super.onError(noDetailsResponse, errorMessage);
                ForgotPasswordFragment.this.mLog.debug("onError reset password");
                ForgotPasswordFragment.this.mAnalyticsManager.tagEvent("forgot password failure",
                        ForgotPasswordFragment.this.mAuthenticationManager, noDetailsResponse);
              }

              @Override
              public void onFormError(List<FormError> errors) {
                super.onFormError(errors);
                // An empty list is logged and ignored here instead of failing on errors.get(0).
                if (errors.isEmpty()) {
                  ForgotPasswordFragment.this.mLog.warn("Form errors reported but form errors list is empty");
                  return;
                }

                FormError error = errors.get(0);

                // Only the first error is examined, and it is shown only if its field is "email"
                // in any letter case; an error for any other field is not displayed here.
                if ("email".equalsIgnoreCase(error.getFormField())) {
                  ForgotPasswordFragment.this.mEmail.setError(errors.get(0).getDefaultErrorMessage());
                }
              }

              @Override
              public void onSuccess(NoDetailsResponse noDetailsResponse) {
                ForgotPasswordFragment.this.mLog.debug("onSuccess reset password");
                // explain what happened
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                        getActivity()).setTitle(R.string.emailSent)
                        .setMessage(R.string.passwordHasBeenReset)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                            // Popping the back stack leaves this screen once the user acknowledges
                            // that the email was sent.
                            getActivity().getSupportFragmentManager().popBackStack();
                            dialog.dismiss();
                          }
                        });

                alertBuilder.show();
              }

            });
  }

}
