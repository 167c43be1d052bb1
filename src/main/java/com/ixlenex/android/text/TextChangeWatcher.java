/*
 * Supplies empty beforeTextChanged and afterTextChanged so that subclasses need only implement
 * onTextChanged.
 */
package com.ixlenex.android.text;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextChangeWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
