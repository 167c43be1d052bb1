/*
 * Presents the email sign-up form and submits it. onViewCreated collects the four text fields into
 * mAllFields and attaches validation that runs on focus loss, on the Next or Done keyboard action,
 * and on text changes. A tap on the sign-up button reaches onClick and then signUpClicked. That
 * method validates every field, copies the values into one reused Registration, shows a progress
 * dialog and passes both to the hosting activity's register call. Server-side field errors come
 * back through a FormErrorsHandler and are placed on the matching inputs. mAllFields and
 * mRegistration exist only after onViewCreated, and signUpClicked depends on that order.
 */
package com.ixlenex.android.activities.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.response.details.Registration;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.DisplayUtil;
import com.ixlenex.android.util.EditTextUtil;
import com.ixlenex.android.util.FormErrorsHandler;
import com.ixlenex.android.util.GyftToast;

import java.util.ArrayList;
import java.util.List;

public class SignUpWithEmailFragment extends GyftFragment implements View.OnClickListener {

    @BindView(R.id.email) FormEditText mEmail;
    @BindView(R.id.password) FormEditText mPassword;
    @BindView(R.id.first_name) FormEditText mFirstName;
    @BindView(R.id.last_name) FormEditText mLastName;
    @BindView(R.id.sign_up_button) Button mSignUpButton;

    /**
     * The four text inputs in a fixed order; the sign-up button is not in this list and is never
     * validated.
     */
    private List<FormEditText> mAllFields;

    /**
     * One instance per view creation, refilled on each submit, so later values overwrite earlier
     * ones.
     */
    private Registration mRegistration;

    @Override
    public String getTitle() {
        return getResources().getString(R.string.title_sign_up);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns the transparent status bar off; TutorialPagerFragment turns it back on when it
        // becomes visible again through a back event.
        getGyftActivity().toggleTransparentStatusBar(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAllFields = new ArrayList<>(5);
        mAllFields.add(mEmail);
        mAllFields.add(mPassword);
        mAllFields.add(mFirstName);
        mAllFields.add(mLastName);
        // Caps password input at 55 characters, independent of the field's own validators.
        EditTextUtil.setMaxLengthFilterOnEditText(mPassword, 55);

        mRegistration = new Registration();

        mSignUpButton.setOnClickListener(this);

        // Validates a field once the user leaves it; gaining focus triggers no check.
        final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                mLog.debug("onFocusChange {}", hasFocus);
                if (!hasFocus) {
                    FormEditText formEditText = (FormEditText) view;
                    formEditText.testValidity();
                }
            }
        };

        // Returning true tells the editor the action was consumed, which keeps focus on an invalid
        // field instead of moving on or closing the keyboard.
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mLog.debug("onEditorAction {} {}", actionId, event);
                boolean didNotValidate = false;
                // Any other action id leaves didNotValidate false, so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    didNotValidate = !((FormEditText) v).testValidity();
                }

                return didNotValidate;
            }
        };

        // Every field shares the same two listener instances, and the FormEditText casts inside
        // them hold because only these fields receive them.
        for (FormEditText formEditText : mAllFields) {
            formEditText.setOnFocusChangeListener(focusListener);
            formEditText.setOnEditorActionListener(editorActionListener);
            // Attaches the validator's own text watcher, so the library reacts to edits as well as
            // to focus and editor actions.
            formEditText.addTextChangedListener(
                    formEditText.getEditTextValidator().getTextWatcher());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The fragment is registered only on the sign-up button, and the id check keeps any other
        // view from triggering a submit.
        if (id == R.id.sign_up_button) {
            signUpClicked();
        }
    }

    public void signUpClicked() {
        boolean isFormValid = true;

        // Every field is tested without stopping at the first failure, so all invalid fields show
        // their errors together.
        for (FormEditText e : mAllFields) {
            boolean isValid = e.testValidity();
            if (!isValid) {
                isFormValid = false;
            }
        }

        if (!isFormValid) {
            GyftToast
                    .makeText(getActivity(),
                            getText(R.string.toast_error_correct_errors_in_fields),
                            Toast.LENGTH_SHORT)
                    .show();

            // A failed local check ends here with no request, and it logs an analytics event
            // distinct from the one for a real attempt.
            mAnalyticsManager.tagEvent("signup email local failure");
            return;
        }

        mAnalyticsManager.tagEvent("clicked signup");

        // The session id is read from the hosting activity at submit time rather than cached.
        mRegistration.setDalsaLioSessionId(getAuthenticationGyftActivity().getDalsaLioSessionId());
        mRegistration.setEmail(mEmail.getText().toString());
        mRegistration.setPassword(mPassword.getText().toString());
        mRegistration.setLastName(mLastName.getText().toString());
        mRegistration.setFirstName(mFirstName.getText().toString());

        // progress(true, 0) makes this an indeterminate spinner; the dialog is handed to register
        // rather than dismissed here.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity())
                .title(R.string.progress_dialog_registering);
        MaterialDialog dialog =
                MaterialDialogHelper.applyOptions(dialogBuilder, Theme.LIGHT, R.string.please_wait,
                        false)
                        .progress(true, 0)
                        .show();
        getAuthenticationGyftActivity().register(
                dialog, mRegistration,
                new FormErrorsHandler() {
                    @Override
                    public boolean onFormErrors(String errorCode,
                            List<FormError> formErrors) {
                        // A generic message for the error code is shown first, then each field
                        // error is placed on its input.
                        DisplayUtil.showGenericServerError(getGyftActivity(), errorCode);

                        // Field names are matched case-insensitively. An unknown name is ignored,
                        // and an empty list leaves only the generic message.
                        for (FormError formError : formErrors) {
                            if ("email".equalsIgnoreCase(formError.getFormField())) {
                                mEmail.setError(formError.getDefaultErrorMessage());
                            } else if ("password".equalsIgnoreCase(formError.getFormField())) {
                                mPassword.setError(formError.getDefaultErrorMessage());
                            } else if ("firstname".equalsIgnoreCase(formError.getFormField())) {
                                mFirstName.setError(formError.getDefaultErrorMessage());
                            } else if ("lastname".equalsIgnoreCase(formError.getFormField())) {
                                mLastName.setError(formError.getDefaultErrorMessage());
                            }
                        }

                        // Returns true in every case, including when no field name matched.
                        return true;
                    }
                },
                Constants.SharedPrefKeys.Auth.SocialConnection.Email);
    }

    @Override
    public String getScreenName() {
        return "signup with email";
    }
}
