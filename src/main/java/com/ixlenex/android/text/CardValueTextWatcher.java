/*
 * Keeps an EditText's text prefixed by a dollar sign after each edit. Text that already starts
 * with "$" and has no other "$" is left in the field as it is. Otherwise every "$" is stripped, a
 * single one is prepended, the result is written back and the cursor is moved to the end.
 */
package com.ixlenex.android.text;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixlenex.android.util.core.Strings;

public class CardValueTextWatcher implements TextWatcher {

    EditText textView;

    public CardValueTextWatcher(EditText textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String editText = s.toString();
        // A cleared field stays empty, with no "$" added.
        if (Strings.isNullOrEmpty(editText)) {
            return;
        }

        if (editText.charAt(0) == '$' && !editText.substring(1).contains("$")) {
            try {
                if (editText.length() > 0 && editText.charAt(editText.length() - 1) == '.') {
                    editText = editText.substring(0, editText.length()-1);
                }
            } catch (NumberFormatException nfe) {
                return;
            }
            return;
        }

        // For example, "12$3" becomes "$123" and "5" becomes "$5".
        editText = String.format("$%s", editText.replaceAll("\\$", ""));
        // setText fires this watcher again, but the new text starts with one "$" and has no other,
        // so the second pass takes the early return and the recursion stops.
        textView.setText(editText);
        Editable editable = textView.getText();
        if (editable != null && editText.length() > 0) {
            Selection.setSelection(editable, editText.length());
        }

    }
}
