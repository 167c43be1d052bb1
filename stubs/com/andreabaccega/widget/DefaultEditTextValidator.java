/*
 * Stand-in for com.andreabaccega.widget.DefaultEditTextValidator of android-form-edittext (not on
 * Maven Central), written from the app's callers. A field must not be empty unless empty is allowed,
 * must match its test type, and must meet every added validator; the first rule it fails sets its
 * error. The layout may set, in the app's namespace: testType (nocheck, email, phone or numeric),
 * emptyAllowed, testErrorString and emptyErrorString.
 */
package com.andreabaccega.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

import java.util.ArrayList;
import java.util.List;

public class DefaultEditTextValidator {
    private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final EditText editText;
    private final String testType;
    private final String testErrorString;
    private final String emptyErrorString;
    private boolean emptyAllowed;
    private final List<Validator> validators = new ArrayList<>();
    private TextWatcher textWatcher;

    public DefaultEditTextValidator(EditText editText, AttributeSet attrs, Context context) {
        this.editText = editText;
        this.testType = attrs == null ? null : attrs.getAttributeValue(NAMESPACE, "testType");
        this.emptyAllowed = attrs != null && attrs.getAttributeBooleanValue(NAMESPACE, "emptyAllowed", false);
        this.testErrorString = readString(context, attrs, "testErrorString", "Invalid value");
        this.emptyErrorString = readString(context, attrs, "emptyErrorString", "This field cannot be empty");
        resetValidators(context);
    }

    private static String readString(Context context, AttributeSet attrs, String name, String fallback) {
        if (attrs == null) {
            return fallback;
        }
        int resId = attrs.getAttributeResourceValue(NAMESPACE, name, 0);
        if (resId != 0) {
            return context.getString(resId);
        }
        String value = attrs.getAttributeValue(NAMESPACE, name);
        return value == null ? fallback : value;
    }

    /**
     * Drops the added validators, keeping only the test of the field's type.
     */
    public void resetValidators(Context context) {
        validators.clear();
        if ("email".equals(testType)) {
            validators.add(new PatternValidator(testErrorString, Patterns.EMAIL_ADDRESS.pattern()));
        } else if ("phone".equals(testType)) {
            validators.add(new PatternValidator(testErrorString, Patterns.PHONE.pattern()));
        } else if ("numeric".equals(testType)) {
            validators.add(new PatternValidator(testErrorString, "\\d+"));
        }
    }

    public void setEmptyAllowed(boolean emptyAllowed, Context context) {
        this.emptyAllowed = emptyAllowed;
        resetValidators(context);
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    public boolean testValidity() {
        if (TextUtils.isEmpty(editText.getText())) {
            if (emptyAllowed) {
                editText.setError(null);
                return true;
            }
            editText.setError(emptyErrorString);
            return false;
        }
        for (Validator validator : validators) {
            if (!validator.isValid(editText)) {
                editText.setError(validator.getErrorMessage());
                return false;
            }
        }
        editText.setError(null);
        return true;
    }

    /**
     * Tests the field again on each change while it shows an error, so the error goes once the text
     * is right.
     */
    public TextWatcher getTextWatcher() {
        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (editText.getError() != null) {
                        testValidity();
                    }
                }
            };
        }
        return textWatcher;
    }

    private static final class PatternValidator extends Validator {
        private final String regex;

        PatternValidator(String errorMessage, String regex) {
            super(errorMessage);
            this.regex = regex;
        }

        @Override
        public boolean isValid(EditText editText) {
            return editText.getText().toString().trim().matches(regex);
        }
    }
}
