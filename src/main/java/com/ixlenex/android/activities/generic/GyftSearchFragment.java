/*
 * Base fragment that inflates a menu chosen by the subclass and wires that menu's SearchView to
 * this fragment for query text and expand events. Subclasses supply the menu resource and say
 * whether the search box stays open.
 */
package com.ixlenex.android.activities.generic;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.util.core.ImmutableMap;

public abstract class GyftSearchFragment extends SendOrBuyCardFragment implements SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {

	protected MenuItem mSearchItem;
	
	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		mAnalyticsManager.tagEvent("used search", mAuthenticationManager, new ImmutableMap.Builder<String, String>()
				.put("screen", getScreenName())
				.build());
		return true;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		mLog.debug("onCreateOptionsMenu()");
		// When the fragment is going away nothing is inflated, and the parent's menu step is
		// skipped as well.
		if (isFragmentDying()) {
			return;
		}
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(getMenuLayoutId(), menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		mLog.debug("onPrepareOptionsMenu()");
		super.onPrepareOptionsMenu(menu);

		mSearchItem = menu.findItem(R.id.search);
		// Menus without a search item get no SearchView setup and no listeners.
		if (mSearchItem == null) {
			return;
		}
		
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
		searchView.setQueryHint(getString(getHintTextId()));
		// An always-expanded view shows the text field straight away. Otherwise the item collapses
		// to an icon and is only shown in the bar when there is room.
		if (isAlwaysExpanded()) {
			searchView.setIconifiedByDefault(false);
		} else {
			mSearchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		if (mSearchItem != null) {
			MenuItemCompat.setOnActionExpandListener(mSearchItem, this);
			MenuItemCompat.setActionView(mSearchItem, searchView);
		}
		
		// Add listeners for changes.
		searchView.setOnQueryTextListener(this);
		
	}

	public int getHintTextId() {
		return R.string.search;
	}
	public abstract boolean isAlwaysExpanded();
	public abstract int getMenuLayoutId();
}
