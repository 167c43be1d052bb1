/*
 * Passes the shop's divider drawable and size to DividerItemDecoration, and decides for each child
 * whether it gets a line.
 */
package com.ixlenex.android.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlenex.android.R;

/**
 * The shop's line between merchant rows; header rows get none.
 */
public class StoreDividerDecoration extends DividerItemDecoration {

    public StoreDividerDecoration(Context context) {
        super(context, R.drawable.shop_line_divider_shape, R.dimen.divider_size);
    }

    @Override
    protected boolean hasDivider(View child, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        // Holders of any other type always get a divider. Only rows whose isHeaderView flag is
        // set, such as the store's info card, are skipped.
        return !(holder instanceof GenericRecyclerViewAdapter.ViewHolder)
                || !((GenericRecyclerViewAdapter.ViewHolder) holder).isHeaderView;
    }
}
