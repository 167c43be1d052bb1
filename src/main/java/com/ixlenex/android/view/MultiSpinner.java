/*
 * Spinner that lets the user pick several items in a dialog and shows the picks as one
 * comma-separated line. setItems must come before any click or setSelection, since both read
 * items. performClick opens a multi-choice AlertDialog bound to the selected array, and onClick
 * updates that array as boxes are toggled. Closing the dialog rebuilds a one-row adapter with the
 * summary text and notifies the listener.
 */
package com.ixlenex.android.view;

import android.annotation.SuppressLint;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.ixlenex.android.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MultiSpinner<T> extends Spinner
        implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    /**
     * Parallel to items by index; true means chosen. Toggles are written in place, so they persist
     * even when the dialog is cancelled.
     */
    private boolean[] selected;
    private String defaultText;
    private SelectedItemsChangeListener listener;

    private List<T> items;

    /**
     * Wrapper interface for callback mechanism which occurs after the selected items have changed.
     *
     */
    public interface SelectedItemsChangeListener {
        void onItemsSelected(boolean[] selectedItems);
    }

    /**
     * When every item is selected the label is defaultText; otherwise it is the selected items
     * joined by ", ", or empty if none are selected. Example: items A, B, C with A and C chosen
     * gives "A, C".
     */
    private void refresh(boolean callListener) {
        StringBuffer spinnerBuffer = new StringBuffer();
        boolean someUnselected = false;
        for (int i = 0; i < items.size(); i++) {
            if (selected[i] == true) {
                spinnerBuffer.append(items.get(i));
                spinnerBuffer.append(", ");
            } else {
                someUnselected = true;
            }
        }
        String spinnerText;
        if (someUnselected) {
            spinnerText = spinnerBuffer.toString();
            // Strips the trailing ", " left after the last selected item.
            if (spinnerText.length() > 2)
                spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
        } else {
            spinnerText = defaultText;
        }
        // Uses item_multi_spinner, while setItems uses the platform simple_spinner_item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                R.layout.item_multi_spinner, new String[]{spinnerText});
        setAdapter(adapter);
        if ( callListener ) {
            if (listener != null) {
                // Passes the live selected array, not a copy, so the listener sees later toggles
                // too.
                listener.onItemsSelected(selected);
            }
        }
    }

    @Override
    public boolean performClick() {
        List<String> stringItems = new ArrayList<String>();
        for(T item: items) {
            stringItems.add(item.toString());
        }
        // The dialog's checked state is the live selected array, and this spinner handles each
        // toggle.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(stringItems.toArray(new CharSequence[stringItems.size()]), selected, this)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Refreshes without the listener. The dismiss above leads to onDismiss,
                        // which refreshes again and notifies it, so OK notifies once.
                        MultiSpinner.this.refresh(false);
                    }
                })
                .setOnCancelListener(this)
                .setOnDismissListener(this)
                .show();
        // Returns true without calling super, so the standard dropdown never opens.
        return true;
    }

    public void setItems(List<T> items, String defaultText) {
        this.items = items;
        this.defaultText = defaultText;
        // Initially mark all items as selected so that the default text is shown
        selected = new boolean[items.size()];
        for (int i = 0; i < selected.length; i++){
            selected[i] = true;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, new String[]{defaultText});
        setAdapter(adapter);
    }

    /**
     * Clears every choice, then marks only the given indices; an index outside the item range
     * throws ArrayIndexOutOfBoundsException. The listener is not called. A single int argument
     * resolves to Spinner's setSelection(int) instead, since Java prefers it over boxing and
     * varargs.
     */
    public void setSelection(Integer... selectedIndices) {
        selected = new boolean[items.size()];
        for(int selectedIndex : selectedIndices){
            selected[selectedIndex] = true;
        }
        refresh(false);
    }

    public MultiSpinner(Context context) {
        super(context);
    }
    public MultiSpinner(Context context, int mode) {
        super(context, mode);
    }
    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MultiSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MultiSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the item's position in the dialog, matching its index in selected.
        selected[which] = isChecked;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on each close, whether by OK or by cancel, so the listener hears the final state
        // either way.
        MultiSpinner.this.refresh(true);
    }

    /**
     * Registers the callback which is notified when the selected items change.
     * @param listener - object which is interested in state changes.
     *
     */
    public void setOnItemsSelectedListener(SelectedItemsChangeListener listener) {
        this.listener = listener;
    }
}
