package com.ixlenex.android.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows a card number in groups of four digits, e.g. "4111111111111111" as
 * "4111 1111 1111 1111". Spaces are the only separators it writes, so the digits come back by
 * removing them.
 */
public class FourDigitCardFormatWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Replacing only a changed text ends the second pass that the replace itself starts.
        if (!formatted.toString().equals(s.toString())) {
            s.replace(0, s.length(), formatted);
        }
    }
}
