/*
 * Stores card transactions keyed by string id and tracks which ones are unsynced, offline or
 * soft-deleted. Reads filter on card_id, deleted, syncStatus and offline.
 * getCurrentBalanceFromTransactions replays unsynced rows onto the card's stored balance. Deleting
 * an Unsynced row removes it outright, while a synced row is flagged deleted and set back to
 * Unsynced, so the balance replay subtracts it. The bulk delete methods remove unsynced rows in
 * different scopes. Failures are logged and turned into zero, empty lists or the stored balance
 * instead of exceptions.
 */
package com.ixlenex.android.orm.dao;

import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Transaction;
import com.ixlenex.android.orm.dao.generic.GyftStringDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class TransactionDao extends GyftStringDaoImpl<Transaction> {
    @Override
    public String getIdFromObject(final Transaction object) {
        return object.getId();
    }

    public TransactionDao() throws SQLException {
        super(Transaction.class);
    }

    public int getActiveTransactionCountForCardId(final String cardId) {
        try {
            long count;
            count = queryBuilder().where().eq("card_id", new SelectArg(cardId)).and()
                    .eq("deleted", new SelectArg(false)).countOf();
            // Counts only rows not flagged deleted. Failure also returns 0, so it cannot be told
            // apart from a card with no transactions.
            return (int) count;
        } catch (Exception ex) {
            mLog.error("Could not get transaction count", ex);
            return 0;
        }
    }

    public List<Transaction> getActiveTransactionsForCardId(final String cardId) {
        try {
            return queryBuilder().where().eq("card_id", new SelectArg(cardId)).and()
                    .eq("deleted", new SelectArg(false)).query();
        } catch (Exception ex) {
            mLog.error("Could not load transactions", ex);
            return Collections.emptyList();
        }
    }

    /**
     * Only Unsynced rows are replayed onto card.getCurrentBalance(); synced rows are taken as
     * already included in that stored balance.
     */
    public BigDecimal getCurrentBalanceFromTransactions(final Card card) {
        try {
            List<Transaction> transactions = queryBuilder().where().eq("card_id", new SelectArg(card.getId())).and()
                    .eq("syncStatus", new SelectArg(Transaction.SyncStatus.Unsynced)).query();
            BigDecimal balance = card.getCurrentBalance();
            Transaction t;
            // Amounts are added as stored, so a charge must carry a negative amount to lower the
            // balance, and a soft-deleted row is subtracted to reverse it. For example, a stored
            // balance of 50 with an active -10 and a deleted 5 gives 50 - 10 - 5 = 35.
            for (int i = 0; i < transactions.size(); i++) {
                t = transactions.get(i);
                if (t.isDeleted()) {
                    balance = balance.subtract(t.getAmount());
                } else {
                    balance = balance.add(t.getAmount());
                }
            }
            // A replayed balance below zero, such as -3, is clamped to 0.
            if (balance.compareTo(BigDecimal.ZERO) == -1) {
                balance = BigDecimal.ZERO;
            }
            return balance;
        } catch (Exception ex) {
            mLog.error("Could not load transactions", ex);
            // On failure the stored card balance is returned without the unsynced adjustments.
            return card.getCurrentBalance();
        }
    }

    public List<Transaction> getOfflineTransactions() {
        try {
            // Covers every card: all rows that are both Unsynced and offline.
            return queryBuilder().where().eq("syncStatus", new SelectArg(Transaction.SyncStatus.Unsynced)).and()
                    .eq("offline", new SelectArg(true)).query();
        } catch (Exception ex) {
            mLog.error("Could not load transactions", ex);
            return Collections.emptyList();
        }
    }

    public List<Transaction> getTransactionsForCardId(final String cardId) {
        try {
            return queryBuilder().where().eq("card_id", new SelectArg(cardId)).query();
        } catch (Exception ex) {
            mLog.error("Could not load transactions", ex);
            return Collections.emptyList();
        }
    }

    /**
     * Flag the given transaction id as deleted, or remove it outright if it was never synced.
     *
     * @param transactionId - The id of the transaction to delete
     */
    public void markTransactionAsDeleted(final String transactionId) {
        try {
            // An unknown id makes queryForId return null. The next line then throws, and the catch
            // only logs it, so nothing changes.
            Transaction transaction = queryForId(transactionId);
            if (transaction.getSyncStatus() == Transaction.SyncStatus.Unsynced) {
                mLog.debug("hard delete transaction {}", transaction.getId());
                delete(transaction);
            } else {
                // Resetting the row to Unsynced after a soft delete puts it back among the
                // unsynced rows, where the balance replay and the unsynced queries pick it up.
                transaction.setDeleted(true);
                transaction.setSyncStatus(Transaction.SyncStatus.Unsynced);
                createOrUpdate(transaction);
                mLog.debug("soft delete transaction{}", transaction.getId());
            }
        } catch (Exception ex) {
            mLog.error("Could not update transaction", ex);
        }
    }

    public int markTransactionsAsDeleted(final Collection<Transaction> transactions) {
        // Runs every mark inside one transaction through the base class. markTransactionAsDeleted
        // swallows its own errors, so the count rises for every element and equals the input size
        // even when some marks fail.
        return runInTransaction(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int updateCount = 0;
                for (Transaction transaction : transactions) {
                    markTransactionAsDeleted(transaction.getId());
                    updateCount++;
                }

                return updateCount;
            }
        });
    }

    public void deleteAllUnsyncedDeletedTransactions() {
        try {
            DeleteBuilder<Transaction, String> statementBuilder = deleteBuilder();
            // The filter is deleted = false plus Unsynced. It removes every pending non-deleted
            // row across all cards, while Unsynced soft-deleted rows stay in place.
            statementBuilder.where().eq("deleted", new SelectArg(false)).and().eq("syncStatus", new SelectArg(Transaction
                    .SyncStatus.Unsynced));
            final int rowsDeleted = statementBuilder.delete();
            mLog.debug("Deleted {} unsynced transactions", rowsDeleted);

        } catch (final Exception ex) {
            mLog.error("Could not delete unsynced transactions", ex);
        }
    }

    public void deleteUnsyncedTransactions(final String cardId) {
        try {
            DeleteBuilder<Transaction, String> statementBuilder = deleteBuilder();
            // Removes all of the card's Unsynced rows whatever their deleted flag, including
            // Unsynced soft-deleted ones.
            statementBuilder.where()
                    .eq("card_id", new SelectArg(cardId))
                    .and()
                    .eq("syncStatus", new SelectArg(Transaction.SyncStatus.Unsynced));
            final int rowsDeleted = statementBuilder.delete();
            mLog.debug("Deleted {} unsynced transactions for card={}", rowsDeleted, cardId);
        } catch (final Exception ex) {
            mLog.error("Could not delete unsynced transactions", ex);
        }
    }

    public void deleteOfflineTransactionsForCard(final String cardId) {
        try {
            DeleteBuilder<Transaction, String> statementBuilder = deleteBuilder();
            // This is narrower than deleteUnsyncedTransactions: it removes only the card's rows
            // that are both Unsynced and offline. Failures are logged and not rethrown.
            statementBuilder.where()
                    .eq("card_id", new SelectArg(cardId)).and()
                    .eq("syncStatus", new SelectArg(Transaction.SyncStatus.Unsynced)).and()
                    .eq("offline", new SelectArg(true));

            final int rowsDeleted = statementBuilder.delete();
            mLog.debug("Deleted {} offline transactions for card={}", rowsDeleted, cardId);
        } catch (final Exception ex) {
            mLog.error("Could not delete offline transactions", ex);
        }
    }
}
