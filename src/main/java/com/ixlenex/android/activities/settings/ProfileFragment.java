/*
 * Shows and edits the signed-in user's profile: names, gender, birthday, e-mail addresses, mobile
 * numbers and the Facebook and Google links. After onViewCreated loads a locally saved Profile,
 * each onResume fetches the profile from the server a moment later, unless a linking flow just
 * ran, and populateProfile fills the form, building one ContactInfoHolder row per address or
 * number. The rows share radio lists and removed-value sets with the fragment, and edits anywhere
 * set mFieldsDirty and add analytics labels. doSave validates the form, sends the request to the
 * server and leaves the screen; back and home ask before discarding when the form is dirty.
 */
package com.ixlenex.android.activities.settings;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.request.LinkToGoogleRequest;
import com.ixlenex.android.ajax.request.UpdateProfileRequest;
import com.ixlenex.android.ajax.response.EmailResponse;
import com.ixlenex.android.ajax.response.MobileNumberResponse;
import com.ixlenex.android.ajax.response.ProfileResponse;
import com.ixlenex.android.ajax.response.UpdateProfileResponse;
import com.ixlenex.android.ajax.response.UpdatedResponse;
import com.ixlenex.android.ajax.response.details.EmailDetails;
import com.ixlenex.android.ajax.response.details.MobileNumberDetails;
import com.ixlenex.android.models.Email;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.models.Gender;
import com.ixlenex.android.models.MobileNumber;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.text.TextChangeWatcher;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.callback.PermissionCallback;
import com.ixlenex.android.util.callback.StringCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.LimitedRangeDatePickerDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;

public class ProfileFragment extends GyftFragment {

    @BindView(R.id.add_email)
    FormEditText mAddEmail;
    @BindView(R.id.add_mobile_number)
    FormEditText mAddMobileNumber;
    private boolean mCreated;
    @BindView(R.id.dob)
    TextView mDateOfBirth;
    /**
     * Birthday chosen in this screen; null until picked or copied from the profile by setBirthday,
     * and it is the value doSave sends.
     */
    private LocalDate mDob;
    @BindView(R.id.emails)
    LinearLayout mEmails;
    @BindView(R.id.facebook)
    SwitchCompat mFacebook;
    @BindView(R.id.female)
    RadioButton mFemale;
    @BindView(R.id.first_name)
    FormEditText mFirstname;
    @BindView(R.id.gender)
    RadioGroup mGender;
    @BindView(R.id.google)
    SwitchCompat mGoogle;
    @BindView(R.id.last_name)
    FormEditText mLastname;
    @BindView(R.id.male)
    RadioButton mMale;
    @BindView(R.id.mobile_numbers)
    LinearLayout mMobileNumbers;
    /**
     * Loaded from local storage in onViewCreated and later replaced in place by server results, so
     * every method that reads it depends on onViewCreated having run.
     */
    private Profile mProfile;
    /**
     * Cleared before a Facebook or Google link starts so the next onResume skips one reload;
     * onResume then sets it back to true.
     */
    private boolean reload = true;

    /**
     * True once anything on the form has changed since the last populate or save; decides whether
     * back or home shows the discard dialog.
     */
    private boolean mFieldsDirty = false;

    /**
     * Every row radio appended by a ContactInfoHolder. A holder unchecks its whole list before
     * checking its own radio, which keeps one primary per list because the rows are not inside a
     * RadioGroup.
     */
    private List<RadioButton> mEmailRadios = new ArrayList<>();
    private List<RadioButton> mMobileRadios = new ArrayList<>();

    /**
     * Text of rows marked for removal and not undone; cleared when the list is rebuilt and copied
     * into the update request on save.
     */
    private Set<String> mRemovedEmails = new HashSet<>();
    private Set<String> mRemovedMobileNumbers = new HashSet<>();

    /**
     * Names of the parts the user touched, sent with the edited-profile analytics event; being a
     * set, each name appears once.
     */
    private Set<String> mAnalyticsLabels = new HashSet<>();

