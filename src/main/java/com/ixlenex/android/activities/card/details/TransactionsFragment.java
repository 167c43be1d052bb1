/*
 * Shows a card's active transactions in a list and lets the user remove them in an edit mode. The
 * adapter is given this fragment, which supplies rows through load(). load() leaves out every
 * transaction in markedForDelete, so a tapped row disappears at once while the database is
 * unchanged. Deletion is committed when the action mode ends, through onDestroyActionMode and
 * finishEditMode. Undo first clears the set, so ending the mode then deletes nothing. For
 * read-only merchants the edit menu is not added and a hint is shown instead.
 */
package com.ixlenex.android.activities.card.details;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.generic.CardDetailsFragment;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.adapters.GenericRecyclerViewAdapter;
import com.ixlenex.android.adapters.TransactionAdapter;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.Transaction;
import com.ixlenex.android.util.GyftToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment made to show transactions for the specific card.
 */
public class TransactionsFragment extends CardDetailsFragment implements GenericRecyclerViewAdapter.OnItemClickListener<Transaction>,
        GenericRecyclerViewAdapter.DataProvider<Transaction> {

    @BindView(R.id.transactions)
    RecyclerView mTransactionsList;

    @BindView(R.id.transactions_hint)
    TextView mTransactionsHint;

    private TransactionAdapter mAdapter;

    /**
     * Pending deletions for the current edit session. Matching against loaded rows uses
     * Transaction's equals and hashCode, both here and in removeAll in load().
     */
    private Set<Transaction> markedForDelete = new HashSet<>();

    /**
     * Commits the pending deletions, reports how many were removed, and reloads the list.
     */
    private void finishEditMode() {
        mAdapter.setShowDelete(false);

        if (!markedForDelete.isEmpty()) {
            try {
                // Through the card, so that it is flagged and the deletion is synced.
                for (Transaction transaction : markedForDelete) {
                    // Each transaction is deleted separately. If one throws, the earlier ones stay
                    // deleted and the rest are skipped.
                    getGyftActivity().getHelper().getCardDao().deleteTransaction(mCard, transaction);
                }
                int deletedCount = markedForDelete.size();
                GyftToast.makeText(getActivity(), getString(R.string.removed_transactions, deletedCount), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                mLog.error("failed to delete transactions", e);
                GyftToast.makeText(getActivity(),
                        R.string.failed_to_delete_transactions,
                        Toast.LENGTH_LONG).show();
            }

            // Cleared on both success and failure, so any rows that were not deleted reappear when
            // the list reloads.
            markedForDelete.clear();
        }

        updateCardView();
    }

    private boolean isReadOnly() {
        // A card with no merchant counts as editable.
        Merchant merchant = mCard.getMerchant(this);

        return merchant != null && (merchant.isVoucherCardsOnly() || merchant.isReadOnlyTransactions());
    }

    @Override
    public List<Transaction> load(GyftActivity activity) {
        // Called from the adapter with the activity, so it reads from the activity's database
        // helper.
        List<Transaction> transactions = activity.getHelper().getTransactionDao().getActiveTransactionsForCardId(mCard.getId());

        mLog.debug("transactions loaded : {}", transactions);
        mLog.debug("markedForDelete : {}", markedForDelete);

        // Hides pending deletions. For example, 5 active transactions with 2 marked gives 3 rows.
        transactions.removeAll(markedForDelete);

        return transactions;
    }

    /**
     * Switches to edit mode. Edit mode lets the user remove transactions.
     */
    private void startEditMode() {
        // The callback from getEditActionMode hides the toolbar while the mode is active and
        // restores it when the mode ends.
        mToolbar.startActionMode(getEditActionMode());
        mAdapter.setShowDelete(true);
    }

    @Override
    public String getScreenName() {
        return "card transactions";
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.transactions);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The same read-only check as in onViewCreated, so the edit item is not offered when
        // editing is not allowed.
        if (!isReadOnly()) {
            inflater.inflate(R.menu.edit_transactions_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            startEditMode();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transactions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new TransactionAdapter(this);
        // The item count changes as rows are marked, so a fixed size is not declared.
        mTransactionsList.setHasFixedSize(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());


        mTransactionsList.setLayoutManager(layoutManager);
        mTransactionsList.setAdapter(mAdapter);

        // Runs before the read-only check below. For a read-only card with no transactions, the
        // read-only hint replaces the "none" hint.
        updateCardView();

        if (isReadOnly()) {
            mTransactionsHint.setText(R.string.transactions_read_only_hint);
            mTransactionsHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateCardView() {
        // Reloads the rows before the count below is checked, so the count reflects the current
        // data.
        mAdapter.refreshData(true);

        // The hint is hidden first and shown again only when the list turns out to be empty.
        mTransactionsHint.setVisibility(View.GONE);
        mTransactionsList.setVisibility(View.VISIBLE);

        mLog.debug("item count is {}", mAdapter.getItemCount());

        // With 0 rows, the empty list is hidden and the "none" hint takes its place.
        if (mAdapter.getItemCount() < 1) {
            mTransactionsList.setVisibility(View.GONE);
            mTransactionsHint.setText(R.string.transactions_none_hint);
            mTransactionsHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(GenericRecyclerViewAdapter.ViewHolder viewHolder, Transaction instance, int position) {
        // Only marks the row. refreshData(false) and notifyItemRemoved then take it off the screen
        // at that position, and nothing is deleted until edit mode ends.
        markedForDelete.add(instance);
        mAdapter.refreshData(false);
        mAdapter.notifyItemRemoved(position);
        mLog.debug("removing item at position {}", position);
    }

    /**
     * Gets the action mode for editing transactions.
     * @return action mode for editing transactions
     */
    private ActionMode.Callback getEditActionMode() {
        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mLog.debug("onCreateActionMode");
                mode.getMenuInflater().inflate(R.menu.edit_transactions_context_menu, menu);

                mToolbar.setVisibility(View.INVISIBLE);

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                mLog.debug("onPrepareActionMode");
                // Returning false tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Clearing the set before finish means the finishEditMode call triggered by the
                // mode ending finds nothing to delete and only reloads the list.
                if (item.getItemId() == R.id.undo) {
                    markedForDelete.clear();
                    mode.finish();
                    return true;
                }

                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                mLog.debug("onDestroyActionMode");
                // Runs however the mode ends. Undo has already cleared the set; in every other
                // case the marked transactions are deleted.
                mToolbar.setVisibility(View.VISIBLE);
                finishEditMode();
            }
        };
    }
}
