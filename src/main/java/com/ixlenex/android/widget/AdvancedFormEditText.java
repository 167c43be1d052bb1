/*
 * Plain form text input that holds one merchant card field's length and required limits and writes
 * its text into a balance-check request. Each constructor builds a DefaultEditTextValidator from
 * the XML attributes, and setMinLength and setRequired both modify it. Whichever is called first,
 * the minimum stays attached. The card field must be set before addValueToBalanceCheckRequest
 * runs.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.andreabaccega.widget.DefaultEditTextValidator;
import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.ajax.request.BalanceCheckWithParamsRequest;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.text.MinLengthValidator;
import com.ixlenex.android.util.PropertyUtils;

public class AdvancedFormEditText extends FormEditText {

    public interface FieldReadyListener {
        void ready();
        boolean additionalReadyCheck(CharSequence text);
    }

    private MerchantCardField merchantCardField;
    private int minLength = 0;
    private int maxLength;
    private boolean required;
    private boolean requiredForBalanceCheck;
    /**
     * Remembered so setRequired can add the same minimum back after changing the empty rule; null
     * until setMinLength is called.
     */
    private MinLengthValidator mMinLengthValidator;
    private DefaultEditTextValidator mEditTextValidator;

    public AdvancedFormEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created from the layout attributes and installed as the view's validator; both setters
        // below depend on it being present.
        mEditTextValidator = new DefaultEditTextValidator(this, attrs, context);
        setEditTextValidator(mEditTextValidator);
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
        Context context = getContext();
        // The chain is reset before the new MinLengthValidator is added to it.
        mEditTextValidator.resetValidators(context);
        mMinLengthValidator = new MinLengthValidator(context, minLength);
        addValidator(mMinLengthValidator);
    }

    public void setRequired(boolean required) {
        this.required = required;
        Context context = getContext();
        // Required turns off empty input; the stored minimum is then re-added so it keeps applying
        // with the new empty rule.
        mEditTextValidator.setEmptyAllowed(!required, context);
        if(mMinLengthValidator != null) {
            addValidator(mMinLengthValidator);
        }
    }

    public AdvancedFormEditText(Context context,AttributeSet attrs) {
        super(context, attrs);
        mEditTextValidator = new DefaultEditTextValidator(this, attrs, context);
        setEditTextValidator(mEditTextValidator);
    }

    public void addValueToBalanceCheckRequest(BalanceCheckWithParamsRequest request){
        // The card field's name selects the String property to set on the request, so a null field
        // fails here and the name must match a property of BalanceCheckWithParamsRequest.
        String value = getText().toString();
        PropertyUtils.setPropertyValue(merchantCardField.getName(), request, value, String.class);
    }

    /**
     * Extra readiness test on top of validation; here every text passes, and
     * CardValueAdvancedFormEditText narrows it.
     */
    public boolean additionalFieldReadyValidation(CharSequence text) {
        return true;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public MerchantCardField getMerchantCardField() {
        return merchantCardField;
    }

    public int getMinLength() {
        return minLength;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isRequiredForBalanceCheck() {
        return requiredForBalanceCheck;
    }

    /**
     * Stored for callers only; nothing here turns it into a validator.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMerchantCardField(MerchantCardField merchantCardField) {
        this.merchantCardField = merchantCardField;
    }

    public void setRequiredForBalanceCheck(boolean requiredForBalanceCheck) {
        this.requiredForBalanceCheck = requiredForBalanceCheck;
    }

}
