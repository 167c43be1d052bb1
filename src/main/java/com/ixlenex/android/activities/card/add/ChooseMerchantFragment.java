/*
 * Lists merchants for the user to pick when uploading a card, optionally filtered by category, and
 * opens the card-info screen for the chosen merchant. init loads all non-custom merchants and
 * their categories in a background task and swaps the result into mMerchants. Back on the UI
 * thread it hides the loading state and either shows a failure message or asks the adapter to
 * refresh. The adapter pulls its rows through load, which returns either the full list or a
 * filtered copy. The "gyft.upload.info" preference decides whether one header row is shown, until
 * search is first expanded.
 */
package com.ixlenex.android.activities.card.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftMerchantCategorySearchFragment;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.adapters.MerchantAdapter;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.AsyncTaskCoroutine;
import com.ixlenex.android.util.FragmentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseMerchantFragment extends GyftMerchantCategorySearchFragment
    implements GenericRecyclerViewAdapter.DataProvider<Merchant>, GenericRecyclerViewAdapter.OnItemClickListener<Merchant> {

  /**
   * Starts empty so load works before the first background load finishes. It is replaced whole
   * rather than changed in place, and it is volatile so the UI thread sees the list the background
   * thread wrote.
   */
  protected volatile List<Merchant> mMerchants = Collections.emptyList();

  /**
   * Runs from onViewCreated and again from the refresh button that toggleFailedToLoad installs.
   */
  private void init() {
    mEmptyLayout.showLoading(true);

    new AsyncTaskCoroutine<Void, String>() {
      @Override
      public String doInBackground(Void... params) {
        try {
          // The whole list is built on the background thread. Each merchant gets its categories
          // before the list replaces the old one, so load() can filter by them.
          List<Merchant> merchants = getGyftActivity().getHelper().getMerchantDao().getAllNonCustomMerchants();

          for (Merchant merchant : merchants) {
            merchant.setCategories(getHelper().getCategoryDao().getMerchantCategoriesNonRegistry(merchant.getId()));
          }
          mMerchants = merchants;

          // A null result means success; onPostExecute treats any non-null string as a failure.
          return null;
        } catch (Exception e) {
          mLog.warn("exception occurred while loading merchants for upload", e);
          return e.getMessage();
        }
      }

      @Override
      public void onPostExecute(String error) {
        // The fragment may have been torn down while the task ran, so its views are left alone in
        // that case.
        if (isFragmentDying()) {
          return;
        }

        if (mEmptyLayout != null) {
          mEmptyLayout.showLoading(false);
        }

        // On failure the failure text is shown and the search and category menu items are hidden.
        // On success the empty-state text is restored and the adapter reloads through load.
        if (error != null) {
          toggleFailedToLoad(true);
          mAnalyticsManager.tagEvent("merchant list failed to load", mAuthenticationManager);
        } else {
          toggleFailedToLoad(false);
          if (mAdapter != null) {
            mAdapter.refreshData(true);
          }
        }
      }
    }.execute();
  }

  /**
   * Sets the empty layout to either a failure message or the unlisted-retailer message, with a
   * refresh button that calls init again. It hides the search and category items only on failure.
   * If the empty layout or a menu item is null, the NullPointerException is swallowed and the
   * remaining steps are skipped.
   */
  private void toggleFailedToLoad(boolean failed) {
    try {
      mEmptyLayout.setText1(failed ? R.string.failed_to_load_merchants : R.string.ulisted_retailer_msg);
      mEmptyLayout.setText2(0);
      mEmptyLayout.setButtonText(R.string.button_refresh);
      mEmptyLayout.setButtonOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          init();
        }
      });

      mSearchItem.setVisible(!failed);
      mCategorySwitcherItem.setVisible(!failed);
    } catch (NullPointerException e) {
      //ignore
    }
  }

  @Override
  public void initAdapter() {
    mAdapter = new MerchantAdapter(getGyftActivity(), this);
    mAdapter.setOnItemClickListener(this);
  }

  @Override
  public List<Merchant> load(GyftActivity activity) {
    mLog.debug("all merchants count : {}", mMerchants.size());
    // -1 means no category is selected, so the shared list is returned as is.
    if (mSelectedCategoryId == -1)
      return mMerchants;
    else {
      // Builds a new list of merchants whose categories include the selected id, keeping their
      // order. For example, with categories {2}, {2,5} and {7} and a selected id of 2, the first
      // two merchants are returned.
      List<Merchant> tmp = new ArrayList<>();
      mLog.debug("not all category returning filtered...");
      for (Merchant merchant : mMerchants) {
        if (!merchant.getCategories().contains(mSelectedCategoryId)) continue;
        tmp.add(merchant);
      }

      return tmp;
    }
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    // The info header stays until the user first expands search. Clearing the flag makes
    // getHeaderCount return 0, and notifying the adapter redraws the list without the header.
    if (mSharedPreferences.getBoolean("gyft.upload.info", true)) {
      mSharedPreferences.edit().putBoolean("gyft.upload.info", false).apply();
      mAdapter.notifyDataSetChanged();
    }
    return super.onMenuItemActionExpand(item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init();
  }

  @Override
  public void onClick(GenericRecyclerViewAdapter.ViewHolder holder, Merchant item, int position) {
    // Opens the card-info screen for the tapped merchant, passing only its id.
    FragmentUtil.showCaptureCardInfoFragment(getActivity().getSupportFragmentManager(), item.getId());
  }

  @Override
  public String getScreenName() {
    return "upload";
  }

  @Override
  public int getMenuLayoutId() {
    return R.menu.upload_menu;
  }

  @Override
  public int getHeaderCount() {
    // Reads the same preference that onMenuItemActionExpand clears, and defaults to showing the
    // header.
    return mSharedPreferences.getBoolean("gyft.upload.info", true) ? 1 : 0;
  }

  @Override
  public int getHintTextId() {
    return R.string.search_or_add_store;
  }

  @Override
  public String getTitle() {
    return getResources().getString(R.string.upload_card);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_store, container, false);
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
