/*
 * Stand-in for com.andreabaccega.widget.FormAutoCompleteTextView of android-form-edittext (not on Maven
 * Central), written from the app's callers: an AutoCompleteTextView that tests its text with its
 * DefaultEditTextValidator.
 */
package com.andreabaccega.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class FormAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private DefaultEditTextValidator editTextValidator;

    public FormAutoCompleteTextView(Context context) {
        super(context);
        editTextValidator = new DefaultEditTextValidator(this, null, context);
    }

    public FormAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editTextValidator = new DefaultEditTextValidator(this, attrs, context);
    }

    public FormAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editTextValidator = new DefaultEditTextValidator(this, attrs, context);
    }

    // Named in full: AutoCompleteTextView has a member type Validator of its own.
    public void addValidator(com.andreabaccega.formedittextvalidator.Validator validator) {
        editTextValidator.addValidator(validator);
    }

    public void setEditTextValidator(DefaultEditTextValidator editTextValidator) {
        this.editTextValidator = editTextValidator;
    }

    public DefaultEditTextValidator getEditTextValidator() {
        return editTextValidator;
    }

    public boolean testValidity() {
        return editTextValidator.testValidity();
    }
}
