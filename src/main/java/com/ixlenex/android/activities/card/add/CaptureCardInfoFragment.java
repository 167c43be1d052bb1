/*
 * Collects a card's number, PIN, value, expiry date and merchant-defined extra fields, can check
 * the balance with a remote service, and then uploads the card and saves it locally. onViewCreated
 * loads the merchant named in the fragment arguments and builds the extra field views from the
 * merchant's card field definitions, placing them in a balance-check group, a required group and
 * an optional group, each with its own validators and listeners. Editing any balance-check field
 * resets the shared balanceChecked flag and the value display. A balance check runs when the value
 * field gains focus, or when the add button is pressed and the merchant requires one.
 * addCardToWallet validates the form, then continueAddCardToWallet copies the input into mCard,
 * uploads it, encrypts and stores the returned card, and returns to the wallet.
 */
package com.ixlenex.android.activities.card.add;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.request.BalanceCheckWithParamsRequest;
import com.ixlenex.android.ajax.response.BalanceCheckResponse;
import com.ixlenex.android.ajax.response.CardUploadResponse;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.orm.dao.MerchantCardFieldDao;
import com.ixlenex.android.text.CardValueTextWatcher;
import com.ixlenex.android.text.filter.AlphaNumericFilter;
import com.ixlenex.android.text.filter.CurrencyFilter;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.PropertyUtils;
import com.ixlenex.android.util.SendCardUtil;
import com.ixlenex.android.util.callback.GenericCallback;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.AdvancedFormEditText;
import com.ixlenex.android.widget.LimitedRangeDatePickerDialog;
import com.ixlenex.android.widget.MerchantHeaderView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Acts as the click listener for the add button. The card, the merchant and the two field
 * collections used by every later method are all created in onViewCreated.
 */
public class CaptureCardInfoFragment extends GyftFragment implements View.OnClickListener {

    @BindView(R.id.add_to_wallet)
    Button mAddToWallet;

    @BindView(R.id.card_number)
    AdvancedFormEditText mBarcode;

    @BindView(R.id.pin)
    AdvancedFormEditText mPin;

    @BindView(R.id.card_value)
    AdvancedFormEditText mCardValue;

    @BindView(R.id.card_value_read_only)
    TextView mCardValueReadOnly;

    @BindView(R.id.merchant_header_view)
    MerchantHeaderView mMerchantHeaderView;

    @BindView(R.id.keep_plastic_card_message)
    TextView mKeepPlasticCardMsg;

    @BindView(R.id.expiry_date)
    AdvancedFormEditText mExpiryDate;

    @BindView(R.id.required_for_balance_checking)
    ViewGroup mRequiredForBalanceChecking;

    @BindView(R.id.required_fields_wrapper)
    ViewGroup mRequiredFieldsWrapper;

    @BindView(R.id.optional_fields_wrapper)
    ViewGroup mOptional;

    /**
     * Set to true only by a supported balance check response. mBalanceCheckedFieldTextWatcher
     * clears it whenever a balance-check field is edited, and while it is true doBalanceCheck
     * returns at once.
     */
    private boolean balanceChecked = false;

    private Merchant mMerchant;
    /**
     * The card being built. It is created in onViewCreated, filled from the form in
     * continueAddCardToWallet, and overwritten with the server's details after a successful
     * upload.
     */
    private Card mCard;
    /**
     * Fields that add their values to the balance check request and that balanceCheckInfoComplete
     * requires to be filled. It holds the barcode and PIN only when their definitions require
     * them, plus every inflated balance-check field.
     */
    private List<AdvancedFormEditText> mBalanceCheckRequiredFields;
    /**
     * Every inflated merchant-defined field, keyed by card field. The key's field name picks the
     * property on mCard that receives the view's text.
     */
    private Map<MerchantCardField.CardField, AdvancedFormEditText> mAdditionalFields;

