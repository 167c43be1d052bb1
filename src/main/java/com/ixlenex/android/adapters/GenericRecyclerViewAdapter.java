package com.ixlenex.android.adapters;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixlenex.android.activities.generic.GyftActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List adapter over the items a DataProvider loads. refreshData loads them, lets the subclass
 * prepare its lookups (onPostRefresh), sorts them by the default sorting and keeps the ones that
 * match the current filter in filtered. The first getHeaderCount() positions are header rows, so
 * getItem(position) reads filtered at position - getHeaderCount().
 */
public abstract class GenericRecyclerViewAdapter<T> extends DaggerRecyclerViewAdapter implements Filterable {

    public interface DataProvider<T> {
        List<T> load(GyftActivity activity);
    }

    public interface OnItemClickListener<T> {
        void onClick(GenericRecyclerViewAdapter.ViewHolder holder, T object, int position);
    }

    protected final GyftActivity mContext;
    protected final DataProvider<T> mProvider;
    protected OnItemClickListener<T> mOnItemClickListener;
    /** The loaded items in sort order, before filtering. */
    private List<T> mItems = new ArrayList<T>();
    /** The loaded items that match the current constraint, in sort order. */
    protected List<T> filtered = new ArrayList<T>();
    private CharSequence mConstraint;
    private Filter mFilter;
    /** Whether the rows are shown under section headers; set by lists that group their items. */
    protected boolean mStickyHeaderMode;

    public GenericRecyclerViewAdapter(GyftActivity context, DataProvider<T> provider) {
        this(context, provider, null);
    }

    public GenericRecyclerViewAdapter(GyftActivity context, DataProvider<T> provider, OnItemClickListener<T> clickListener) {
        super();
        mContext = context;
        mProvider = provider;
        mOnItemClickListener = clickListener;
        refreshData(false);
    }

    /**
     * The order the items are kept in after each refresh; null keeps the provider's order.
     */
    public abstract Comparator<T> getDefaultSorting();

    /**
     * Whether the item is kept while the list is filtered by a non-empty constraint.
     */
    public abstract boolean filterMatched(T object, CharSequence constraint);

    /**
     * Runs after each load, before the items are sorted and filtered.
     */
    public void onPostRefresh(GyftActivity activity) {
    }

    /**
     * Number of rows ahead of the items.
     */
    public int getHeaderCount() {
        return 0;
    }

    public void notifyDataSetChangedOverride() {
        notifyDataSetChanged();
    }

    public void setStickyHeaderMode(boolean stickyHeaderMode) {
        mStickyHeaderMode = stickyHeaderMode;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Loads the items again from the provider. With notify, the list is redrawn; without it, the
     * caller tells the list what changed.
     */
    public void refreshData(boolean notify) {
        List<T> loaded = mProvider == null ? null : mProvider.load(mContext);
        List<T> items = loaded == null ? new ArrayList<T>() : new ArrayList<T>(loaded);
        onPostRefresh(mContext);
        Comparator<T> sorting = getDefaultSorting();
        if (sorting != null) {
            Collections.sort(items, sorting);
        }
        mItems = items;
        filtered = applyFilter(items, mConstraint);
        if (notify) {
            notifyDataSetChangedOverride();
        }
    }

    /**
     * Sorts the items by the given order and redraws the list. A null order changes nothing.
     */
    public void sort(Comparator<T> comparator) {
        if (comparator == null) {
            return;
        }
        List<T> items = new ArrayList<T>(mItems);
        Collections.sort(items, comparator);
        mItems = items;
        filtered = applyFilter(items, mConstraint);
        notifyDataSetChangedOverride();
    }

    private List<T> applyFilter(List<T> items, CharSequence constraint) {
        if (constraint == null || constraint.length() == 0) {
            return new ArrayList<T>(items);
        }
        List<T> result = new ArrayList<T>();
        for (T item : items) {
            if (filterMatched(item, constraint)) {
                result.add(item);
            }
        }
        return result;
    }

    public T getItem(int position) {
        return filtered.get(position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return filtered.size() + getHeaderCount();
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> result = applyFilter(mItems, constraint);
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mConstraint = constraint;
                    filtered = (List<T>) results.values;
                    notifyDataSetChangedOverride();
                }
            };
        }
        return mFilter;
    }

    /**
     * Binds its views with ButterKnife and reports a click on its row to the adapter's listener,
     * with the row's item and adapter position. Header rows report nothing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public boolean isHeaderView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            if (mOnItemClickListener == null || isHeaderView || position < getHeaderCount() || position >= getItemCount()) {
                return;
            }
            mOnItemClickListener.onClick(this, getItem(position), position);
        }
    }

    /**
     * Compares items by one property of each; an item whose property is null goes after the others.
     */
    public abstract static class NullCheckingComparator<T, P> implements Comparator<T> {
        public abstract P comparingProperty(T object);

        public abstract int doCompare(P left, P right);

        @Override
        public int compare(T o1, T o2) {
            P left = comparingProperty(o1);
            P right = comparingProperty(o2);
            if (left == null && right == null) {
                return 0;
            } else if (left == null) {
                return 1;
            } else if (right == null) {
                return -1;
            }
            return doCompare(left, right);
        }
    }
}
