package com.ixlenex.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner of dates that shows a prompt instead of its current item until a date is selected.
 * SpinnerOnTouchListener marks it selected when the spinner is touched, so the default item shows
 * before the dropdown opens.
 */
public class DateSpinnerAdapter extends ArrayAdapter<String> {
    private final String mPrompt;
    private boolean mSelected;

    public DateSpinnerAdapter(Context context, List<String> dates, String prompt) {
        super(context, android.R.layout.simple_spinner_item, dates);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mPrompt = prompt;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (!mSelected) {
            ((TextView) view).setText(mPrompt);
        }
        return view;
    }
}