    /**
     * Any change in the add-mobile field, including deletions and text set by code, counts as an
     * edit.
     */
    final TextWatcher mPhoneDirtyWatcher = new TextChangeWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, final int start, int before,
                final int count) {
            mAnalyticsLabels.add("addMobile");
            mFieldsDirty = true;
        }
    };

    final TextWatcher mFirstNameDirtyWatcher = new TextChangeWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, final int start, int before,
                final int count) {
            mAnalyticsLabels.add("firstName");
            mFieldsDirty = true;
        }
    };

    final TextWatcher mLastNameDirtyWatcher = new TextChangeWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, final int start, int before,
                final int count) {
            mAnalyticsLabels.add("lastName");
            mFieldsDirty = true;
        }
    };

    final TextWatcher mEmailDirtyWatcher = new TextChangeWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, final int start, int before,
                final int count) {
            mAnalyticsLabels.add("addEmail");
            mFieldsDirty = true;
        }
    };

    /**
     * Builds an update request from the form and sends it, or just leaves the screen when the
     * request reports no changes.
     */
    private void doSave() {

        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();

        // All four fields must pass their validators; otherwise nothing is sent and only a debug
        // line is logged.
        if (mFirstname.testValidity() && mLastname.testValidity() && mAddMobileNumber.testValidity()
                && mAddEmail.testValidity()) {
            updateProfileRequest.setFirstName(mFirstname.getText().toString());
            updateProfileRequest.setLastName(mLastname.getText().toString());
            // Male wins if checked, then female; with neither checked the gender is sent as null.
            updateProfileRequest.setGender(mMale.isChecked() ? Gender.MALE
                    : mFemale.isChecked() ? Gender.FEMALE : null);
            updateProfileRequest.setBirthday(mDob);

            String primaryEmail = null;
            // The primary e-mail is the text of the first checked row radio; removed rows are
            // unchecked by ContactInfoHolder, so they never qualify.
            for (RadioButton button : mEmailRadios) {
                if (button.isChecked()) {
        primaryEmail = button.getText().toString();
                    break;
                }
            }
            // With nothing checked, saving is refused only if some address is being removed; with
            // no removals and no checked radio, no primary change is sent. Example: removing the
            // primary row without picking another gives the toast and returns.
            if (Strings.isNullOrEmpty(primaryEmail) && !mRemovedEmails.isEmpty()) {
                GyftToast.makeText(getActivity(), R.string.primary_email_required, Toast.LENGTH_LONG)
        .show();
                return;
            } else if (!Strings.isNullOrEmpty(primaryEmail) && !primaryEmail
                    .equals(mProfile.getEmail())) {
                // Sent only when the checked address differs from mProfile's current primary.
                updateProfileRequest.setUpdatedPrimaryEmail(primaryEmail);
            }

            String addedEmail = mAddEmail.getText().toString();
            if (!Strings.isNullOrEmpty(addedEmail)) {
                updateProfileRequest.setAddedEmail(addedEmail);
            }

            // The removed values are the row texts exactly as shown.
            updateProfileRequest.getRemovedEmails().addAll(mRemovedEmails);

            String primaryMobileNumber = null;
            for (RadioButton button : mMobileRadios) {
                if (button.isChecked()) {
        primaryMobileNumber = button.getText().toString();
                    break;
                }
            }
            // Same rule as for e-mail: removing a mobile number requires some number to be
            // checked.
            if (Strings.isNullOrEmpty(primaryMobileNumber) && !mRemovedMobileNumbers.isEmpty()) {
                GyftToast
        .makeText(getActivity(), R.string.primary_mobile_required, Toast.LENGTH_LONG).show();
                return;
            } else if (!Strings.isNullOrEmpty(primaryMobileNumber) && !primaryMobileNumber
                    .equals(mProfile.getMobileNumber())) {
                updateProfileRequest.setUpdatedPrimaryMobile(primaryMobileNumber);
            }

            String addedMobileNumber = mAddMobileNumber.getText().toString();
            if (!Strings.isNullOrEmpty(addedMobileNumber)) {
                updateProfileRequest.setAddedMobileNumber(addedMobileNumber);
            }

            updateProfileRequest.getRemovedMobileNumbers().addAll(mRemovedMobileNumbers);

            // Indeterminate, non-cancelable progress dialog handed to the update call.
            MaterialDialog dialog = MaterialDialogHelper
                    .applyOptions(new MaterialDialog.Builder(getActivity()).title(R.string.update_profile), Theme.LIGHT,
                            R.string.please_wait, false).progress(true, 0).build();

            // When hasChanges is false there is nothing to send, so the screen closes directly.
            if (!updateProfileRequest.hasChanges()) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                mGyftApiManager.updateUserProfile(
                        dialog, updateProfileRequest, new GyftAjaxCallback<UpdateProfileResponse>() {
                            @Override
                            public void onFormError(final List<FormError> formErrors) {
                                // Each form error gets its own toast and its own failure event,
                                // tagged with the offending field name.
                                super.onFormError(formErrors);
                                for (FormError formError : formErrors) {
                                    GyftToast.makeText(getActivity(), formError.getDefaultErrorMessage(), Toast.LENGTH_LONG).show();
                                    mAnalyticsManager.tagEvent("profile edit fail", mAuthenticationManager, new ImmutableMap.Builder<String, Object>()
                                            .put("fieldName", formError.getFormField())
                                    .build());
                                }
                            }

                            @Override
                            public void onError(final UpdateProfileResponse error, final String message) {
                                // After the base error handling, the failure event carries the
                                // error response itself.
                                super.onError(error, message);
                                mAnalyticsManager
                            .tagEvent("profile edit fail", mAuthenticationManager, error);
                            }

                            @Override
                            public void onSuccess(UpdateProfileResponse result) {
                    // The event lists every label gathered since the screen opened. Example:
                    // editing the first name and picking another primary address sends firstName
                    // and email.
                    mAnalyticsManager
                            .tagEvent("edited profile", mAuthenticationManager, new ImmutableMap.Builder<String, Object>()
                                    .put("profileDetails", mAnalyticsLabels)
                            .build());
                                // Server details replace the local profile before leaving, and
                                // dirty is cleared so no discard prompt appears.
                                mProfile.replaceWith(result.getDetails());
                                mFieldsDirty = false;
                                // popBackStack throws IllegalStateException once the activity
                                // state has been saved; swallowing it still lets the success toast
                                // show.
                                try {
                                    getActivity().getSupportFragmentManager()
                                            .popBackStack();
                                } catch (IllegalStateException e) {
                                }
                                GyftToast
                        .makeText(getActivity(), R.string.profile_updated, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        } else {
            mLog.debug("validity test failed");
        }
    }

    /**
     * Fetches the profile from the server behind a progress dialog. On success the result is
     * merged into mProfile, stored and shown; on error the screen is closed.
     */
    private void loadProfile() {
        MaterialDialog dialog = MaterialDialogHelper
                .applyOptions(new MaterialDialog.Builder(getActivity())
                                .title(R.string.dialog_title_refreshing_profile), Theme.LIGHT,
                        R.string.please_wait, false)
                .progress(true, 0).build();

        mGyftApiManager.getUserProfile(
                dialog, new GyftAjaxCallback<ProfileResponse>() {
                    @Override
                    public void onError(final ProfileResponse error, final String message) {
                        getActivity().getSupportFragmentManager()
                                .popBackStack();
                    }

                    @Override
                    public void onSuccess(ProfileResponse result) {
                        mProfile.replaceWith(result.getDetails());
                        // Stored locally so the next onViewCreated loads the fresh copy.
                        mProfile.save();

                        populateProfile();
                    }
                });
    }

    /**
     * Rebuilds the e-mail rows from scratch and clears pending removals, so marks made before a
     * reload are dropped.
     */
    private void populateEmails() {
        List<Email> emails = mProfile.getAllEmails();
        mEmails.removeAllViews();
        mRemovedEmails.clear();
        for (Email email : emails) {
            // Inflated without a parent; addView below attaches it.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.include_profile_contact_item, null, false);
            // The holder appends its radio to mEmailRadios and records removals into
            // mRemovedEmails.
            ContactInfoHolder holder = new ContactInfoHolder(view, mEmailRadios, mRemovedEmails);
            holder.radio.setText(email.getEmail());
            // One of verified and unverified is shown, according to the validated flag; tapping
            // unverified offers to resend verification.
            holder.verified.setVisibility(email.isValidated() ? View.VISIBLE : View.GONE);
            holder.unverified.setVisibility(email.isValidated() ? View.GONE : View.VISIBLE);

            if (email.isPrimary()) {
                // Checking fires the holder's listener, which marks the form dirty;
                // populateProfile clears that afterwards.
                holder.radio.setChecked(true);
            }
            mEmails.addView(view);
        }
    }

    /**
     * Works like populateEmails but for mobile numbers, with its own radio list and removed set.
     */
    private void populateMobileNumbers() {
        List<MobileNumber> mobileNumbers = mProfile.getAllMobileNumbers();
        mMobileNumbers.removeAllViews();
        mRemovedMobileNumbers.clear();

        for (MobileNumber mobile : mobileNumbers) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.include_profile_contact_item, null, false);
            ContactInfoHolder holder = new ContactInfoHolder(view, mMobileRadios, mRemovedMobileNumbers);
            holder.radio.setText(mobile.getMobileNumber());
            holder.verified.setVisibility(mobile.isValidated() ? View.VISIBLE : View.GONE);
            holder.unverified.setVisibility(mobile.isValidated() ? View.GONE : View.VISIBLE);
            if (mobile.isPrimary()) {
                holder.radio.setChecked(true);
            }
            mMobileNumbers.addView(view);
        }
    }

    /**
     * Fills every form control from mProfile. The name watchers are attached after the text is
     * set, so on the first populate the initial setText does not add analytics labels.
     */
    private void populateProfile() {
        mFirstname.setText(mProfile.getFirstName());
        mFirstname.addTextChangedListener(mFirstNameDirtyWatcher);
        mLastname.setText(mProfile.getLastName());
        mLastname.addTextChangedListener(mLastNameDirtyWatcher);
        mAddEmail.addTextChangedListener(mEmailDirtyWatcher);
        mAddMobileNumber.addTextChangedListener(mPhoneDirtyWatcher);
        setGender();
        setBirthday();
        populateEmails();
        populateMobileNumbers();
        // Reset after the steps above, because setBirthday, the gender radio listener and checking
        // primary rows all set the flag.
        mFieldsDirty = false;
        // Setting the switches runs onCheckedChange. Because each switch matches the profile's own
        // link state, that call neither starts a link nor forces the switch back on.
        mFacebook.setChecked(mProfile.isConnectedToFacebook());
        mGoogle.setChecked(mProfile.isConnectedToGoogle());
        mCreated = true;
    }

    /**
     * Shows mDob, first copying the profile birthday when none was picked; if both are null it
     * shows the tap-to-set text.
     */
    private void setBirthday() {
        // Returns early, leaving mDob and the label untouched, when isFragmentDying reports true.
        if (isFragmentDying()) {
            return;
        }
        if (mDob == null) {
            mDob = mProfile.getBirthday();
        }

        // Example: 1990-03-05 is shown as Mar 5, 1990 under an English locale.
        mDateOfBirth.setText(mDob == null ? getString(R.string.tap_to_set)
                : mDob.toString("MMM d, yyyy"));

        // Marks the form dirty on every call, including the call from populateProfile.
        mFieldsDirty = true;
    }

    /**
     * A null gender leaves both radios as they are.
     */
    private void setGender() {
        if (mProfile.getGender() == null) {
            return;
        }
        switch (mProfile.getGender()) {
            case FEMALE:
                mFemale.setChecked(true);
                break;
            case MALE:
                mMale.setChecked(true);
                break;
        }
    }

    /**
     * Returns true, which consumes back or home, only when the form is dirty and the dialog is
     * shown; false lets the default navigation run.
     */
    private boolean showDiscardDialog() {
        if (mFieldsDirty) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.discard_dialog_title).setPositiveButton(
                    R.string.dialog_button_discard, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            finish();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(
                    android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    }).show();

            return true;
        }
        return false;
    }

    /**
     * Copies the server's mobile details into the profile, stores it and rebuilds the number rows,
     * which also drops pending number removals.
     */
    private void syncProfile(MobileNumberDetails details) {
        mProfile.setMobileNumber(details.getMobileNumber());
        mProfile.setMobileNumberValidated(details.isValidated());
        mProfile.setSecondaryMobileNumbers(details.getSecondaryMobileNumbers());
        mProfile.save();

        populateMobileNumbers();
    }

    /**
     * The row's primary flag picks the primary or the secondary resend call; only the secondary
     * call needs the address.
     */
    private void verifyEmailPopup(final Email email) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_verify_resend)
                .setMessage(R.string.dialog_message_verify_email)
                .setPositiveButton(
                        R.string.dialog_button_resend, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                // Only success is overridden, so errors get the base callback
                                // handling.
                                GyftAjaxCallback<EmailResponse> callback = new GyftAjaxCallback<EmailResponse>(ProfileFragment.this) {
                                    @Override
                                    public void onSuccess(final EmailResponse result) {
                                        GyftToast
                                                .makeText(getActivity(), getText(R.string.toast_email_verification_sent), Toast.LENGTH_LONG).show();

                                        // Refreshes the profile's e-mail data and rows from the
                                        // response.
                                        syncProfile(result.getDetails());
                                    }
                                };

                                if (email.isPrimary()) {
                                    mGyftApiManager.resendPrimaryEmailValdation(callback);
                                } else {
                                    mGyftApiManager.resendSecondaryEmailValdation(email.getEmail(), callback);
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(
                        android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        }).show();
    }

    private void verifyMobilePopup(final MobileNumber mobile) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_verify_resend)
                .setMessage(R.string.dialog_message_verify_mobile)
                .setPositiveButton(
                        R.string.dialog_button_resend, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                // Errors show the server message as a toast instead of the base
                                // handling.
                                GyftAjaxCallback<MobileNumberResponse> callback = new GyftAjaxCallback<MobileNumberResponse>(ProfileFragment.this) {
                                    @Override
                                    public void onError(final MobileNumberResponse error, final String message) {
                                        GyftToast
                                                .makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onSuccess(final MobileNumberResponse result) {
                                        GyftToast
                                                .makeText(getActivity(), ProfileFragment.this
                                                        .getText(R.string.toast_mobile_verification_sent), Toast.LENGTH_LONG)
                                                .show();

                                        syncProfile(result.getDetails());
                                    }
                                };

                                if (mobile.isPrimary()) {
                                    mGyftApiManager.resendPrimaryMobileValidation(callback);
                                } else {
                                    mGyftApiManager.resendSecondaryMobileValidation(mobile.getMobileNumber(), callback);
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(
                        android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        }).show();
    }

    /**
     * Handles the two link switches and the gender radios; the switches can only be turned on
     * here, not off.
     */
    @OnCheckedChanged({
            R.id.facebook, R.id.female, R.id.google, R.id.male
    })
    public void onCheckedChange(final CompoundButton check, final boolean state) {
        switch (check.getId()) {
            case R.id.facebook:
                if (state) {
            // turning on facebook
            if (!mProfile.isConnectedToFacebook()) {
                // Leaving for the Facebook login resumes this fragment afterwards; clearing reload
                // keeps that resume from refetching and repopulating.
                reload = false;
                getAuthenticationGyftActivity().linkToFacebook(new StringCallback() {
                    @Override
                    public void onComplete(String facebookLoginToken) {
                        // A null token means the login did not finish, so the switch goes back
                        // off. That runs this method again with state false, which does nothing
                        // while the profile is unlinked.
                        if (facebookLoginToken == null) {
                            mFacebook.setChecked(false);
                        } else {
                            mProfile.setFacebookId(facebookLoginToken);
                        }
                    }
                });
            }
                } else {
            // turning off facebook is not allowed here, so keep the switch on
            if (mProfile.isConnectedToFacebook()) {

                // Forcing the switch back on runs this method again with state true, which does
                // nothing because the profile is already linked.
                check.setChecked(true);
            }
                }
                break;
            case R.id.google:
                if (state) {
            // turning on google
            reload = false;

                    // Linking needs the accounts permission first; a refusal turns the switch back
                    // off. If the profile is already linked, a granted permission does nothing
                    // more.
                    getGyftActivity().askForAccountsPermission(new PermissionCallback() {
                        @Override
                        public void onComplete(boolean success) {
                            if (success) {
                    if (!mProfile.isConnectedToGoogle()) {
                        final MaterialDialog dialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity()), Theme.LIGHT, R.string.please_wait, false)
                                .progress(true, 0).build();
                        // Two steps: the activity obtains a link request from Google, then the API
                        // sends it. A failure at either step turns the switch off, and only when
                        // both succeed is the Google id stored.
                        getAuthenticationGyftActivity().linkWithGooglePlus(dialog, new GyftAjaxCallback<LinkToGoogleRequest>(ProfileFragment.this) {
                            @Override
                            public void onSuccess(final LinkToGoogleRequest request) {
                                mGyftApiManager.linkToGoogle(dialog, request, new GyftAjaxCallback<UpdatedResponse>(ProfileFragment.this) {
                                    @Override
                                    public void onSuccess(UpdatedResponse response) {
                                        mProfile.setGoogleId(request.getGoogleId());
                                    }

                                    @Override
                                    public void onError(UpdatedResponse response, String errorMessage) {
                                        super.onError(response, errorMessage);
                                        mGoogle.setChecked(false);
                                    }
                                });
                            }

                            @Override
                            public void onError(LinkToGoogleRequest request, String errorMessage) {
                                super.onError(request, errorMessage);
                                mGoogle.setChecked(false);
                            }
                        });
                    }
                            } else {
                                mGoogle.setChecked(false);
                            }
                        }
                    });
                } else {
            // turning off google is not allowed here, so keep the switch on
            if (mProfile.isConnectedToGoogle()) {
                check.setChecked(true);
            }
                }
                break;
            case R.id.female:
            case R.id.male:
                // Only records the edit; doSave reads the chosen gender from the radios.
                mAnalyticsLabels.add("gender");
                mFieldsDirty = true;
                break;
        }
    }

    @OnClick({
            R.id.dob, R.id.save
    })
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.dob:
                mAnalyticsLabels.add("birthday");
                // Starts from the picked date, else the profile birthday, else today.
                LocalDate initialDate = mDob;
                if (initialDate == null) {
                    // A profile birthday with a year below 1800 opens the picker in the current
                    // year instead. Example: 1604-07-12 opens at July 12 of this year.
                    initialDate = mProfile.getBirthday() == null ? new LocalDate()
                            : mProfile.getBirthday().getYear() < 1800 ? mProfile.getBirthday()
                                    .withYear(new LocalDate().getYear()) : mProfile.getBirthday();
                }

                // The picker allows dates from 150 years ago up to today.
                LimitedRangeDatePickerDialog datePicker =
                        new LimitedRangeDatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(final DatePicker view, int year, int month,
                                    int day) {
                                // DatePicker months count from 0 and Joda months from 1, so month
                                // 0 becomes January.
                                mDob = new LocalDate(year, month + 1, day);
                                setBirthday();
                            }
                        }, initialDate, new LocalDate().minusYears(150), new LocalDate());
                datePicker.show();
                break;
            case R.id.save:
                doSave();
                break;
        }
    }

    @OnFocusChange(R.id.dob)
    public void onFocusChanged(boolean state) {
        if (state) {
            // Gaining focus opens the picker the same way a tap does.
            onClick(mDateOfBirth);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With a clean form this returns false, leaving home unhandled here; the
                // superclass is not consulted for home.
                return showDiscardDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A link flow set reload to false, so this resume skips the fetch once and leaves the form
        // as it is; the next resume loads again.
        if (!reload) {
            reload = true;
            return;
        }
        // The fetch runs 100 ms later on this thread's looper, and any exception it throws is
        // logged instead of propagating.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    loadProfile();
                } catch (Exception e) {
                    mLog.error("Unable to load profile", e);
                }
            }
        }, 100L);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the locally stored profile; later server results are merged into this same object.
        mProfile = Profile.load(getActivity());
    }

    /**
     * Does for e-mail what the mobile syncProfile does for numbers; rebuilding the rows clears
     * pending e-mail removals.
     */
    private void syncProfile(EmailDetails emails) {
        mProfile.setEmail(emails.getEmail());
        mProfile.setEmailValidated(emails.isValidated());
        mProfile.setSecondaryEmails(emails.getSecondaryEmails());
        mProfile.save();

        populateEmails();
    }

    @Override
    public String getScreenName() {
        return "profile";
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.profile_details);
    }

    @Override
    public boolean onBackPressed() {
        // Follows the same rule as home: true consumes back only when the discard dialog is shown.
        return showDiscardDialog();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    /**
     * One contact row, for either an e-mail or a mobile number, sharing its radio list and removed
     * set with the fragment.
     */
    public class ContactInfoHolder {

        @BindView(R.id.radio)
        RadioButton radio;
        @BindView(R.id.remove)
        TextView remove;
        @BindView(R.id.undo)
        TextView undo;
        @BindView(R.id.verified)
        TextView verified;
        @BindView(R.id.unverified)
        TextView unverified;

        /**
         * Shared list of the radios in the same section; the constructor appends this row's radio.
         */
        private List<RadioButton> options;

        private Set<String> removed;

        public ContactInfoHolder(View view, List<RadioButton> options, Set<String> removed) {
            // Binding must come first: radio stays null until ButterKnife fills it, and it is
            // added to options next.
            ButterKnife.bind(this, view);
            this.options = options;
            this.options.add(radio);

            this.removed = removed;
        }

        @OnCheckedChanged(R.id.radio)
        public void onCheckedChanged(boolean state) {
            // Every check change marks the form dirty, including the unchecking that other rows
            // receive below.
            mFieldsDirty = true;
            recordAnalytics();

            if (state) {
                // Clears every radio in the section, this one included, then re-checks this one,
                // so only this row stays checked. Inside its own listener this radio's setChecked
                // calls do not broadcast again, while each other row's listener runs with state
                // false.
                for (RadioButton other : options) {
        other.setChecked(false);
                }
                radio.setChecked(true);
            }
        }

        @OnClick({
                R.id.remove, R.id.undo, R.id.unverified
        })
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.remove:
                    mFieldsDirty = true;
                    recordAnalytics();

                    // Removal is shown as struck-through, disabled text; the row itself stays
                    // until the list is rebuilt.
                    radio.setPaintFlags(radio.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    radio.setEnabled(false);
                    // Unchecked so doSave never picks a removed value as primary.
                    radio.setChecked(false);
                    remove.setVisibility(View.GONE);
                    undo.setVisibility(View.VISIBLE);

                    // The shown text is the value doSave sends as removed.
                    removed.add(radio.getText().toString());
                    break;
                case R.id.unverified:
                    String text = radio.getText().toString();
                    if (isEmail()) {
                        Email email = new Email();
        // The primary flag comes from the radio's current check state and selects the primary or
        // the secondary resend.
        email.setPrimary(radio.isChecked());
                        email.setEmail(text);
        verifyEmailPopup(email);
                    } else {
                        MobileNumber mobile = new MobileNumber();
                        mobile.setPrimary(radio.isChecked());
        mobile.setMobileNumber(text);
        verifyMobilePopup(mobile);
                    }
                    break;
                case R.id.undo:

                    // Undo restores the text and the controls but leaves the radio unchecked.
                    radio.setPaintFlags(radio.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    radio.setEnabled(true);
                    undo.setVisibility(View.GONE);
                    remove.setVisibility(View.VISIBLE);

                    removed.remove(radio.getText());
                    break;
            }
        }

        private boolean isEmail() {
            return radio != null && (radio.getText() != null
            && radio.getText().toString().indexOf('@') != -1);
        }

        private void recordAnalytics() {
            // Adds email or phone; the set keeps each label once.
            mAnalyticsLabels.add(isEmail() ? "email" : "phone");
        }
    }
}
