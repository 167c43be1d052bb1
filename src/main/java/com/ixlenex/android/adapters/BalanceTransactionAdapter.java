/*
 * Shows balance transactions in a RecyclerView from a DataProvider that the caller supplies,
 * unsorted and unfiltered. Each bind formats the amount and builds a label from the kind and the
 * creation date, with blanks in place of nulls.
 */
package com.ixlenex.android.adapters;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.models.BalanceTransaction;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.util.CardUtil;

import java.util.Comparator;

/**
 * Lists the transactions of the account balance in the order the provider gives them, each with
 * its amount (in cents) and its kind and date.
 */
public class BalanceTransactionAdapter extends GenericRecyclerViewAdapter<BalanceTransaction> {

    public BalanceTransactionAdapter(GyftFragment fragment, DataProvider<BalanceTransaction> provider,
                                     SharedPreferences sharedPreferences, DatabaseHelper databaseHelper) {
        // The preferences and database helper given here are stored after the base constructor has
        // run.
        super(fragment.getGyftActivity(), provider);
        mSharedPreferences = sharedPreferences;
        mDatabaseHelper = databaseHelper;
    }

    @Override
    public Comparator<BalanceTransaction> getDefaultSorting() {
        return null;
    }

    @Override
    public boolean filterMatched(BalanceTransaction transaction, CharSequence constraint) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate2(parent, R.layout.transaction_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        BalanceTransaction transaction = getItem(position);

        // A null amount shows as zero.
        long cents = transaction.getAmount() == null ? 0 : transaction.getAmount();
        holder.amount.setText(CardUtil.getFormattedCurrencyString(CardUtil.longCentsToBigDecimal(cents)));

        String kind = transaction.getType() == null ? "" : transaction.getType().name();
        String date = transaction.getCreatedWhen() == null ? "" : transaction.getCreatedWhen().toString("MMM d, yyyy");
        // With a kind the label reads kind, dash, date; without one it is the date alone. A kind
        // with no date still gets the dash.
        holder.date.setText(kind.isEmpty() ? date : String.format("%s - %s", kind, date));

        // Hidden on every bind, so these rows never offer deletion.
        holder.delete.setVisibility(View.GONE);
    }

    public class ViewHolder extends GenericRecyclerViewAdapter<BalanceTransaction>.ViewHolder {
        public final TextView date;
        public final TextView amount;
        public final View delete;

        public ViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            amount = (TextView) itemView.findViewById(R.id.amount);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
