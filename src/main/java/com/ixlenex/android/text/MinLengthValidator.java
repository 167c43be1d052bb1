/*
 * Form validator that fails only when the trimmed text is non-empty and shorter than minLength,
 * with its error message built from a string resource formatted with minLength.
 */
package com.ixlenex.android.text;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.ixlenex.android.R;

public class MinLengthValidator extends Validator {
    private final int minLength;

    public MinLengthValidator(Context context, int minLength) {
        super(context.getString(R.string.min_length_required, minLength));
        this.minLength = minLength;
    }

    @Override
    public boolean isValid(EditText editText) {
        // Because of the trim, "  ab " counts as two characters and fails against a minimum of 3.
        String text = editText.getText().toString().trim();

        // Empty or all-whitespace text counts as valid. Otherwise the trimmed length is
        // compared.
        return TextUtils.isEmpty(text) || text.length() >= minLength;
    }

    public int getMinLength() {
        return minLength;
    }
}
