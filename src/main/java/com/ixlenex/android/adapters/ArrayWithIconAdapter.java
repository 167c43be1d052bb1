/*
 * Shows text choices with an icon: the base ArrayAdapter draws each choice, then getView sets the
 * icon at the same index on its left.
 */
package com.ixlenex.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Dialog choices, each shown with the icon at the same index to the left of its text.
 */
public class ArrayWithIconAdapter extends ArrayAdapter<String> {
    private final List<Integer> mIcons;

    public ArrayWithIconAdapter(Context context, List<String> choices, List<Integer> icons) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, choices);
        mIcons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // The icons list must be at least as long as the choices, or get throws; 0 for the other
        // three sides means no drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(mIcons.get(position), 0, 0, 0);
        textView.setCompoundDrawablePadding(
                (int) (12 * getContext().getResources().getDisplayMetrics().density));
        return view;
    }
}
