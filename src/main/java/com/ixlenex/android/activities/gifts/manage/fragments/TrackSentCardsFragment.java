/*
 * Lists the gifts the user has sent in a recycler view with a combined loading and empty view, and
 * adds a menu item that opens a tracking info dialog. onViewCreated sets up the list and an
 * adapter whose data provider reads the mGifts field, then starts a request. A successful response
 * replaces mGifts and makes the adapter rebuild its merchant index and refresh. The list is also
 * written to the saved state in onSaveInstanceState and read back in onViewStateRestored.
 */
package com.ixlenex.android.activities.gifts.manage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.adapters.DividerItemDecoration;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.adapters.SentGiftsListAdapter;
import com.ixlenex.android.ajax.response.SentGiftsResponse;
import com.ixlenex.android.models.SentGift;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

import java.util.ArrayList;
import java.util.List;

public class TrackSentCardsFragment extends GyftFragment {
    /**
     * Saved-state key for the sent gifts list.
     */
    private static final String CARDS = "cards";

    @BindView(R.id.undelivered_listview)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.empty_layout)
    EmptyViewWidget mEmptyLayout;

    private SentGiftsListAdapter mAdapter;
    /**
     * Shared by the request callback, the adapter's data provider and saved state; null until
     * loaded or restored.
     */
    private List<SentGift> mGifts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_track_sent_cards, container, false);
    }

    public void loadSentCards() {
        // Shows the loading state for the duration of the request; onComplete hides it.
        mEmptyLayout.showLoading(true);
        mGyftApiManager.getSentGifts(new GyftAjaxCallback<SentGiftsResponse>(this) {

            @Override
            public void onSuccess(SentGiftsResponse data) {
                mLog.debug("sent gifts response : size={}, object={}",
                        data.getDetails().size(), data);
                // A response that arrives while the fragment is going away is dropped before any
                // field or the adapter is touched.
                if (isFragmentDying()) {return;}
                // Assigned before the adapter calls because the adapter reads its rows through the
                // data provider, not from an argument.
                mGifts = data.getDetails();
                mAdapter.generateMerchantIndex();
                mAdapter.refreshData(true);
            }

            @Override
            public void onComplete(SentGiftsResponse data) {
                mEmptyLayout.showLoading(false);
            }

            @Override
            public void onError(SentGiftsResponse data, String message) {
                super.onError(data, message);
                // Keeps the base error handling and also records the failure with analytics.
                mAnalyticsManager.tagEvent("getting sent cards failed", mAuthenticationManager, data);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.manage_gifts_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the tracking info item is handled here; any other item goes to the superclass.
        if (item.getItemId() == R.id.tracking_info) {
            // The dialog is shown through the activity's fragment manager rather than this
            // fragment's child manager.
            FragmentManager fm = getGyftActivity().getSupportFragmentManager();
            TrackingInfoFragment trackingInfoDialog = new TrackingInfoFragment();
            trackingInfoDialog.show(fm, "tracking_info_fragment");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mGifts != null) {
            // Copied into an ArrayList because putSerializable needs a Serializable and the
            // response list type is not known to be one; nothing is saved before the first load.
            outState.putSerializable(CARDS, new ArrayList<>(mGifts));
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.shop_line_divider_shape, R.dimen.divider_size));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Declares that adapter changes never resize the list view itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Unlike the order history adapter, this one is also given the fragment itself.
        mAdapter = new SentGiftsListAdapter(this, getGyftActivity(), new GenericRecyclerViewAdapter.DataProvider<SentGift>() {
            @Override
            public List<SentGift> load(GyftActivity activity) {
                // Returns the current field on each call, so a later assignment to mGifts is seen
                // on the next refresh.
                return mGifts;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(mEmptyLayout);
        // A request is made each time the view is created, including after a restore.
        loadSentCards();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            //noinspection unchecked
            mGifts = (List) savedInstanceState.getSerializable(CARDS);
        }
    }

    @Override
    public String getScreenName() {
        return "sent cards";
    }

    @Nullable
    @Override
    public String getTitle() {
        return getResources().getString(R.string.title_track_sent_cards);
    }
}
