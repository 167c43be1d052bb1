/*
 * Shows the account balance and its transaction list. On view creation it displays the last
 * balance cached in shared preferences, then replaces it when the server returns a fresh amount
 * and writes that amount back to the cache. Transactions are fetched separately, reversed, and
 * handed to the adapter through load, which the adapter calls as its data provider. The status bar
 * turns black while the view exists and goes back to the dark primary color in onDestroy.
 */
package com.ixlenex.android.activities.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.BalanceCardDialogFragment;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.adapters.BalanceTransactionAdapter;
import com.ixlenex.android.adapters.DividerItemDecoration;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.ajax.response.BalanceResponse;
import com.ixlenex.android.ajax.response.BalanceTransactionsResponse;
import com.ixlenex.android.models.BalanceTransaction;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class BalanceFragment extends SendOrBuyCardFragment implements GenericRecyclerViewAdapter.DataProvider<BalanceTransaction>, GenericRecyclerViewAdapter.OnItemClickListener<BalanceTransaction> {


    @BindView(R.id.scrollableview)
    RecyclerView mRecyclerView;
    @BindView(R.id.current_balance)
    TextView mCurrentBalance;
    private BalanceTransactionAdapter mBalanceTransactionAdapter;
    /**
     * Null until the transactions request succeeds; load returns whatever is held here when the
     * adapter refreshes.
     */
    private List<BalanceTransaction> mBalanceTransactions;


    @Override
    public void onDestroy() {
        Activity act = getActivity();
        // Undoes the black status bar set in onViewCreated.
        act.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Profile.load(getActivity());

        try {
            // Fixed merchant id looked up in the local database; on failure merchant keeps its
            // previous value and only a warning is logged.
            merchant = getHelper().getMerchantDao().queryForId("1433331543731_876");
        } catch (SQLException ex) {
            mLog.warn("couldn't load acme card", ex);
        }


        // get saved balance
        long balance = mSharedPreferences.getLong("gyft.balance", 0);
        // Defaults to 0 when nothing is cached, so the first visit shows a zero balance until the
        // server responds.
        BigDecimal readableBalance = CardUtil.longCentsToBigDecimal(balance);

        mCurrentBalance.setText(CardUtil.getFormattedCurrency(readableBalance));

        // refresh balance from server
        mGyftApiManager.getGyftBalance(new GyftAjaxCallback<BalanceResponse>(this) {
            @Override
            public void onSuccess(BalanceResponse response) {
                Activity act = BalanceFragment.this.getActivity();
                // The response can arrive after the user has left; in that case neither the view
                // nor the cache is touched.
                if (act == null || act.isFinishing()) {
                    return;
                }

                // The server amount is truncated to an int, then cached and converted the same way
                // as the cached value, so both paths display alike.
                int newBalance = response.getDetails().getAvailableAmount().intValue();
                mSharedPreferences.edit().putLong("gyft.balance", newBalance).apply();

                BigDecimal readableBalance = CardUtil.longCentsToBigDecimal(newBalance);
                mCurrentBalance.setText(CardUtil.getFormattedCurrency(readableBalance));
            }
        });


        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.color.light_grey, R.dimen.divider_size));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mBalanceTransactionAdapter = new BalanceTransactionAdapter(this, this, mSharedPreferences, getHelper());
        mRecyclerView.setAdapter(mBalanceTransactionAdapter);

        // Taps on rows come back to onClick below.
        mBalanceTransactionAdapter.setOnItemClickListener(this);


        Activity act = getActivity();
        // Paired with onDestroy, which restores the dark primary color.
        act.getWindow().setStatusBarColor(getResources().getColor(R.color.black));


        // load the data
        mGyftApiManager.getBalanceTransactions(null,new GyftAjaxCallback<BalanceTransactionsResponse>() {

            @Override
            public void onSuccess(BalanceTransactionsResponse response) {
                // Stored before refreshData is called because the adapter reads the list back
                // through load.
                mBalanceTransactions = (List) response.getDetails();
                // reverse the order returned by the server
                Collections.reverse(mBalanceTransactions);
                // refresh UI
                mBalanceTransactionAdapter.refreshData(true  );
            }

        });

    }

    @Override
    public String getTitle() {
        return getString(R.string.balance_title);
    }

    @Override
    public String getScreenName() {
        return "Acme Card";
    }



    @Override
    public List<BalanceTransaction> load(GyftActivity gyftActivity) {
        // Returns null before the transactions request completes; the activity argument is not
        // used.
        return mBalanceTransactions;
    }

    @Override
    public void onClick(GenericRecyclerViewAdapter.ViewHolder holder, BalanceTransaction balanceTransaction, int position) {
        // open balance dialog
        if (balanceTransaction.getGift() != null) {
            // Only transactions with an attached gift open the dialog; taps on other rows do
            // nothing.
            BalanceCardDialogFragment.createBalanceCardDialogFragment(getGyftActivity() , null, balanceTransaction);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated unattached; the container supplies layout parameters only.
        return inflater.inflate(R.layout.fragment_balance, container, false);
    }
}
