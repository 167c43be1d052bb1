/*
 * Stand-in for com.andreabaccega.formedittextvalidator.NumericRangeValidator of
 * android-form-edittext (not on Maven Central), written from the app's callers: the text must be a
 * whole number from min to max, both included.
 */
package com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

public class NumericRangeValidator extends Validator {
    private final long min;
    private final long max;

    public NumericRangeValidator(String errorMessage, long min, long max) {
        super(errorMessage);
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean isValid(EditText editText) {
        try {
            long value = Long.parseLong(editText.getText().toString().trim());
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
