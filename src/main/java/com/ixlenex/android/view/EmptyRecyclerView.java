/*
 * RecyclerView that toggles a separate empty view. The list counts as empty when the adapter's
 * item count is at most the header count from an optional EmptyHeaderCounter, or 0 when none is
 * set. The check runs on setAdapter, on setEmptyView and on each full onChanged notification.
 */
package com.ixlenex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlenex.android.util.Log;

public class EmptyRecyclerView extends RecyclerView {
    @Nullable
    View emptyView;
    /**
     * Optional. setEmptyHeaderCounter does not recheck, so a new count takes effect at the next
     * check.
     */
    private EmptyHeaderCounter emptyHeaderCounter;

    protected final Log mLog = Log.getLogger(EmptyRecyclerView.class);


    /**
     * Only onChanged is overridden, so notifyItemInserted and other range notifications do not
     * rerun the check.
     */
    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            checkIfEmpty();
        }
    };

    public void checkIfEmpty(){
        int headerCount = 0;
        if ( emptyHeaderCounter != null ) {
            headerCount = emptyHeaderCounter.getHeaderCount();
        }
        if (emptyView == null || getAdapter() == null){
            return;
        }
        mLog.debug("counts {} {}", getAdapter().getItemCount(), headerCount);

        // Example: 2 items with 2 headers hides the list and shows the empty view; 3 items shows
        // the list.
        emptyView.setVisibility((getAdapter().getItemCount() > headerCount ? View.GONE : View.VISIBLE));
        setVisibility((getAdapter().getItemCount() <= headerCount ? View.GONE : View.VISIBLE));
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer is moved to the new adapter so only the current adapter triggers checks.
        final Adapter oldAdapter = getAdapter();
        if ( oldAdapter != null ) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);

        if ( adapter != null ) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyHeaderCounter(EmptyHeaderCounter emptyHeaderCounter) {
        this.emptyHeaderCounter = emptyHeaderCounter;
    }
}
