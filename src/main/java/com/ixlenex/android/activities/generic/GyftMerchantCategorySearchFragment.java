/*
 * Base fragment for a searchable merchant list that can also be narrowed to one category.
 * Subclasses build the adapter in initAdapter, and the fragment keeps the selected category id and
 * the last typed query; a change to either re-filters that adapter. Opening the search box stores
 * the current category and switches to all categories, and closing it restores the stored one. A
 * menu item opens a single-choice dialog built from the database categories, and the choice made
 * there goes through the same category filter path.
 */
package com.ixlenex.android.activities.generic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.adapters.DividerItemDecoration;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.models.orm.Category;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.view.EmptyHeaderCounter;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class GyftMerchantCategorySearchFragment extends GyftSearchFragment implements EmptyHeaderCounter {

	protected static final int CATEGORY_ALL = -1;
	
	@BindView(R.id.stores) public EmptyRecyclerView mRecyclerView;
	@BindView(R.id.empty_layout) public EmptyViewWidget mEmptyLayout;
	
	protected String mLastStringFilter;
	protected int mSelectedCategoryId = CATEGORY_ALL;
	protected GenericRecyclerViewAdapter mAdapter;
	protected MenuItem mCategorySwitcherItem;
	protected int savedCategoryFilter = CATEGORY_ALL;
	
	/**
	 * The id is stored before the refresh, and the last text query is applied again afterwards so
	 * a category change keeps the current search. mLastStringFilter stays null until the user
	 * first types.
	 */
	public void categoryFilterMerchants(int categoryId) {
		mSelectedCategoryId = categoryId;
		mAdapter.refreshData(true);
		mAdapter.getFilter().filter(mLastStringFilter);
	}

	public String getSelectedCategoryName() {
		String name = getString(R.string.all_brands);
		// With CATEGORY_ALL, or an id that has no row, queryForId returns null and the all-brands
		// string is kept. A query error keeps it too.
		try {
			Category category = getHelper().getCategoryDao().queryForId(mSelectedCategoryId);
			if (category != null) {
				name = category.getName();
			}
		} catch (SQLException e) {
			// fall back to the "all brands" name
		}
		return name;
	}
	
	// *** onCreation Callbacks ***

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		mCategorySwitcherItem = menu.findItem(R.id.filter_by_category);
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		if (item.getItemId() != R.id.search) {
			return false;
		}
		categoryFilterMerchants(savedCategoryFilter);
		mAdapter.getFilter().filter("");
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		if (item.getItemId() == R.id.search) {
			// Saved before switching to all categories so that collapsing can restore it. Super
			// then tags the search analytics event and allows the expansion.
			savedCategoryFilter = mSelectedCategoryId;
			categoryFilterMerchants(CATEGORY_ALL);
		}
		return super.onMenuItemActionExpand(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.filter_by_category) {
			showSelectCategoryDialog();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onQueryTextChange(String s) {
		mLastStringFilter = s;
		mAdapter.getFilter().filter(mLastStringFilter);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String s) {
		mLastStringFilter = s;
		mAdapter.getFilter().filter(mLastStringFilter);
		return false;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.shop_line_divider_shape, R.dimen.divider_size));
		mRecyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		// initAdapter must assign mAdapter here, because the next step hands it to the
		// RecyclerView and every filter method dereferences it.
		initAdapter();
		
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setEmptyHeaderCounter(this);
		mRecyclerView.setEmptyView(mEmptyLayout);
	}
	
	public abstract void initAdapter();

	// *** GyftSearchFragment Callbacks ***
	
	@Override
	public boolean isAlwaysExpanded() {
		return false;
	}
	
	@Override
	public int getMenuLayoutId() {
		return R.menu.store_menu;
	}
	
	// *** Category Dialog ***
	
	public void showSelectCategoryDialog() {
		mAnalyticsManager.tagScreen("merchant category", mAuthenticationManager, new ImmutableMap.Builder<String, String>()
				.put("flow", getScreenName())
				.build());
		
		try {
			List<Category> categories = getHelper().getCategoryDao().findAllNonRegistry();
			ArrayList<CharSequence> categoryTitles = new ArrayList<CharSequence>(
					categories.size() + 1);
			final SparseIntArray titlesToId = new SparseIntArray(
					categories.size() + 1);

			// Row 0 is all brands and category i sits at row i+1, with titlesToId mapping each row
			// back to its id. For example, categories with ids 7 and 12 give three titles and the
			// map {1→7, 2→12}; with 12 selected, checkedId is 2, and tapping row 1 filters on 7.
			// If no category matches the selection, row 0 stays checked.
			categoryTitles.add(getString(R.string.all_brands));
			int checkedId = 0;
			for (Category category : categories) {
				categoryTitles.add(category.getName());
				int index = categoryTitles.size() - 1;
				titlesToId.append(index, category.getId());
				if (mSelectedCategoryId == category.getId().intValue()) {
					checkedId = index;
				}
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
			.setTitle(R.string.select_category)
			.setSingleChoiceItems(categoryTitles.toArray(new CharSequence[categoryTitles.size()]), checkedId,  new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					int categoryKey;
					if (which == 0) {
						categoryKey = CATEGORY_ALL;
					} else {
						categoryKey = titlesToId.get(which);
					}
					categoryFilterMerchants(categoryKey);
					dialog.dismiss();
				}
			});

			builder.show();
		} catch (SQLException e) {
			mLog.error("failed to create categories dialog", e);
		}
	}	
	
}
