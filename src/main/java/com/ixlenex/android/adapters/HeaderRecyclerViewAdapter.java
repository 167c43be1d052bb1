/*
 * Makes adapter position 0 a fixed header row and maps each later position to data item position
 * minus one. getItemViewType and onCreateViewHolder send the header to the special-header factory
 * and other rows to the normal one, while binding chooses by position alone. getItemCount, getItem
 * and the view holder's click handler all apply the same one-row offset, so changing one of them
 * means changing all of them.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlenex.android.activities.generic.GyftActivity;

public abstract class HeaderRecyclerViewAdapter<T> extends GenericRecyclerViewAdapter<T> {

	/**
	 * Normal view types from getNormalItemViewType must differ from this value, because
	 * onCreateViewHolder sends any viewType equal to it to the header factory.
	 */
	protected int VIEW_TYPE_HEADER = 1;

	public abstract ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

	public abstract ViewHolder onCreateSpecialHeaderViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, int position);

	public abstract void onBindSpecialHeaderViewHolder(final RecyclerView.ViewHolder holder);

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return VIEW_TYPE_HEADER;
		} else {
			return getNormalItemViewType(position);
		}
	}

	public int getNormalItemViewType(int position) {
		return 0;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_HEADER) {
			return onCreateSpecialHeaderViewHolder(parent, viewType);
		} else {
			return onCreateNormalViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The choice is made by position rather than view type, so position 0 always gets the
		// header bind even if a subclass changes its view types.
		if (position == 0) {
			onBindSpecialHeaderViewHolder(holder);
		} else {
			onBindNormalViewHolder(holder, position);
		}
	}

	@Override
	public T getItem(int position) {
		// The header row has no data item, so it yields null; other rows shift down by one, so
		// adapter position 3 reads item 2.
		if(position == 0){
			return null;
		}
		return super.getItem(position-1);
	}

	@Override
	public int getItemCount() {
		// The extra one is the header row, so an empty data list still produces one visible row.
		return super.getItemCount() + 1;
	}

	public HeaderRecyclerViewAdapter(GyftActivity context, DataProvider<T> provider) {
		super(context, provider);
	}

	public HeaderRecyclerViewAdapter(GyftActivity context, DataProvider<T> provider, OnItemClickListener clickListener) {
		super(context, provider, clickListener);
	}

	public class ViewHolder extends GenericRecyclerViewAdapter.ViewHolder implements View.OnClickListener {
		public ViewHolder(View itemView) {
			super(itemView);
		}

		@Override public void onClick(View v) {
			if (mOnItemClickListener != null) {
				try {
					// The layout position is reduced by one so the listener gets the same
					// filtered-list index that getItem uses for that row.
					mOnItemClickListener.onClick(this, filtered.get(getLayoutPosition()-1), getLayoutPosition()-1);
				} catch (ArrayIndexOutOfBoundsException e) {
					// ignore the click
				}
			}
		}
	}
}
