/*
 * Collects a new credit card and its billing address, checks them on the device, and submits them
 * as a credit card purchase. Each input is registered in mFormEditTextMap under a server form
 * field name. That map drives both the local validation in addCreditCard and the routing of server
 * form errors back to their inputs in purchaseCallbackFormError. Choosing an autocompleted address
 * fetches place details and fills the street, city, region, zip and country from its components.
 * When the local checks pass, creditCardPurchaseRequest is filled with the form values plus order
 * and session data inherited from PaymentFragment, and it is sent through the API manager with
 * purchaseCallback.
 */
package com.ixlenex.android.activities.card.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.andreabaccega.formedittextvalidator.NumericRangeValidator;
import com.andreabaccega.widget.FormAutoCompleteTextView;
import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.PaymentFragment;
import com.ixlenex.android.adapters.PlaceAutocompleteAdapter;
import com.ixlenex.android.ajax.places.AddressComponent;
import com.ixlenex.android.ajax.places.PlacesDetailResponse;
import com.ixlenex.android.ajax.request.CreditCardPurchaseRequest;
import com.ixlenex.android.models.Country;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.text.FourDigitCardFormatWatcher;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.EditTextUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.AdvancedFormEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class NewCreditCardFragment extends PaymentFragment implements View.OnClickListener {
    @BindView(R.id.add_credit_card_name)
    FormEditText nameEditText;

    @BindView(R.id.add_credit_card_number)
    FormEditText numberEditText;

    @BindView(R.id.add_credit_card_month)
    FormEditText monthEditText;

    @BindView(R.id.add_credit_card_year)
    FormEditText yearEditText;

    @BindView(R.id.add_credit_card_cvv)
    FormEditText cvvEditText;

    @BindView(R.id.add_credit_card_address)
    FormAutoCompleteTextView address1EditText;

    @BindView(R.id.add_credit_card_address2)
    AdvancedFormEditText address2EditText;

    @BindView(R.id.add_credit_card_city)
    FormEditText cityEditText;

    @BindView(R.id.add_credit_card_region)
    FormAutoCompleteTextView regionEditText;

    @BindView(R.id.add_credit_card_country)
    TextView countryTextView;

    @BindView(R.id.add_credit_card_zip)
    FormEditText zipEditText;

    @BindView(R.id.save_credit_card)
    Button saveCreditCardButton;

    @BindView(R.id.save_card_checkbox)
    CheckBox mSaveCardCheckbox;

    /**
     * Created in onViewCreated only if absent, so the same request object is refilled on every
     * submit.
     */
    CreditCardPurchaseRequest creditCardPurchaseRequest;

    /**
     * Index into Constants.countryList of the chosen country. -1 means not yet resolved;
     * showCountryPicker resolves it once from the country text.
     */
    private int selectedCountry = -1;
    /**
     * Stays null when there is no main activity or places client. The suggestion click listener
     * reads its items, so suggestion clicks can only occur once it is attached.
     */
    private PlaceAutocompleteAdapter mAdapter;

    /**
     * Consumes Next and Done while the field fails validation, which keeps focus on the bad field.
     * A valid field returns false, so the default action runs.
     */
    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            boolean handled = false;
            if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                if (textView instanceof FormEditText) {
                    FormEditText formEditText = (FormEditText) textView;
                    if (!formEditText.testValidity()) {
                        handled = true;
                    }
                }
                if (textView instanceof FormAutoCompleteTextView) {
                    FormAutoCompleteTextView atc = (FormAutoCompleteTextView) textView;
                    if (!atc.testValidity()) {
                        handled = true;
                    }
                }
            }

            return handled;
        }
    };

    /**
     * Keys are server form field names. purchaseCallbackFormError looks up errors by these keys,
     * and addCreditCard validates every value.
     */
    private Map<String, EditText> mFormEditTextMap;
    InputMethodManager mInputMethodManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_credit_card, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPaymentMethodToSaveId = Constants.PaymentMethod.CREDIT_CARD.getCheckoutDetailsKey();

        mInputMethodManager = (InputMethodManager) getGyftActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The number cannot be copied or pasted. The formatting watcher's spaces are removed again
        // in addCreditCard before sending.
        EditTextUtil.disableCopyPaste(numberEditText);
        numberEditText.addTextChangedListener(new FourDigitCardFormatWatcher());

        if (creditCardPurchaseRequest == null) {
            creditCardPurchaseRequest = new CreditCardPurchaseRequest();
        }

        saveCreditCardButton.setOnClickListener(this);
        countryTextView.setOnClickListener(this);
        // Saving the card is checked by default; its state goes to setSaveCard on submit.
        mSaveCardCheckbox.setChecked(true);

        // Set default selected country from shared prefs if set
        String countryCode = mSharedPreferences.getString("gyft.userLocation", "US");
        // Defaults to US when no location preference is stored. The country is kept as an
        // upper-case code in this text view, and the zip rule, the picker and the request all read
        // it back from there.
        countryTextView.setText(countryCode.toUpperCase());

        cvvEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getCompoundDrawables()[2] is the right-hand drawable, so lifting a finger within
                // that drawable's width of the field's right edge shows the CVV explanation; the
                // field must have a right drawable or this throws. Returning false lets the field
                // still take the touch normally.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getRawX() >= (cvvEditText.getRight() - cvvEditText.getCompoundDrawables()[2].getBounds().width())) {
                    GyftToast.makeText(getActivity(), R.string.cvv_explaination, Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });

        // Length caps: two characters for the month, four for the year and CVV, ten for the zip,
        // and 255 for each address text.
        EditTextUtil.setMaxLengthFilterOnEditText(monthEditText, 2);
        EditTextUtil.setMaxLengthFilterOnEditText(yearEditText, 4);
        EditTextUtil.setMaxLengthFilterOnEditText(zipEditText, 10);
        EditTextUtil.setMaxLengthFilterOnEditText(cvvEditText, 4);

        EditTextUtil.setMaxLengthFilterOnEditText(address1EditText, 255);
        EditTextUtil.setMaxLengthFilterOnEditText(address2EditText, 255);
        EditTextUtil.setMaxLengthFilterOnEditText(cityEditText, 255);
        EditTextUtil.setMaxLengthFilterOnEditText(regionEditText, 255);

        // Makes the second address line optional for testValidity, so an empty value passes.
        address2EditText.setRequired(false);

        // Suggests entries from the states string array while still accepting free text.
        regionEditText.setAdapter(new ArrayAdapter<String>(getGyftActivity(),R.layout.item_region_suggestion_dropdown,getResources().getStringArray(R.array.states)));


        mFormEditTextMap = new HashMap<>(5);
        mFormEditTextMap.put("card_holder_name", nameEditText);
        mFormEditTextMap.put("card_number", numberEditText);
        mFormEditTextMap.put("cvv", cvvEditText);
        mFormEditTextMap.put("street_address", address1EditText);
        mFormEditTextMap.put("extended_address", address2EditText);
        mFormEditTextMap.put("region", regionEditText);
        mFormEditTextMap.put("locality", cityEditText);
        mFormEditTextMap.put("postal_code", zipEditText);
        mFormEditTextMap.put("expiry_month", monthEditText);
        mFormEditTextMap.put("expiry_year", yearEditText);

        // The month must parse to 1 through 12 and the year to 2014 through 2050, so a two-digit
        // year such as 27 fails.
        monthEditText.addValidator(new NumericRangeValidator(
                getGyftActivity().getString(R.string.monthInvalidMessage),
                1,
                12));

        yearEditText.addValidator(new NumericRangeValidator(
                getGyftActivity().getString(R.string.yearInvalidMessage),
                2014,
                2050));





        // Add the text watchers for real time validation
        Collection<EditText> fields = mFormEditTextMap.values();
        // Attaches each field's validator watcher so errors update while typing. The zip field
        // gets no editor action listener, so its Next or Done key uses default handling even when
        // the value is invalid.
        for (EditText field : fields) {
            if (field instanceof FormEditText) {
                field.addTextChangedListener(((FormEditText) field).getEditTextValidator().getTextWatcher());
            }
            if (field instanceof FormAutoCompleteTextView) {
                field.addTextChangedListener(((FormAutoCompleteTextView) field).getEditTextValidator().getTextWatcher());
            }
            // Add the key listener
            if (field != zipEditText) {
                field.setOnEditorActionListener(onEditorActionListener);
            }
        }

        // Only validate if the user leaves a field
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ((FormEditText) v).testValidity();
                }
            }
        });


        // Set initial focus on credit card name
        nameEditText.requestFocus();
        // The keyboard request is posted shortly after focusing, so the field is attached and
        // focused before showSoftInput is called.
        nameEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputMethodManager.showSoftInput(nameEditText, 0);
            }
        }, 50);

        // Suggestion clicks only happen if the adapter below was attached, which needs a main
        // activity with a places client.
        address1EditText.setOnItemClickListener(mGooglePlacesAutocompleteClickListener);
        if(getMainActivity() != null && getMainActivity().getPlacesApiClient() != null){
            mAdapter = new PlaceAutocompleteAdapter(getContext(), getMainActivity().getPlacesApiClient(), null, null);
            address1EditText.setAdapter(mAdapter);
        }
    }

    /**
     * Shows a country picker using an AlertDialog.
     */
    private void showCountryPicker() {
        // Get all of the country names from the cached country list in Constants.
        ArrayList<String> countries = new ArrayList<>();
        // Names are added in list order, so a dialog position equals an index into
        // Constants.countryList.
        for (Country c : Constants.countryList) {
            countries.add(c.getName());

            // Resolved only on the first opening, from the code currently shown. If no country
            // matches, -1 leaves the list with no checked item.
            if (selectedCountry == -1 && c.getCode().equalsIgnoreCase(countryTextView.getText().toString())) {
                selectedCountry = Constants.countryList.indexOf(c);
            }
        }

        // Build the alert dialog with a list of country names and a functioning listener.
        new AlertDialog.Builder(getActivity()).setSingleChoiceItems(countries.toArray(new CharSequence[countries.size()]), selectedCountry, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            // which is a list position, mapped back to the country code that the text view holds.
            countryTextView.setText(Constants.countryList.get(which).getCode());
                selectedCountry = which;
                dialog.dismiss();

            }

        }).show();
    }

    public void addCreditCard() {
        // Every field is tested rather than stopping at the first failure, so each invalid field
        // shows its own error.
        boolean allFieldsValid = true;

        for (View v : mFormEditTextMap.values()) {
            // Validate the all the form fields
            if (v instanceof FormEditText) {
                FormEditText formEditText = (FormEditText) v;
                if (!formEditText.testValidity()) {
                    allFieldsValid = false;
                }
            }
            if (v instanceof FormAutoCompleteTextView) {
                FormAutoCompleteTextView formEditText = (FormAutoCompleteTextView) v;
                if (!formEditText.testValidity()) {
                    allFieldsValid = false;
                }
            }
        }

        // If the country is the US, the zip must be 5 digits
        if (countryTextView.getText().toString().equalsIgnoreCase("US")
                && !isZipValid(zipEditText.getText().toString())) {
            // A US-only rule added on top of the field validators: 12345 passes, while 1234 or
            // 12345-6789 fails.
            zipEditText.setError(getResources().getString(R.string.zip_code_invalid));
            allFieldsValid = false;
        }

        if (!allFieldsValid) {
            // Show error toast
            GyftToast.makeText(getActivity(), getText(R.string.toast_error_correct_errors_in_fields), Toast.LENGTH_SHORT).show();
        } else {
            creditCardPurchaseRequest.setCardHolderName(nameEditText.getText().toString());

            // Strip card number of spaces
            String cardNumber = numberEditText.getText().toString();
            // The number is sent as bare digits, for example 1234 5678 9012 3456 becomes
            // 1234567890123456.
            cardNumber = cardNumber.replaceAll(" ", "");
            creditCardPurchaseRequest.setCardNumber(cardNumber);

            // Integer.valueOf depends on the range validators having passed; text that is not a
            // number would throw NumberFormatException here.
            creditCardPurchaseRequest.setExpiryMonth(Integer.valueOf(monthEditText.getText().toString()));
            creditCardPurchaseRequest.setExpiryYear(Integer.valueOf(yearEditText.getText().toString()));
            creditCardPurchaseRequest.setStreetAddress(address1EditText.getText().toString());

            creditCardPurchaseRequest.setExtendedAddress(address2EditText.getText().toString());
            creditCardPurchaseRequest.setCountryCode(countryTextView.getText().toString());
            creditCardPurchaseRequest.setLocality(cityEditText.getText().toString());
            creditCardPurchaseRequest.setRegion(regionEditText.getText().toString());
            creditCardPurchaseRequest.setCvv(cvvEditText.getText().toString());
            // Only the zip is trimmed; the other texts go into the request as typed.
            creditCardPurchaseRequest.setPostalCode(zipEditText.getText().toString().trim());
            creditCardPurchaseRequest.setSaveCard(mSaveCardCheckbox.isChecked());

            // Validate that the card's expiration is not in the past
            if (creditCardPurchaseRequest.getExpiryYear() != -1 &&
                    creditCardPurchaseRequest.getExpiryMonth() != -1) {
                // Builds the first day of the expiry month and compares it with today; a -1 result
                // means that day lies before today, and the card is reported as expired without
                // sending.
                LocalDate cardDate = new LocalDate(creditCardPurchaseRequest.getExpiryYear(), creditCardPurchaseRequest.getExpiryMonth(), 1);
                if (cardDate.compareTo(new LocalDate()) == -1) {
                    // The card expired.
                    GyftToast.makeText(getActivity(), getText(R.string.toast_error_card_expired), Toast.LENGTH_SHORT).show();
                } else {
                    // Date is good, make the request
                    creditCardPurchaseRequest.setVcCurrencyCode(discountCurrencyCode);
                    // Order, video message and session identifiers come from fields inherited from
                    // PaymentFragment, so checkoutDetails and sendCardRequest must be set before
                    // the user submits.
                    creditCardPurchaseRequest.setOrderId(checkoutDetails.getOrderId());
                    creditCardPurchaseRequest.setVideoMessageId(sendCardRequest.getVideoMessageId());
                    creditCardPurchaseRequest.setSessionId(jalvafenSessionId);
                    creditCardPurchaseRequest.setDalsaLioSessionId(dalsaLioSessionId);
                    creditCardPurchaseRequest.setForterSessionId(mAuthenticationManager.getForterId());

                    // The result arrives through the inherited purchaseCallback while a buying
                    // progress dialog is shown.
                    mGyftApiManager.purchase(createBuyingProgressDialog(null), creditCardPurchaseRequest, purchaseCallback);
                }
            } else {
                GyftToast.makeText(getActivity(), getText(R.string.toast_error_no_expiration_date), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isZipValid(String zip) {
        // Trims first, then requires exactly five characters that parse as an int. For example, "
        // 02134" passes, while "2134" and "12 45" fail.
        String zipToCheck = zip.trim();
        if (zipToCheck.length() == 5) {
            try {
                // One more check is to see if it is parsable
                Integer.parseInt(zipToCheck);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the country text view and the save button; the view id tells
        // them apart.
        switch (v.getId()) {
            case R.id.add_credit_card_country:
                showCountryPicker();
                break;
            case R.id.save_credit_card:
                addCreditCard();
                break;
            default:
                break;
        }
    }

    @Override
    public void purchaseCallbackFormError(List<FormError> formErrorList) {
        // Errors whose field is in the map go onto that input. All others are joined one per line
        // as field : message, so errors for promo and coupon give "promo : ..." followed by
        // "coupon : ...".
        String errorMessage = "";
        for (FormError formError : formErrorList) {
            if (mFormEditTextMap.containsKey(formError.getFormField())) {
                EditText e = mFormEditTextMap.get(formError.getFormField());
                e.setError(formError.getDefaultErrorMessage());
            } else {
                // Error message not tied to a form field
                if (Strings.isNullOrEmpty(errorMessage)) {
                    errorMessage = String.format("%s : %s", formError.getFormField(), formError.getDefaultErrorMessage());
                } else {
                    errorMessage = String.format("%s\n%s : %s", errorMessage, formError.getFormField(), formError.getDefaultErrorMessage());
                }
            }
        }

        // If there is an error that we don't have a field to display show an alertDialog(as a last resort)
        if (!Strings.isNullOrEmpty(errorMessage)) {
            // When the activity is dying, no dialog is built and the unmatched messages are not
            // shown.
            if (!getGyftActivity().isActivityDying()) {
                new AlertDialog.Builder(getGyftActivity()).setTitle(R.string.dialog_title_error).setMessage(errorMessage)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    /**
     * Fetches details for the chosen suggestion and copies its address components into the form
     * fields.
     */
    private AdapterView.OnItemClickListener mGooglePlacesAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The position indexes mAdapter's items, so this listener depends on that adapter
            // being attached.
            final String placeId = mAdapter.getItem(position).getPlaceId();

            mGyftApiManager.getPlace(placeId, new GyftAjaxCallback<PlacesDetailResponse>() {
                @Override
                public void onSuccess(PlacesDetailResponse result) {
                    mLog.debug("places object is: {}",result.toString());
                    // The typed text is cut to its first comma-separated part before any component
                    // is applied, and also on error.
                    truncateGoogleAddress();
                    // Nothing more is filled when the result or its address components are missing
                    // or empty.
                    if(result.getResult()!=null && result.getResult().getAddressComponents()!=null && !result.getResult().getAddressComponents().isEmpty()){
                        String streetAddress = null;
                        String extendedAddress = null;
                        String city="";
                        String state="";

                        for(AddressComponent component: result.getResult().getAddressComponents()){
                            // Components without a type list are skipped.
                            if(component.getTypes()==null) continue;

                            // The street number is only used as a prefix of the street address
                            if(component.getTypes().contains("street_number")){
                                // For example, street number 12 and route Main St are shown
                                // together as 12 Main St.
                                extendedAddress = component.getLongName();
                                continue;
                            }
                            if(component.getTypes().contains("premise")){
                                streetAddress = component.getLongName();
                            }
                            // Premise and route both write streetAddress, so whichever of them
                            // comes later in the list wins.
                            if(component.getTypes().contains("route")){
                                streetAddress = component.getLongName();
                            }

                            // Within one component, the first matching type in this else-if chain
                            // wins. Across components, a later match overwrites an earlier one, so
                            // city and region end with the last locality or postal town and the
                            // last region level seen.
                            if(component.getTypes().contains("administrative_area_level_2")){
                                state = component.getLongName();
                            }
                            else if(component.getTypes().contains("administrative_area_level_1")){
                                state = component.getLongName();
                            }
                            else if(component.getTypes().contains("locality")){
                                city = component.getLongName();
                            }
                            else if(component.getTypes().contains("postal_town")){
                                city = component.getLongName();
                            }
                            else if(component.getTypes().contains("postal_code")){
                                zipEditText.setText(component.getLongName());
                            }
                            else if(component.getTypes().contains("country")){
                                countryTextView.setText(component.getShortName());
                            }
                        }
                        // add components

                        cityEditText.setText(city);
                        // City and region are always overwritten, with empty text if no component
                        // supplied them, while zip and country keep their old values unless a
                        // component set them.
                        regionEditText.setText(state);
                        if(streetAddress!=null){
                            String addressToDisplay;
                            if(extendedAddress!=null){
                                addressToDisplay = String.format("%s %s",extendedAddress,streetAddress);
                            }
                            else{
                                addressToDisplay = streetAddress;
                            }
                            // The adapter is detached while the text is set, so the new text does
                            // not start another autocomplete lookup and dropdown.
                            address1EditText.setAdapter(null);
                            address1EditText.setText(addressToDisplay);
                            address1EditText.setAdapter(mAdapter);
                        }

                    }
                }

                @Override
                public void onError(PlacesDetailResponse e, String message) {
                    truncateGoogleAddress();
                }
            });

        }
    };

    /**
     * After selecting a google address, only the first part of the address is wanted
     * into the street address section, not the rest of the elements.
     */
    public void truncateGoogleAddress() {
        String streetTxt = address1EditText.getText().toString();
        address1EditText.setAdapter(null); // Detach the adapter while the text is replaced
        // Keeps the text up to the first comma, so "A, B, C" becomes "A"; text without a comma
        // stays whole.
        address1EditText.setText(streetTxt.split(",")[0]);
        address1EditText.setAdapter(mAdapter);
    }

    @Override
    public String getScreenName() {
        return "add credit card";
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.add_new_card);
    }

}
