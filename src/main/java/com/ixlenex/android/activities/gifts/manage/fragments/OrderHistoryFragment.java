/*
 * Lists the user's past orders in a recycler view with a combined loading and empty view.
 * onViewCreated sets up the list and an adapter whose data provider reads the mGifts field, then
 * starts a request. A successful response replaces mGifts and tells the adapter to rebuild its
 * merchant index and refresh. The fetched list is also written to the saved state in
 * onSaveInstanceState and read back in onViewStateRestored.
 */
package com.ixlenex.android.activities.gifts.manage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.adapters.DividerItemDecoration;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.adapters.OrderHistoryListAdapter;
import com.ixlenex.android.ajax.response.OrderHistoryResponse;
import com.ixlenex.android.models.OrderHistory;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.view.EmptyRecyclerView;
import com.ixlenex.android.widget.EmptyViewWidget;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryFragment extends GyftFragment {
    /**
     * Saved-state key for the order list.
     */
    private static final String ORDERS = "orders";

    @BindView(R.id.orders_listview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    EmptyViewWidget mEmptyLayout;
    private OrderHistoryListAdapter mAdapter;
    /**
     * Shared by the request callback, the adapter's data provider and saved state; null until
     * loaded or restored.
     */
    private List<OrderHistory> mGifts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_history, container, false);
    }

    private void loadOrders(){
        // The same widget acts as the loading indicator; onComplete hides it again.
        mEmptyLayout.showLoading(true);
        mGyftApiManager.getOrderHistory(new GyftAjaxCallback<OrderHistoryResponse>(this) {
            @Override
            public void onSuccess(OrderHistoryResponse data) {
                mLog.debug("order history : size={}, object={}",
                        data.getDetails().size(), data);
                // A response that arrives while the fragment is going away is dropped before any
                // field or the adapter is touched.
                if (isFragmentDying()) {return;}
                // Assigned first because the adapter pulls its rows through the data provider
                // below rather than receiving them as an argument.
                mGifts = data.getDetails();
                mAdapter.generateMerchantIndex();
                mAdapter.refreshData(true);
            }

            @Override
            public void onComplete(OrderHistoryResponse data) {
                mEmptyLayout.showLoading(false);
            }

            @Override
            public void onError(OrderHistoryResponse data, String message) {
                // Keeps the base error handling and also records the failure with analytics.
                super.onError(data, message);
                mAnalyticsManager.tagEvent("getting orders failed", mAuthenticationManager, data);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mGifts != null) {
            // Copied into an ArrayList because putSerializable needs a Serializable and the
            // response list type is not known to be one; nothing is saved before the first load.
            outState.putSerializable(ORDERS, new ArrayList<>(mGifts));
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
        mAdapter = new OrderHistoryListAdapter(getGyftActivity(), new GenericRecyclerViewAdapter.DataProvider<OrderHistory>() {
            @Override
            public List<OrderHistory> load(GyftActivity activity) {
                // Returns the current field on each call, so a later assignment to mGifts is seen
                // on the adapter's next refresh.
                return mGifts;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Registers the widget that loadOrders also uses as its loading indicator as the list's
        // empty view.
        mRecyclerView.setEmptyView(mEmptyLayout);
        // A request is made each time the view is created, including after a restore.
        loadOrders();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            //noinspection unchecked
            mGifts = (List) savedInstanceState.getSerializable(ORDERS);
        }
    }

    @Nullable
    @Override
    public String getTitle() {
        return getResources().getString(R.string.title_order_history);
    }

    @Override
    public String getScreenName() {
        return "order history";
    }
}
