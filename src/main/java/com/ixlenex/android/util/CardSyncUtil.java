/*
 * Turns local cards into the parts of a card-sync request and indexes transaction lists by id for
 * merging the server's reply. The caller runs addSyncInfoForCard once per card into one shared
 * payload. Each card lands in added_cards, or else possibly in updated_cards, and then in
 * last_synch_state, depending on its sync status bits. The two index methods turn the server's and
 * the local transaction lists into id-keyed maps so matching entries can be paired.
 */
package com.ixlenex.android.util;

import android.content.Context;

import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Transaction;
import com.ixlenex.android.models.sync.AddedCard;
import com.ixlenex.android.models.sync.CardSyncState;
import com.ixlenex.android.models.sync.CardsPayload;
import com.ixlenex.android.ajax.response.details.UpdateCardDetails;
import com.ixlenex.android.models.sync.UpdatedCard;
import com.ixlenex.android.models.sync.UpdatedCardFields;
import com.ixlenex.android.ormlite.support.DatabaseHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the card synchronisation payload from the local cards and indexes transactions for
 * merging the server's answer.
 */
public class CardSyncUtil {

    private CardSyncUtil() { }

    /**
     * Adds what the server must learn about one local card, chosen by its sync status bits: a NEW
     * card goes to added_cards with all its transactions; any other pending change goes to
     * updated_cards with only the parts its bits name; every card that the server already knows
     * is listed in last_synch_state with its version. Card data goes out decrypted.
     */
    public static void addSyncInfoForCard(DatabaseHelper helper, CardsPayload payload, Card card, Context context) {
        int status = card.getSyncStatus();
        // Only the sensitive fields (barcode, pin, additional 1 to 7) are read from the decrypted
        // copy; every other field comes from the stored card.
        Card plain = CardUtil.decryptSensitiveCardData(context, card);
        // The list includes deleted transactions; each branch below decides what to do with them.
        List<Transaction> transactions = helper.getTransactionDao().getTransactionsForCardId(card.getId());

        // NEW overrides every other bit. The early return also keeps a new card out of
        // last_synch_state, because the server has no version of it yet.
        if ((status & Card.SyncStatus.NEW) != 0) {
            AddedCard added = new AddedCard();
            added.setId(card.getId());
            added.setMerchantId(card.getMerchantId());
            added.setOpeningBalance(card.getOpeningBalance());
            added.setCurrentBalance(card.getCurrentBalance());
            added.setBarcode(plain.getBarcode());
            added.setPin(plain.getPin());
            added.setAdditional1(plain.getAdditional1());
            added.setAdditional2(plain.getAdditional2());
            added.setAdditional3(plain.getAdditional3());
            added.setAdditional4(plain.getAdditional4());
            added.setAdditional5(plain.getAdditional5());
            added.setAdditional6(plain.getAdditional6());
            added.setAdditional7(plain.getAdditional7());
            added.setDoesExpire(card.isDoesExpire());
            added.setExpiryDate(card.getExpiryDate());
            added.setMagnetic(card.isMagnetic());
            added.setCoverImageId(card.getCoverImageId());
            added.setBackImageId(card.getBackImageId());
            added.setNotes(card.getNotes());
            // Deleted transactions are left out because the server never had them. Sync status is
            // not checked, so every live transaction is sent with the new card.
            for (Transaction transaction : transactions) {
                if (!transaction.isDeleted()) {
                    added.getTransactions().add(toSyncTransaction(transaction));
                }
            }
            payload.getAddedCards().add(added);
            return;
        }

        // The status is compared as a whole value. Any status other than exactly SYNCED yields an
        // update entry, even when none of the bits below is set, in which case it carries only the
        // id.
        if (status != Card.SyncStatus.SYNCED) {
            UpdatedCard updated = new UpdatedCard();
            updated.setId(card.getId());
            // The details carry the opening balance but not the current balance.
            if ((status & Card.SyncStatus.UPDATED_DETAILS) != 0) {
                UpdateCardDetails details = new UpdateCardDetails();
                details.setOpeningBalance(card.getOpeningBalance());
                details.setDoesExpire(card.isDoesExpire());
                details.setExpiryDate(card.getExpiryDate());
                details.setMagnetic(card.isMagnetic());
                details.setCoverImageId(card.getCoverImageId());
                details.setBackImageId(card.getBackImageId());
                details.setNotes(card.getNotes());
                updated.setUpdatedDetails(details);
            }
            if ((status & Card.SyncStatus.UPDATED_FIELDS) != 0) {
                UpdatedCardFields fields = new UpdatedCardFields();
                fields.setBarcode(plain.getBarcode());
                fields.setPin(plain.getPin());
                fields.setAdditional1(plain.getAdditional1());
                fields.setAdditional2(plain.getAdditional2());
                fields.setAdditional3(plain.getAdditional3());
                fields.setAdditional4(plain.getAdditional4());
                fields.setAdditional5(plain.getAdditional5());
                fields.setAdditional6(plain.getAdditional6());
                fields.setAdditional7(plain.getAdditional7());
                updated.setUpdatedFields(fields);
            }
            // Only unsynced transactions are considered, and each one needs its own card bit. A
            // deleted one goes out by id only under DELETE_TRANSACTION, and a live one in full
            // only under NEW_TRANSACTION. Others are skipped, and their status is not changed
            // here.
            for (Transaction transaction : transactions) {
                if (transaction.getSyncStatus() != Transaction.SyncStatus.Unsynced) {
                    continue;
                }
                if (transaction.isDeleted()) {
                    if ((status & Card.SyncStatus.DELETE_TRANSACTION) != 0) {
                        updated.getDeletedTransactions().add(transaction.getId());
                    }
                } else if ((status & Card.SyncStatus.NEW_TRANSACTION) != 0) {
                    updated.getAddedTransactions().add(toSyncTransaction(transaction));
                }
            }
            if ((status & Card.SyncStatus.OPENED) != 0) {
                updated.setOpened(card.isOpened());
            }
            if ((status & Card.SyncStatus.ARCHIVED) != 0) {
                // The server receives a boolean derived from the card's status rather than the
                // status itself.
                updated.setArchived(card.getStatus() == Card.Status.Archived);
            }
            payload.getUpdatedCards().add(updated);
        }

        // Every card that is not NEW reaches this point, including SYNCED ones, so the server
        // learns the version the client holds for each known card.
        CardSyncState state = new CardSyncState();
        state.setId(card.getId());
        state.setVersion(card.getVersion());
        payload.getLastSyncState().add(state);
    }

