/*
 * A form screen for adding a new recipient by name, email and mobile number. On proceed, the input
 * is checked, saved as a custom Contact with a fresh random id and handed to chooseContact. As the
 * user types, the mobile field reformats itself as a phone number through the TextWatcher
 * callbacks. The name must pass its checks, and at least one of email or mobile must be filled in.
 */
package com.ixlenex.android.activities.card.send;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.models.orm.Contact;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.core.Strings;

import java.sql.SQLException;
import java.util.UUID;

/**
 * The TextWatcher is attached only to the mobile field, so the callbacks below act on nothing
 * else.
 */
public class AddContactFragment extends SendOrBuyCardFragment implements TextWatcher {
  @BindView(R.id.name) FormEditText mName;
  @BindView(R.id.email) FormEditText mEmail;
  @BindView(R.id.mobile) FormEditText mMobile;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_contact, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mMobile.addTextChangedListener(this);
  }

  @OnClick(R.id.proceed)
  public void onClick(View view) {
    String name = mName.getText().toString().trim();
    String email = mEmail.getText().toString().trim();

    //noinspection ConstantConditions
    String mobileText = mMobile.getText().toString().trim();

    // Later checks only ever set this to false, and each check still runs after an earlier
    // failure, so every bad field is flagged in one pass.
    boolean isValid = mName.testValidity();

    if (!Strings.isNullOrEmpty(mobileText) && !mMobile.testValidity()) {
      isValid = false;
    }

    // Length is counted on the formatted text, so separators count: "555-1234" has 8 characters
    // and fails, while "(555) 123-4567" has 14 and passes.
    if (!Strings.isNullOrEmpty(mobileText) && mobileText.length() < 10) {
      mMobile.setError("mobile number is too short");
      isValid = false;
    }

    // the email field is optional, but must be valid when filled in
    if (!Strings.isNullOrEmpty(email) && !mEmail.testValidity()) {
      isValid = false;
    }

    if (!isValid) {
      GyftToast.makeText(getActivity(), R.string.toast_error_correct_errors_in_fields, Toast.LENGTH_LONG).show();
      return;
    }

    // Reached only once the filled fields are valid; if both email and mobile are empty, the user
    // gets this separate message.
    if (Strings.isNullOrEmpty(email) && Strings.isNullOrEmpty(mobileText)) {
      GyftToast.makeText(getActivity(), R.string.mobile_or_email_required, Toast.LENGTH_LONG).show();
      return;
    }

    mAnalyticsManager.tagEvent("proceed with new friend", mAuthenticationManager);
    mAnalyticsManager.tagAddedRecipientEvent(orderTrackingId, email, mobileText);

    // Only the proceed button is bound to this method, so any other id does nothing.
    switch (view.getId()) {
      case R.id.proceed:
        Contact newContact = new Contact();

        if (!Strings.isNullOrEmpty(email)) {
          newContact.setEmail(email);
        }

        if (!Strings.isNullOrEmpty(mobileText)) {
          newContact.setMobileNumber(mobileText);
        }

        newContact.setName(name);
        newContact.makeCustom();
        // Each save gets a new random id, so two identical entries are stored as separate rows.
        newContact.setId(UUID.randomUUID().toString());

        // A failed insert is only logged, and the unsaved contact is still chosen, so the send
        // flow carries on.
        try {
          getHelper().getContactDao().create(newContact);
        } catch (SQLException e) {
          mLog.warn("failed to add custom contact", e);
        }

        chooseContact(newContact);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // setText would call this method again, so the listener is removed first to avoid endless
    // recursion.
    mMobile.removeTextChangedListener(this);

    mMobile.setText(PhoneNumberUtils.formatNumber(s.toString()));
    // Replacing the text resets the cursor, so it is moved back to the end for continued typing.
    mMobile.setSelection(mMobile.getText().length());

    mMobile.addTextChangedListener(this);
  }

  @Override
  public String getScreenName() {
    return "add friend";
  }

  @Override
  public String getTitle() {
    return getString(R.string.add_recipient);
  }
}