    /**
     * Shared by the barcode, PIN, value and balance-check fields. When the value field gains
     * focus, it starts a balance check unless the merchant takes voucher cards only or a
     * balance-check field is still empty or invalid.
     */
    View.OnFocusChangeListener mFieldChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus only runs the field's validator. Nothing after this point acts on a
            // field that lacks focus, so a valid field leaving focus also ends here.
            if (!hasFocus && !((AdvancedFormEditText) v).testValidity()) {
                return;
            }
            if (hasFocus && mCardValue.equals(v)) {
                if (mMerchant.isVoucherCardsOnly()) {
                    return;
                }
                if (!balanceCheckInfoComplete()) {
                    return;
                }
                // No callback is passed, so after the check only the response handlers below act.
                doBalanceCheck(null);
            }
        }
    };

    /**
     * Attached only to balance-check fields. Any edit invalidates the earlier check, so the card
     * stops being online-only and the value has to be checked or entered again.
     */
    private TextWatcher mBalanceCheckedFieldTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            balanceChecked = false;
            mCard.setOnlineOnly(false);
            mCardValueReadOnly.setText("");
            mCardValueReadOnly.setVisibility(View.GONE);
            // Clearing the editable field also matters because continueAddCardToWallet reads the
            // value from it, including a value copied in by a balance check.
            mCardValue.setText("");
            mCardValue.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Tests every merchant-defined field and the barcode without stopping at the first failure, so
     * each one gets validated, and tags an analytics event for each failure. The PIN is not tested
     * here, and the value field is tested separately in addCardToWallet.
     */
    private boolean allFieldsValid() {
        boolean valid = true;

        for (AdvancedFormEditText field : mAdditionalFields.values()) {
            if (!field.testValidity()) {
                valid = false;

                // An event is tagged only for a field that has an error set and a definition to
                // take its name from.
                if (field.getError() != null && field.getMerchantCardField() != null) {
                    mAnalyticsManager.tagEvent(
                            "upload local check failed",
                            mAuthenticationManager,
                            mMerchant,
                            new ImmutableMap.Builder<String, Object>()
                                    .put("fieldName", field.getMerchantCardField().getName())
                                    .build());
                }
            }
        }
        if (!mBarcode.testValidity()) {
            mAnalyticsManager.tagEvent(
                    "upload local check failed",
                    mAuthenticationManager,
                    mMerchant,
                    new ImmutableMap.Builder<String, Object>()
                            .put("fieldName", "barcode")
                            .build());
            valid = false;
        }

        return valid;
    }

    /**
     * Returns true when every balance-check field is non-empty and passes validation, and also
     * when the list is empty. Errors set by the test are cleared again, so this check leaves no
     * visible error on fields that are incomplete.
     */
    private boolean balanceCheckInfoComplete() {
        boolean complete = true;
        for (AdvancedFormEditText t : mBalanceCheckRequiredFields) {
            if (!t.testValidity() || t.getText().toString().isEmpty()) {
                t.setError(null);
                complete = false;
            }
        }
        return complete;
    }

    /**
     * Steps run in order: field validation, then a balance check when one is required and not yet
     * done, then the value field test. On the balance-check path, continueAddCardToWallet runs
     * from the completion callback and the value test below is not reached.
     */
    public void addCardToWallet() {

        if (!allFieldsValid()) {
            GyftToast.makeText(getActivity(), R.string.toast_error_correct_errors_in_fields, Toast.LENGTH_LONG).show();
            return;
        }
        if (!balanceChecked && mMerchant.isBalanceCheckingRequired()) {
            doBalanceCheck(new GenericCallback() {
                @Override
                public void onComplete() {
                    continueAddCardToWallet();
                }
            });
            return;
        }
        if (!mCardValue.testValidity()) {
            mAnalyticsManager.tagEvent(
                    "upload local check failed",
                    mAuthenticationManager,
                    mMerchant,
                    new ImmutableMap.Builder<String, Object>()
                            .put("fieldName", "cardValue")
                            .build());
            GyftToast.makeText(getActivity(), R.string.toast_error_correct_errors_in_fields, Toast.LENGTH_LONG).show();
            return;
        }
        continueAddCardToWallet();
    }

    public void continueAddCardToWallet() {
        // Reached directly, and also after a balance check completes. If that check did not set
        // balanceChecked, because of an error or an unsupported response, a merchant that requires
        // checking blocks the upload with this dialog.
        if (!balanceChecked && mMerchant.isBalanceCheckingRequired()) {
            new AlertDialog.Builder(getGyftActivity())
                    .setCancelable(false)
                    .setTitle(R.string.balanceCheckRequiredHeading)
                    .setMessage(R.string.balanceCheckRequired)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {

            // Hides the keyboard before the progress dialog appears. The current focus can be
            // null, hence the guard.
            if (getActivity().getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
            mCard.setBarcode(mBarcode.getText().toString());
            mCard.setPin(mPin.getText().toString());
            String rawValue = mCardValue.getText().toString();
            // Drops the first character as the currency sign, matching the "$" prefix the balance
            // check writes: "$25.50" gives "25.50". An empty field gives an empty value, which
            // triggers the toast.
            String value = rawValue.isEmpty() ? "" : rawValue.substring(1).trim();
            if (Strings.isNullOrEmpty(value)) {
                GyftToast.makeText(getActivity(), R.string.invalidBalanceValue, Toast.LENGTH_LONG).show();
                return;
            }
            // new BigDecimal throws NumberFormatException if the remaining text is not a number.
            BigDecimal bd = new BigDecimal(value);
            BigDecimal maxValue = Constants.Card.maxValue;

            // Caps the balance at the same maximum given to the value field's currency filter.
            // Both the current and the opening balance get the capped value.
            if (bd.compareTo(maxValue) > 0) {
                bd = maxValue;
            }

            mCard.setCurrentBalance(bd);
            mCard.setOpeningBalance(bd);
            mCard.setStatus(Card.Status.Active);
            //get the additional merchantfields
            for (Map.Entry<MerchantCardField.CardField, AdvancedFormEditText> e : mAdditionalFields.entrySet()) {
                // Each extra field's text is written as a String to the mCard property named by
                // its card field; entries with a null key are skipped.
                if (e.getKey() != null) {
                    PropertyUtils.setPropertyValue(e.getKey().getFieldName(), mCard, e.getValue().getText().toString(), String.class);
                }
            }
            mLog.debug("card after additional props set : {}", mCard);

            // The tag holds the picked LocalDate. After "never expires" it is null, so no expiry
            // date is set on the card here.
            if (mExpiryDate.getTag() instanceof LocalDate) {
                mCard.setExpiryDate((LocalDate) mExpiryDate.getTag());
            }

            // Indeterminate progress dialog, built the same way as the balance check's, handed to
            // the upload call.
            MaterialDialog dialog = MaterialDialogHelper
                    .applyOptions(new MaterialDialog.Builder(getActivity()).title(R.string.adding_card),
                            Theme.LIGHT, R.string.please_wait, false).progress(true, 0).build();

            mGyftApiManager.uploadCard(dialog, mCard, new GyftAjaxCallback<CardUploadResponse>(getGyftActivity()) {
                @Override
                public void onSuccess(CardUploadResponse response) {
                    // The server's details are copied onto mCard before encryption and saving, so
                    // the stored row includes what the server returned.
                    PropertyUtils.copyProperties(mCard, response.getDetails());
                    try {
                        // Sensitive data is encrypted in place on mCard before the database write.
                        // A failure in encryption, saving or tagging goes to the catch, which
                        // keeps the user on this screen.
                        CardUtil.encryptSensitiveCardData(getContext(), mCard);
                        //now save it into the database
                        CaptureCardInfoFragment.this.getHelper().getCardDao().createOrUpdate(mCard);
                        mLog.debug("saved card from add card activity : {}", mCard);
                        mAnalyticsManager.tagEvent(
                                "uploaded card",
                                mAuthenticationManager,
                                mCard,
                                mMerchant,
                                CaptureCardInfoFragment.this.getHelper(),
                                new ImmutableMap.Builder<String, Object>()
                                        .put("isCustomMerchant", mMerchant.isCustom())
                                        .build());
                    } catch (Exception e) {
                        mLog.error("could not add card", e);
                        GyftToast.makeText(CaptureCardInfoFragment.this.getActivity(), "Failed to save card, please try again...", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Reached only after the card was saved and the event tagged.
                    SendCardUtil.returnToWallet(CaptureCardInfoFragment.this.getActivity(), R.string.cardSaved);
                }

                @Override
                public void onError(CardUploadResponse response, String message) {
                    // The base callback's error handling runs first, then the failure is tagged
                    // with the response.
                    super.onError(response, message);

                    mAnalyticsManager.tagEvent(
                            "upload card failed",
                            mAuthenticationManager,
                            mMerchant,
                            response);
                }
            });

        }
    }

    /**
     * Builds a request from the barcode, the PIN, the merchant id and whatever each balance-check
     * field adds, then calls the API behind a progress dialog. When a check has already succeeded
     * it returns at once without calling callback; addCardToWallet only calls it when no check has
     * succeeded.
     */
    public void doBalanceCheck(final GenericCallback callback) {
        if (balanceChecked) return;
        BalanceCheckWithParamsRequest request = new BalanceCheckWithParamsRequest();
        request.setBarcode(mBarcode.getText().toString());
        request.setPin(mPin.getText().toString());
        request.setMerchantId(mMerchant.getId());
        for (AdvancedFormEditText t : mBalanceCheckRequiredFields) {
            t.addValueToBalanceCheckRequest(request);
        }
        MaterialDialog dialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
                        .title(R.string.progress_dialog_checking_balance),
                Theme.LIGHT, R.string.please_wait, false).progress(true, 0).build();
        // onComplete only forwards to callback. continueAddCardToWallet, when run through it,
        // reads balanceChecked, so it relies on onSuccess having already set the flag.
        mGyftApiManager.checkBalanceWithParams(dialog, request, new GyftAjaxCallback<BalanceCheckResponse>(getGyftActivity()) {
            @Override
            public void onComplete(BalanceCheckResponse ajaxBaseResponse) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onSuccess(BalanceCheckResponse response) {
                // Only a supported response marks the card online-only and sets balanceChecked. A
                // successful but unsupported response, or one without details, leaves
                // balanceChecked false, so a merchant that requires checking stays blocked.
                if (response.getDetails() != null && response.getDetails().isSupported()) {
                    //balance check support flag
                    mCard.setOnlineOnly(true);
                    if (response.getDetails().getBalance() != null) {
                        // A balance of 25.50 shows as "$25.50" in the read-only view. The same
                        // text goes into the hidden editable field, whose first character
                        // continueAddCardToWallet strips later.
                        String bal = "$" + response.getDetails().getBalance().toString();
                        mCardValueReadOnly.setText(bal);
                        mCardValueReadOnly.setVisibility(View.VISIBLE);
                        mCardValue.setText(bal);
                        mCardValue.setVisibility(View.GONE);
                    }
                    // If no balance came back, focus moves to the still-visible value field so the
                    // user can type it in.
                    if (Strings.isNullOrEmpty(mCardValue.getText().toString())) {
                        mCardValue.requestFocus();
                    }
                    balanceChecked = true;

                    //show the button
                    mAddToWallet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(BalanceCheckResponse response, String message) {
                // Balance-checking errors and unsupported-card responses clear online-only and are
                // tagged. Any other error only shows the message. Both paths move focus to the
                // value field for manual entry.
                if (response != null && (GyftResponse.isBalanceCheckingError(response.getError()) ||
                        (response.getDetails() != null && !response.getDetails().isSupported()))) {
                    GyftToast.makeText(CaptureCardInfoFragment.this.getActivity(), message, Toast.LENGTH_LONG).show();
                    mCard.setOnlineOnly(false);
                    mCardValue.requestFocus();

                    mAnalyticsManager.tagEvent(
                            "upload balance check failed",
                            mAuthenticationManager,
                            mMerchant,
                            response);
                } else {
                    mCardValue.requestFocus();
                    GyftToast.makeText(CaptureCardInfoFragment.this.getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the add button's id is handled.
        switch (v.getId()) {
            case R.id.add_to_wallet:
                addCardToWallet();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle inState) {
        super.onCreate(inState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle inState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // parent itself.
        return inflater.inflate(R.layout.fragment_capture_card_info, parent, false);
    }

    @Override
    public String getScreenName() {
        return "enter custom card";
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.upload_card);
    }

    @Override
    public void onStop() {
        // Hides any keyboard that is open on the barcode's window, such as the one opened by
        // onViewCreated's delayed task.
        mInputMethodManager.hideSoftInputFromWindow(mBarcode.getWindowToken(), 0);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle inState) {
        super.onViewCreated(view, inState);


        // Both collections are created before the early returns, so they exist even when setup
        // stops.
        mBalanceCheckRequiredFields = new ArrayList<AdvancedFormEditText>();

        mAddToWallet.setOnClickListener(this);

        mCard = new Card();
        mAdditionalFields = new HashMap<MerchantCardField.CardField, AdvancedFormEditText>();
        mCard.setMerchantId(getArguments().getString("extra_merchant_id"));
        if (Strings.isNullOrEmpty(mCard.getMerchantId())) {
            mLog.warn("no merchant id in intent");
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        try {
            // Focuses the barcode and opens the keyboard 200 ms after view creation, not
            // immediately.
            mBarcode.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mBarcode.requestFocusFromTouch();
                    mInputMethodManager.showSoftInput(mBarcode, 0);
                }
            }, 200);

            mMerchant = getHelper().getMerchantDao().queryForId(mCard.getMerchantId());
            if (mMerchant == null) {
                mLog.warn("merchant not found for merchant id : id={}", mCard.getMerchantId());
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            }

            // A custom merchant's card takes the first of the default covers; any other merchant's
            // card takes that merchant's template default.
            if (mMerchant.isCustom()) {
                mCard.setCoverImageId(mUrlConfiguration.getDefaultCoverImageId(Constants.Merchant.defaultCovers[0]));
            } else {
                mCard.setCoverImageId(getHelper().getMerchantCardTemplateDao().getDefaultCoverImageIdForMerchant(mCard
                        .getMerchantId()));
            }

            if (!mMerchant.isKeepPlasticCard()) {
                mKeepPlasticCardMsg.setVisibility(View.GONE);
            }

            mMerchantHeaderView.setMerchant(mMerchant, mUrlConfiguration, true);

            MerchantCardFieldDao.MerchantCardFields merchCardFields = getHelper().getMerchantCardFieldDao().findCardFieldsForMerchant
                    (mMerchant);

            mLog.debug("merchantcardfields {}", merchCardFields.toString());

            // Marks the value field as required for its validator, which addCardToWallet runs
            // through testValidity.
            mCardValue.setRequired(true);

            // The barcode filter allows '-' as an extra character; the PIN filter gets no extra
            // character.
            mBarcode.setFilters(new InputFilter[]{AlphaNumericFilter.getSingleton('-')});
            mPin.setFilters(new InputFilter[]{AlphaNumericFilter.getSingleton()});

            //get the merchant fields for the predefined fields barcode and pin
            MerchantCardField barcodeMcf = (MerchantCardField) merchCardFields.getAll().get(MerchantCardField.CardField.BARCODE);
            MerchantCardField pinMcf = (MerchantCardField) merchCardFields.getAll().get(MerchantCardField.CardField.PIN);

            //set the rules on the edit texts
            CardUtil.setRulesForMerchantCardField(mBarcode, barcodeMcf);
            CardUtil.setRulesForMerchantCardField(mPin, pinMcf);

            // Live validation and the focus listener, and so automatic balance checks, are wired
            // only for non-custom merchants. A custom merchant's barcode, PIN and value are not
            // validated while the user types.
            if (!mMerchant.isCustom()) {
                mBarcode.setOnFocusChangeListener(mFieldChangeListener);
                mBarcode.addTextChangedListener(mBarcode.getEditTextValidator().getTextWatcher());

                mPin.setOnFocusChangeListener(mFieldChangeListener);
                mPin.addTextChangedListener(mPin.getEditTextValidator().getTextWatcher());

                mCardValue.setOnFocusChangeListener(mFieldChangeListener);
                mCardValue.addTextChangedListener(mCardValue.getEditTextValidator().getTextWatcher());
            }

            // Caps typed input at the same maximum that continueAddCardToWallet applies when
            // saving.
            mCardValue.setFilters(new InputFilter[]{CurrencyFilter.getInstance(Constants.Card.maxValue)});
            mCardValue.addTextChangedListener(new CardValueTextWatcher(mCardValue));

            // The barcode and PIN join the balance-check list, and get the reset watcher, only
            // when their definitions require it. A missing definition leaves them out.
            if (barcodeMcf != null && barcodeMcf.isRequiredForBalanceChecking()) {
                mBalanceCheckRequiredFields.add(mBarcode);
                mBarcode.addTextChangedListener(mBalanceCheckedFieldTextWatcher);
            }

            if (pinMcf != null && pinMcf.isRequiredForBalanceChecking()) {
                mBalanceCheckRequiredFields.add(mPin);
                mPin.addTextChangedListener(mBalanceCheckedFieldTextWatcher);
            }

            //set the rest of the fields if they exist
            for (Map.Entry e : merchCardFields.getRequiredForBalanceCheck().entrySet()) {
                // Each balance-check field gets a view in its own section, the merchant's rules, a
                // place in both the balance-check list and mAdditionalFields, live validation, the
                // shared focus listener and the reset watcher.
                mLog.debug("BC Field: {}", e.getValue());
                View view2 = LayoutInflater.from(getGyftActivity()).inflate(R.layout.layout_additional_add_card_field,
                        null);


                AdvancedFormEditText afv = (AdvancedFormEditText) view2.findViewById(R.id
                        .additional_text_view);

                mRequiredForBalanceChecking.addView(view2);

                CardUtil.setRulesForMerchantCardField(afv, (MerchantCardField) e.getValue());
                mBalanceCheckRequiredFields.add(afv);

                mAdditionalFields.put((MerchantCardField.CardField) e.getKey(), afv);

                afv.setOnFocusChangeListener(mFieldChangeListener);
                afv.addTextChangedListener(afv.getEditTextValidator().getTextWatcher());

                afv.addTextChangedListener(mBalanceCheckedFieldTextWatcher);
            }

            // Required fields are validated on add and copied to mCard. Unlike balance-check
            // fields, editing them does not reset an earlier balance check.
            if (!merchCardFields.getRequired().isEmpty()) {
                for (Map.Entry e : merchCardFields.getRequired().entrySet()) {
                    mLog.debug("RE Field: {}", e.getValue());
                    View view2 = LayoutInflater.from(getGyftActivity()).inflate(R.layout.layout_additional_add_card_field,
                            null);


                    AdvancedFormEditText afv = (AdvancedFormEditText) view2.findViewById(R.id
                            .additional_text_view);

                    mRequiredFieldsWrapper.addView(view2);

                    CardUtil.setRulesForMerchantCardField(afv, (MerchantCardField) e.getValue());
                    mAdditionalFields.put((MerchantCardField.CardField) e.getKey(), afv);

                    afv.setOnFocusChangeListener(mFieldChangeListener);
                    afv.addTextChangedListener(afv.getEditTextValidator().getTextWatcher());
                }
            }

            if (!merchCardFields.getOptional().isEmpty()) {
                for (Map.Entry e : merchCardFields.getOptional().entrySet()) {
                    // Optional fields get the merchant's rules but no focus listener and no live
                    // validator. They are still tested by allFieldsValid through
                    // mAdditionalFields.
                    mLog.debug("OP Field: {}", e.getValue());
                    View view2 = LayoutInflater.from(getGyftActivity()).inflate(R.layout.layout_additional_add_card_field,
                            null);


                    AdvancedFormEditText afv = (AdvancedFormEditText) view2.findViewById(R.id
                            .additional_text_view);

                    mOptional.addView(view2);

                    CardUtil.setRulesForMerchantCardField(afv, (MerchantCardField) e.getValue());
                    mAdditionalFields.put((MerchantCardField.CardField) e.getKey(), afv);
                }
            }

            // The field is not focusable, so tapping it opens the picker rather than the keyboard.
            mExpiryDate.setFocusable(false);
            mExpiryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens at the previously chosen date, or at today. Its range runs
                    // from today to ten years ahead.
                    LocalDate tag = v.getTag() == null ? new LocalDate() : ((LocalDate) v.getTag());

                    LimitedRangeDatePickerDialog dialog2 = new LimitedRangeDatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            mLog.debug("on date set fired");
                            // DatePicker counts months from 0 and Joda from 1, hence the +1:
                            // picking March gives monthOfYear 2 and month 3.
                            LocalDate selectedDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                            // The LocalDate kept in the tag is what continueAddCardToWallet reads;
                            // the text is only for display.
                            mExpiryDate.setTag(selectedDate);
                            mExpiryDate.setText(selectedDate.toString("MM/dd/YY"));
                        }
                    }, tag, new LocalDate(), new LocalDate().plusYears(10));

                    // The negative button becomes "never expires" instead of a plain cancel.
                    dialog2.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_button_never_expires),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mLog.debug("never expires fired");
                                    dialog.cancel();
                                    mExpiryDate.setText(R.string.dialog_button_never_expires);
                                    // Clearing the tag makes continueAddCardToWallet skip setting
                                    // an expiry date.
                                    mExpiryDate.setTag(null);
                                }
                            });

                    dialog2.show();
                }
            });
        } catch (Exception e1) {
            // Covers exceptions from any step above, such as the DAO queries, by logging and
            // leaving the screen.
            mLog.error("could not initalize add card", e1);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

}