    private static com.ixlenex.android.models.sync.Transaction toSyncTransaction(Transaction transaction) {
        com.ixlenex.android.models.sync.Transaction sync = new com.ixlenex.android.models.sync.Transaction();
        sync.setId(transaction.getId());
        sync.setCardId(transaction.getCardId());
        sync.setAmount(transaction.getAmount());
        sync.setLatitude(transaction.getLatitude());
        sync.setLongtitude(transaction.getLongtitude());
        sync.setCreated(transaction.getCreated());
        return sync;
    }

    /**
     * The server's transactions by id, in list order; a repeated id keeps the last one.
     */
    public static Map<String, com.ixlenex.android.models.sync.Transaction> indexSyncTransactionsById(
            List<com.ixlenex.android.models.sync.Transaction> transactions) {
        // Insertion order is kept. With ids [a, b, a], the map holds a then b, where a maps to the
        // second transaction, because replacing a value does not move its key.
        Map<String, com.ixlenex.android.models.sync.Transaction> index = new LinkedHashMap<>();
        for (com.ixlenex.android.models.sync.Transaction transaction : transactions) {
            index.put(transaction.getId(), transaction);
        }
        return index;
    }

    /**
     * The local transactions by id, in list order; a repeated id keeps the last one.
     */
    public static Map<String, Transaction> indexTransactionsById(List<Transaction> transactions) {
        Map<String, Transaction> index = new LinkedHashMap<>();
        for (Transaction transaction : transactions) {
            index.put(transaction.getId(), transaction);
        }
        return index;
    }
}
