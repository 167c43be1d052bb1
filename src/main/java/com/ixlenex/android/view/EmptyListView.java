/*
 * ListView that trades visibility with a separate empty view. When the adapter, its data or the
 * empty view changes, checkIfEmpty shows the list only if the adapter holds more than emptyCount
 * items, and shows the empty view otherwise. setAdapter moves the data observer from the old
 * adapter to the new one.
 */
package com.ixlenex.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.ixlenex.android.util.Log;

public class EmptyListView extends ListView {
    @Nullable
    View emptyView;
    /**
     * Item count still treated as empty. With emptyCount 1, an adapter of 1 item shows the empty
     * view and one of 2 items shows the list. setEmptyCount does not recheck.
     */
    int emptyCount = 0;

    protected final Log mLog = Log.getLogger(EmptyListView.class);

    final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            checkIfEmpty();
        }
    };

    public void checkIfEmpty(){
        // Nothing happens until both an empty view and an adapter are set.
        if ( emptyView == null || getAdapter() == null ){
            return;
        }

        emptyView.setVisibility(getAdapter().getCount() > emptyCount ? View.GONE : View.VISIBLE);
        setVisibility(getAdapter().getCount() > emptyCount ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyView(View emptyView) {
        // Does not call super, so ListView's built-in empty-view handling never sees this view.
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Unregistering first stops the old adapter's data changes from toggling this view.
        if ( oldAdapter != null ) {
            oldAdapter.unregisterDataSetObserver(observer);
        }

        super.setAdapter(adapter);

        if ( adapter != null ) {
            adapter.registerDataSetObserver(observer);
        }
        checkIfEmpty();
    }

    public EmptyListView(Context context) {
        super(context);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyCount(int emptyCount) {
        this.emptyCount = emptyCount;
    }
}
