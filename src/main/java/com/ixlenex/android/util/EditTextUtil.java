/*
 * Static helpers that change an EditText in place: one appends a length limit to the filters
 * already set, and the other turns off long-click selection and both kinds of text action menu.
 */
package com.ixlenex.android.util;

import android.os.Build;
import android.text.InputFilter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Helpers for input fields.
 */
public class EditTextUtil {

    private EditTextUtil() { }

    /**
     * Adds a length limit to the field's filters, keeping those already set.
     */
    public static void setMaxLengthFilterOnEditText(EditText editText, int maxLength) {
        InputFilter[] filters = editText.getFilters();
        // The copy has one extra slot for the new filter and keeps the existing filters in order;
        // for example, two existing filters give a three-slot array with the LengthFilter at index
        // 2. Each call adds another LengthFilter, so the smallest limit set so far is the one that
        // holds.
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(newFilters);
    }

    /**
     * Stops copying, cutting and pasting in the field: no long-click selection and no text action
     * menu.
     */
    public static void disableCopyPaste(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the action mode before it is shown, so no copy, cut
                // or paste menu ever appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        editText.setCustomSelectionActionModeCallback(callback);
        // The insertion callback, used for the menu shown when the cursor is tapped (such as
        // paste), exists only from API 23, so older versions rely on the other settings alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setCustomInsertionActionModeCallback(callback);
        }
    }
}
