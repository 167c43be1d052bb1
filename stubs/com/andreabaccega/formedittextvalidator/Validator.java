/*
 * Stand-in for com.andreabaccega.formedittextvalidator.Validator of android-form-edittext (not on
 * Maven Central), written from the app's callers: one rule a form field's text must meet, with the
 * message shown when it does not.
 */
package com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

public abstract class Validator {
    protected String errorMessage;

    public Validator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public abstract boolean isValid(EditText editText);

    public String getErrorMessage() {
        return errorMessage;
    }
}
