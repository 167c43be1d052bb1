/*
 * Lists a card's transactions as rows showing the formatted amount and creation date, with a
 * delete button whose visibility follows one adapter-wide flag. The TransactionsFragment supplies
 * the activity and is also passed twice more to the base constructor. setShowDelete flips the flag
 * and rebinds every row.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.TransactionsFragment;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.orm.Transaction;
import com.ixlenex.android.util.CardUtil;

import java.util.Comparator;

import com.nineoldandroids.view.ViewHelper;

public class TransactionAdapter extends GenericRecyclerViewAdapter<Transaction>
{
    /**
     * Shared by all rows. It is read on each bind, so changing it needs a full rebind.
     */
    boolean mShowDelete;

    public TransactionAdapter(TransactionsFragment fragment)
    {
        super(fragment.getGyftActivity(), fragment, fragment);
    }


    @Override
    public TransactionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = ViewInflater.inflate2(parent, R.layout.transaction_item, parent, false);
        return new TransactionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TransactionAdapter.ViewHolder viewHolder = (TransactionAdapter.ViewHolder) holder;
        // Resets opacity and horizontal offset so a recycled row starts opaque and unshifted.
        ViewHelper.setAlpha(holder.itemView, 1f);
        ViewHelper.setTranslationX(holder.itemView, 0f);

        viewHolder.amount.setText(CardUtil.getFormattedCurrencyString(getItem(position).getAmount()));
        viewHolder.date.setText(getItem(position).getCreated().toString("MMM d, yyyy"));
        viewHolder.deleteButton.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onPostRefresh(GyftActivity activity)
    {
    }

    @Override
    public Comparator<Transaction> getDefaultSorting()
    {
        return null;
    }

    @Override
    public boolean filterMatched(Transaction transaction, CharSequence constraint)
    {
        return false;
    }

    public void setShowDelete(boolean show)
    {
        mShowDelete = show;
        // Rebinds every visible row so each delete button picks up the new visibility.
        notifyDataSetChanged();
    }

    public class ViewHolder extends GenericRecyclerViewAdapter.ViewHolder
    {

        @BindView(R.id.date)
        public TextView date;

        @BindView(R.id.amount)
        public TextView amount;

        @BindView(R.id.delete)
        public ImageButton deleteButton;


        public ViewHolder(View itemView)
        {
            super(itemView);
            // Row clicks are turned off; only the delete button reports clicks, with this holder
            // as listener. deleteButton must already be bound when super returns, or this line
            // throws.
            itemView.setOnClickListener(null);
            deleteButton.setOnClickListener(this);
        }
    }
}
