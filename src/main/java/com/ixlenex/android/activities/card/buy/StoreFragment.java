/*
 * Builds the buy screen's merchant list from locally stored shop cards and feeds it to a recycler
 * adapter. init() runs a background task that groups every ShopCard by merchant id, attaches each
 * merchant's categories and a sorted list of its card values, and stores the result in mMerchants.
 * The adapter later pulls rows through load(), which applies the selected category filter, and
 * getHeaderCount(), which adds the info header row. dataLoaded decides whether init() reads the
 * database again or only refreshes the adapter. Item clicks pass through a country check that may
 * show a warning dialog before chooseMerchant runs.
 */
package com.ixlenex.android.activities.card.buy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftMerchantCategorySearchFragment;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.adapters.StoreAdapter;
import com.ixlenex.android.adapters.StoreDividerDecoration;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.ShopCard;
import com.ixlenex.android.util.AsyncTaskCoroutine;
import com.ixlenex.android.util.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StoreFragment extends GyftMerchantCategorySearchFragment implements
        GenericRecyclerViewAdapter.DataProvider<Merchant>, GenericRecyclerViewAdapter.OnItemClickListener<Merchant> {

    /**
     * Starts as an empty list so load() and its size logging work before the first background load
     * has finished.
     */
    protected List<Merchant> mMerchants = Collections.emptyList();
    /**
     * Rebuilt on every load() call; it only holds merchants when a specific category is selected.
     */
    protected List<Merchant> mCategoryFiltered;

    protected MaterialDialog progress = null;
    /**
     * True only after a background load that returned no error message; init() then just refreshes
     * the adapter instead of querying again.
     */
    protected boolean dataLoaded = false;


    /**
     * Either refreshes the adapter from the cached list or shows the loading state and queries in
     * the background; onPostExecute switches between the failed and normal empty-layout states.
     */
    private void init() {
        if (dataLoaded) {
            mAdapter.refreshData(true);
        } else {
            mEmptyLayout.showLoading(true);
            new AsyncTaskCoroutine<Void, String>() {
                @Override
                public String doInBackground(Void... params) {
                    try {
                        // Keyed by merchant id so each merchant is queried once however many cards
                        // it has; three cards for merchant A give one merchant query and three
                        // entries in A's value list.
                        HashMap<String, Merchant> merchantsIndex = new HashMap<>();

                        for (ShopCard shopCard : getHelper().getShopCardDao().queryForAll()) {

                            String merchantId = shopCard.getMerchantId();
                            Merchant merchantLb = merchantsIndex.get(merchantId);

                            if (null == merchantLb) {
                                merchantLb = getHelper().getMerchantDao().queryForId(shopCard.getMerchantId());
                                merchantLb.setCategories(getHelper().getCategoryDao().getMerchantCategoriesNonRegistry(merchantId));
                                // Clears whatever values the merchant object already holds so the
                                // list ends up with only the cards gathered in this pass.
                                merchantLb.getAvailableCardValues().clear();
                                merchantsIndex.put(merchantId, merchantLb);
                            }

                            merchantLb.getAvailableCardValues().add(shopCard);

                        }

                        for (Merchant merchantLb : merchantsIndex.values()) {
                            // Orders each merchant's card values by ShopCard's own compareTo.
                            Collections.sort(merchantLb.getAvailableCardValues());
                        }

                        mLog.debug("size of merchant index : {}", merchantsIndex.size());
                        // The list order follows HashMap iteration order, not any merchant field.
                        mMerchants = new ArrayList<>(merchantsIndex.values());
                        mLog.debug("merchants count after copy from index : {}", mMerchants.size());
                    } catch (Exception ex) {
                        mLog.warn("failed to load shop cards", ex);
                        // A non-null return marks failure for onPostExecute; a null return means
                        // success.
                        return ex.getMessage();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(String result) {
                    // Skips all view work once the fragment reports it is going away.
                    if (isFragmentDying()) {
                        return;
                    }
                    // Set only when the load succeeded, so a refresh after a failure reads the database again.
                    dataLoaded = result == null;
                    if (mEmptyLayout != null) {
                        mEmptyLayout.showLoading(false);
                    }
                    if (result != null) {
                        toggleFailedToLoad(true);
                        mAnalyticsManager.tagEvent("merchant list failed to load", mAuthenticationManager, merchant);
                    } else {
                        toggleFailedToLoad(false);
                        mAdapter.refreshData(true);
                    }
                }
            }.execute();
        }
    }

    /**
     * On failure shows the error text and a refresh button, whose click reruns init() through the
     * listener set in onViewCreated, and hides the search and category items; on success restores
     * the no-stores text and removes the button by passing resource 0. A null view or menu item is
     * swallowed by the catch.
     */
    private void toggleFailedToLoad(boolean failed) {
        try {
            if (failed) {
                mEmptyLayout.setText1(R.string.failed_to_load_merchants);
                mEmptyLayout.setButtonText(R.string.button_refresh);
                mSearchItem.setVisible(false);
                mCategorySwitcherItem.setVisible(false);
            } else {
                mEmptyLayout.setText1(R.string.no_stores_found);
                mEmptyLayout.setButtonText(0);
                mSearchItem.setVisible(true);
                mCategorySwitcherItem.setVisible(true);
            }
        } catch (NullPointerException e) {
            // Menu not yet initialized!
        }
    }

    @Override
    public void initAdapter() {
        // The fragment itself is the adapter's data provider, so rows come from load() and
        // getHeaderCount().
        GenericRecyclerViewAdapter<Merchant> adapter = new StoreAdapter(getGyftActivity(), this, buyForSelf);
        adapter.setOnItemClickListener(this);
        mRecyclerView.addItemDecoration(new StoreDividerDecoration(getGyftActivity()));
        mAdapter = adapter;
    }

    /**
     * A selected category id of -1 means all categories: sticky headers are switched on and
     * mMerchants itself is returned. Any other id keeps only merchants whose category list
     * contains it; with id 5, a merchant in [5, 7] is kept and one in [7] is dropped, and sticky
     * headers are switched off.
     */
    @Override
    public List<Merchant> load(GyftActivity activity) {
        mLog.debug("all merchants count : {}", mMerchants.size());
        mLog.debug("filter is : {}", mSelectedCategoryId);
        mCategoryFiltered = new ArrayList<>();
        if (mSelectedCategoryId == -1) {
            if (mAdapter != null) {
                mAdapter.setStickyHeaderMode(true);
            }
            return mMerchants;
        } else {
            mAdapter.setStickyHeaderMode(false);
            mLog.debug("not all category returning filtered...");
            for (Merchant merchant : mMerchants) {
                if (merchant.getCategories().contains(mSelectedCategoryId)) {
                    mCategoryFiltered.add(merchant);
                }
            }
        }

        return mCategoryFiltered;
    }

    /**
     * Expanding search sets the info flag to false for good, so getHeaderCount() drops to 0;
     * notifyDataSetChanged makes the adapter remove the header row.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // hide the info header once search is expanded
        if (mSharedPreferences.getBoolean("gyft.buy.info", true)) {
            mSharedPreferences.edit().putBoolean("gyft.buy.info", false).apply();
            mAdapter.notifyDataSetChanged();
        }
        return super.onMenuItemActionExpand(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty layout's button is the retry path after a failed load.
        mEmptyLayout.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });

        // The first load is posted 2000 ms later on the looper of the thread that runs
        // onViewCreated.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 2000);
    }

    /**
     * Reads the user's country from preferences, defaulting to US; in the staging environment a
     * test flag forces a non-US value. Non-US users get a confirm dialog whose OK button does
     * exactly what the US branch does, and cancel just closes it.
     */
    @Override
    public void onClick(GenericRecyclerViewAdapter.ViewHolder vh, final Merchant item, int position) {
        if (item.isInFeaturedCategory()) {
            mAnalyticsManager.tagEvent("clicked featured retailer", mAuthenticationManager);
        }

        String userCountry = mSharedPreferences.getString("gyft.userLocation", "US");

        if(Constants.environment == Constants.Environment.Staging
                && mSharedPreferences.getBoolean("gyft.test.outsideUS", false)){
            userCountry = "RSA";
        }

        // If the user is outside the US.
        if (!"US".equalsIgnoreCase(userCountry)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_title_international_user_warning)
                    .setMessage(R.string.dialog_message_international_user_warning)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The qualified this calls the fragment's method from inside the
                            // anonymous listener.
                            selectedCategoryName = StoreFragment.this.getSelectedCategoryName();
                            chooseMerchant(item);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            selectedCategoryName = getSelectedCategoryName();
            chooseMerchant(item);
        }
    }

    /**
     * Adds one header row while the info flag is true, which is its default, and none after search
     * has been expanded.
     */
    @Override
    public int getHeaderCount() {
        // returns one if the alert is in the list
        return ( mSharedPreferences.getBoolean("gyft.buy.info", true)) ? 1 : 0;
    }

    @Override
    public String getScreenName() {
        return "buy";
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.buy_gift_cards);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

}
