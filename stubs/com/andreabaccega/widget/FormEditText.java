/*
 * Stand-in for com.andreabaccega.widget.FormEditText of android-form-edittext (not on Maven
 * Central), written from the app's callers: an EditText that tests its text with its
 * DefaultEditTextValidator.
 */
package com.andreabaccega.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.andreabaccega.formedittextvalidator.Validator;

/**
 * An EditText that hands addValidator and testValidity to its DefaultEditTextValidator, which is
 * built from the view's attributes or replaced by setEditTextValidator.
 */
public class FormEditText extends AppCompatEditText {
    private DefaultEditTextValidator editTextValidator;

    public FormEditText(Context context) {
        super(context);
        editTextValidator = new DefaultEditTextValidator(this, null, context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editTextValidator = new DefaultEditTextValidator(this, attrs, context);
    }

    public FormEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editTextValidator = new DefaultEditTextValidator(this, attrs, context);
    }

    public void addValidator(Validator validator) {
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
