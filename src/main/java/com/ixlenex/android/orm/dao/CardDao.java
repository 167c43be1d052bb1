/*
 * Stores and queries card rows through a DAO keyed by string id, and keeps each card's sync status
 * and its transaction records in step with local edits and server sync. Every save passes through
 * createOrUpdate(Card, boolean), which fills in id, creation time, priority and a default source
 * before handing the card to the base DAO. Local edits OR a flag bit into the card's sync status,
 * while server-driven saves set it to 64, the only value hasChangesToSync treats as having nothing
 * pending. Transaction rows are written through the helper's transaction DAO inside one database
 * transaction with the card save, so both commit or roll back together. getAllCardGroups turns
 * active and depleted cards into the groups shown in the card list.
 */
package com.ixlenex.android.orm.dao;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.ixlenex.android.ajax.response.BalanceCheckResponse;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ajax.response.details.BalanceCheckDetails;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.CardGroup;
import com.ixlenex.android.models.orm.Transaction;
import com.ixlenex.android.models.sync.UserCard;
import com.ixlenex.android.orm.dao.generic.GyftStringDaoImpl;
import com.ixlenex.android.util.CardSyncUtil;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.CryptoManager;
import com.ixlenex.android.util.PropertyUtils;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Card dao layer
 *
 */
public class CardDao extends GyftStringDaoImpl<Card> {

    public CardDao() throws SQLException {
        super(Card.class);
    }

    /**
     * Copies the synced user card into a new Card and saves it as already synced (64). If the
     * copied card has no id, createOrUpdate assigns one and resets the sync status to 2. Save
     * failures are only logged at debug level, so callers cannot tell whether the card was stored.
     */
    public void addNewUserCard(UserCard userCard) {

        Card card = new Card();
        PropertyUtils.copyProperties(card, userCard);

        card.setSyncStatus(64);
        try {
            createOrUpdate(card);
        } catch (Exception e) {
            mLog.debug("couldn't save new purchased card");
        }
    }

    public CreateOrUpdateStatus archiveCard(Card card) throws SQLException {
        // Sets bit 0x20 on top of the existing flags, so a card at 64 becomes 96 and
        // hasChangesToSync reports it as pending.
        card.setSyncStatus(card.getSyncStatus() | 0x20);
        card.setStatus(Card.Status.Archived);
        return createOrUpdate(card);
    }

    /**
     * Runs the same filtered query as getAllRegiftableByMerchantId in count mode, so the two
     * always agree on which cards qualify.
     */
    public long countAllRegiftableByMerchantId(String merchantId) {

        try {
            return countOf(getAllRegiftableByMerchantIdQuery(merchantId, true));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Counts cards whose source is Manual and returns the number as a string; SQL errors are
     * rethrown unchecked.
     */
    public String countManualCards() {

        try {
            return String.valueOf(
                    countOf(queryBuilder()
                            .setCountOf(true)
                            .where()
                            .eq("source", new SelectArg(Card.Source.Manual))
                            .prepare())
            );
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the matching cards and deletes them one by one by id; an SQL error stops the loop
     * partway and is only logged, so some cards may already be gone.
     */
    public void deleteByMerchantId(String merchantId) {

        try {
            List<Card> cards = queryBuilder().where().eq("merchant_id", new SelectArg(merchantId)).query();

            if (cards != null) {
                for (Card c : cards) {
                    deleteById(c.getId());
                }
            }
        } catch (SQLException e) {
            mLog.error("error deleting cards with bad merchant ids", e);
        }

    }

    /**
     * Bulk-deletes every card whose type is not Normal in a single statement; errors are rethrown
     * unchecked.
     */
    public void deleteNotNormalCards() {
        try {
            DeleteBuilder<Card, String> delete = deleteBuilder();
            delete.where().not().eq("card_type", new SelectArg(Card.CardType.Normal));
            delete.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Resets each listed card to sync status 2. Ids with no stored card are skipped, and an SQL
     * error on one card is logged without stopping the remaining ids.
     */
    public void fixUnsyncedCards(List<String> cardIds) {

        for (String cardId : cardIds) {
            try {
                Card c = queryForId(cardId);
                if (c == null) {
                    continue;
                }
                c.setSyncStatus(2);
                createOrUpdate(c);
            } catch (SQLException e) {
                mLog.warn("failed to repair sync state for card", e);
            }
        }

    }

    public List<Card> getActiveCardsByMerchantId(String merchantId) {

        try {
            // The nested eq and or calls build clauses that and(...) then combines, giving
            // merchant = id AND (status Active OR status Depleted).
            Where<Card, String> where = queryBuilder().where();
            where.and(
                    where.eq("merchant_id", new SelectArg(merchantId)),
                    where.or(
                            where.eq("status", new SelectArg(Card.Status.Active)),
                            where.eq("status", new SelectArg(Card.Status.Depleted))
                    )
            );

            return where.query();

        } catch (SQLException e) {
            mLog.error("error getting cards for merchantId", e);
        }

        // Reached only after an SQL error, so callers get null rather than an empty list on
        // failure.
        return null;

    }

    /**
     * only active and depleted cards
     */
    public List<Card> getAllActiveCards() {

        // Returns null instead of an empty list when the query fails; getAllCardGroups iterates
        // the result directly.
        try {
            return query(
                    queryBuilder().where()
                            .eq("status", new SelectArg(Card.Status.Active))
                            .or()
                            .eq("status", new SelectArg(Card.Status.Depleted))
                            .prepare()
            );
        } catch (SQLException e) {
            return null;
        }

    }

    /**
     * do not let unopened gifts to merge
     */
    public List<CardGroup> getAllCardGroups() {
        // Passes false, so unopened gifts and cards of the fixed merchant id each keep a group of
        // their own.
        return getAllCardGroups(false);
    }

    public List<Card> getAllRegiftableByMerchantId(String merchantId) {

        try {
            return query(getAllRegiftableByMerchantIdQuery(merchantId, false));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Builds the shared query for cards that can be gifted again: gifting allowed, Active, Normal
     * type and the given merchant, ordered newest first, with an added clause that expiry_date is
     * null or on or after today. With count true the same filter is prepared as a COUNT query. SQL
     * errors are rethrown unchecked.
     */
    public PreparedQuery<Card> getAllRegiftableByMerchantIdQuery(String merchantId, boolean count) {
        try {
            Where<Card, String> where = queryBuilder()
                    .setCountOf(count)
                    .orderBy("created", false)
                    .where();

            where.eq("gyfting_allowed", new SelectArg(Boolean.TRUE)).and().eq("status", new SelectArg(Card.Status.Active)).and().eq("card_type", new SelectArg(Card.CardType.Normal)).and()
                    .eq("merchant_id", merchantId);
            where.and(where, where.or(
                    where.isNull("expiry_date"),
                    where.ge("expiry_date", new SelectArg(new LocalDate()))
            ));

            return where.prepare();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<Card> getArchivedCards() {

        // Returns archived cards except those of one fixed merchant id, the same id
        // getAllCardGroups keeps apart from merged groups; null on SQL error.
        try {
            return query(
                    queryBuilder().where()
                            .eq("status", new SelectArg(Card.Status.Archived)).and()
                            .not().eq("merchant_id", "1433331543731_876")
                            .prepare()
            );
        } catch (SQLException e) {
            return null;
        }

    }

    public Card getFiveDollarPromo() {

        try {
            // Narrows to one fixed merchant id, cards given by the merchant, with an expiry date
            // set, and Active status.
            List<Card> resultList = query(queryBuilder().where()
                    .eq("merchant_id", new SelectArg("1411422130923_631")).and()
                    .eq("source", new SelectArg(Card.Source.GyftedFromMerchant)).and()
                    .isNotNull("expiry_date").and()
                    .eq("status", new SelectArg(Card.Status.Active))
                    .prepare());

            if (resultList.isEmpty()) {
                return null;
            }

            // get just the $5 promo from the list, skip the other types
            for (Card card : resultList) {
                // compareTo ignores scale, so an opening balance of 5.00 matches 5 where equals
                // would not; the first matching card in query order is returned.
                if (card.getOpeningBalance().compareTo(new BigDecimal(5)) == 0) {
                    return card;
                }
            }
        } catch (SQLException e) {
            return null;
        }

        return null;

    }

    @Override
    public String getIdFromObject(Card object) {
        return object.getId();
    }

    /**
     * Scans only Normal cards and stops at the first whose sync status is not exactly 64, so a
     * card at 64|4 = 68 counts as a change. A query failure is logged and reported as no changes.
     */
    public boolean hasChangesToSync() {

        try {
            for (Card card : queryAllNormalCards()) {

                // find unsynced items
                if (card.getSyncStatus() != 64) {
                    return true;
                }
            }

        } catch (Exception e) {
            mLog.error("Could not query newly added cards", e);
        }

        return false;

    }

    /**
     * Records spending as a negative amount: spending 12.50 stores a transaction of -12.50 against
     * the card.
     */
    public void logPurchase(final Context context, final BigDecimal spent, final Card giftCard) throws SQLException {

        // purchase is negative transaction !
        logTransaction(context, spent.negate(), giftCard);

    }

    /**
     * Builds an unsynced transaction with a random UUID and the current time, marks it offline
     * when there is no active network or it is not connected, and adds the last GPS fix only when
     * fine location permission is granted and a fix exists.
     */
    public void logTransaction(Context context, BigDecimal amount, final Card gc) throws SQLException {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();

        final Transaction t = new Transaction();
        t.setAmount(amount);
        t.setCreated(new DateTime());

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                t.setLatitude(location.getLatitude());
                t.setLongtitude(location.getLongitude());
            }
        }

        t.setId(UUID.randomUUID().toString());
        t.setSyncStatus(Transaction.SyncStatus.Unsynced);
        t.setCardId(gc.getId());
        t.setOffline(info == null || !info.isConnected());

        // Bit 0x80 is set on the in-memory card before the database work, so if the database
        // transaction fails the object still carries the flag although nothing was saved.
        gc.setSyncStatus(gc.getSyncStatus() | 0x80);

        // The transaction row and the card save commit together; a failure in either rolls back
        // both and surfaces as the declared SQLException.
        TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
            public Void call() throws Exception {
                getHelper().getTransactionDao().createOrUpdate(t);
                createOrUpdate(gc);
                return null;
            }
        });

    }

    /**
     * mark all cards as expired depending on expiration date
     */
    public void markExpiredCardsAsExpired() {
        // query all cards and look for expired cards that have not already been marked as expired
        for (Card card : queryAllNormalCards()) {
            // skip if the card is already marked as expired
            if (!card.isExpired() || card.getStatus() == Card.Status.Expired) {
                // Cards that are not yet expired, or that already carry Expired status, are left
                // as they are, so repeated runs do not rewrite them.
                continue;
            }

            // save back to the database with the expired status and the modified sync state flag
            card.setStatus(Card.Status.Expired);
            // Adds bit 4 so the status change counts as a pending change in hasChangesToSync.
            card.setSyncStatus(card.getSyncStatus() | 4);
            try {
                // Each card is saved separately; one failed save is logged and the loop goes on
                // with the rest.
                createOrUpdate(card);
            } catch (SQLException e) {
                mLog.error("error deleting wallet shortcut card", e);
            }
        }
    }

    public CreateOrUpdateStatus openCard(Card card) throws SQLException {
        // Reloads the card from the database first, so any unsaved edits on the passed object are
        // replaced before the opened flag and bit 0x10 are applied.
        refresh(card);
        card.setOpened(true);
        card.setSyncStatus(card.getSyncStatus() | 0x10);
        return createOrUpdate(card);
    }

    /**
     * Show all normal cards whether they are expired or archived or whatever.
     */
    public List<Card> queryAllNormalCards() {
        // Includes expired, archived and depleted cards alike; on SQL error the failure is logged
        // and an empty list is returned.
        try {
            return queryBuilder().where()
                    .eq("card_type", new SelectArg(Card.CardType.Normal))
                    .query();
        } catch (SQLException e) {
            mLog.error("Could not query all normal cards", e);
        }

        return Collections.emptyList();
    }

    /**
     * Retrieve any cards that are expiring in the next 7 days
     */
    public List<Card> queryCardsExpiringSoon() {
        // SQL BETWEEN is inclusive at both ends, so if today is the 10th, Active cards expiring
        // from the 10th through the 17th are returned, eight calendar days. Errors give an empty
        // list.
        try {
            return queryBuilder().where()
                    .eq("status", new SelectArg(Card.Status.Active)).and()
                    .isNotNull("expiry_date").and()
                    .between("expiry_date", new SelectArg(new LocalDate()), new SelectArg(new LocalDate().plusDays(7))).query();
        } catch (SQLException e) {
            mLog.error("Could not query expiring cards", e);
        }

        return Collections.emptyList();
    }

    /**
     * Logs the whole current balance as spent: a balance of 25 becomes a transaction of -25
     * through logPurchase.
     */
    public void redeemVoucherCard(final Context context, final Card gc) throws SQLException {

        // purchase is negative transaction
        logPurchase(context, gc.getCurrentBalance(), gc);

    }

    /**
     * Moves every card of the old merchant id to the new one in a single update and sets their
     * sync status to 64, so the move itself is not reported by hasChangesToSync. Errors are only
     * logged.
     */
    public void replaceCardMerchant(String oldMerchantId, String newMerchantId) {

        try {
            UpdateBuilder<Card, String> update = updateBuilder();
            update.updateColumnValue("merchant_id", newMerchantId);
            update.updateColumnValue("sync_status", 64);
            update.where().eq("merchant_id", new SelectArg(oldMerchantId));

            int updated = update.update();

            mLog.debug("{} cards merchant changed from {} to {}", updated, oldMerchantId, newMerchantId);
        } catch (Exception e) {
            mLog.error("Could not replace merchant", e);
        }

    }

    /**
     * Applies server card state locally inside one database transaction; a null or empty list
     * returns before any database work.
     */
    public void saveSyncedCardState(final Context context, final List<UserCard> cards) throws SQLException {

        if (cards == null || cards.isEmpty()) {
            mLog.debug("no updated cards to save..");
            return;
        }

        // Called only for its side effect; the returned instance is discarded.
        CryptoManager.getInstance(context);

        runInTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                for (UserCard syncedCard : cards) {

                    // A card the server knows but the device does not is created fresh and filled
                    // from the synced copy.
                    Card local = queryForId(syncedCard.getId());
                    if (local == null) {
                        local = new Card();
                    }

                    PropertyUtils.copyProperties(local, syncedCard);
                    // Sync status 64 is set after the property copy so whatever value was copied
                    // is replaced.
                    local.setSyncStatus(64);
                    mLog.debug("synced card state : {}", local);

                    TransactionDao transactionDao = getHelper().getTransactionDao();

                    if (syncedCard.getTransactions() != null && !syncedCard.getTransactions().isEmpty()) {
                        // Both sides are indexed by transaction id so each local entry can be
                        // matched with its server version in one lookup.
                        List<Transaction> existingTransactionEntries = transactionDao.getTransactionsForCardId(local.getId());
                        Map<String, com.ixlenex.android.models.sync.Transaction> syncTransactionsMap
                                = CardSyncUtil.indexSyncTransactionsById(syncedCard.getTransactions());
                        Map<String, Transaction> localTransactionsMap = CardSyncUtil.indexTransactionsById(existingTransactionEntries);

                        for (Map.Entry<String, Transaction> entry : localTransactionsMap.entrySet()) {
                            Transaction existingTransactionEntry = entry.getValue();
                            com.ixlenex.android.models.sync.Transaction serverVersion = syncTransactionsMap.get(entry.getKey());

                            // transaction is no longer on the server.  remove local record
                            if (serverVersion == null) {
                                // Local entries the server no longer lists are deleted rather than
                                // kept.
                                transactionDao.deleteById(existingTransactionEntry.getId());
                                continue;
                            }
                            // has an existing transaction entry - update it
                            PropertyUtils.copyProperties(existingTransactionEntry, serverVersion);
                            // mark as synced after copying the properties over
                            existingTransactionEntry.setSyncStatus(Transaction.SyncStatus.Synced);
                            mLog.debug("transaction {} status set to synced", existingTransactionEntry.getId());
                            // Entries whose copied card id is null are tied back to this card
                            // before saving.
                            if (existingTransactionEntry.getCardId() == null) {
                                existingTransactionEntry.setCardId(local.getId());
                            }
                            transactionDao.createOrUpdate(existingTransactionEntry);
                        }

                        // save every server transaction, creating a local entry for those not stored yet
                        for (Map.Entry<String, com.ixlenex.android.models.sync.Transaction> entry : syncTransactionsMap.entrySet()) {
                            // Entries already present locally were updated in the loop above and
                            // are saved again here; only ids not yet stored get a new synced
                            // record bound to this card.
                            Transaction transaction = localTransactionsMap.get(entry.getKey());
                            if (transaction == null) {
                                transaction = new Transaction();
                                PropertyUtils.copyProperties(transaction, entry.getValue());
                                transaction.setSyncStatus(Transaction.SyncStatus.Synced);
                                transaction.setCardId(local.getId());
                            }
                            transactionDao.createOrUpdate(transaction);
                        }

                    }

                    // Runs for every synced card, including those whose server list was empty, so
                    // unsynced local transactions of the card are cleared either way.
                    transactionDao.deleteUnsyncedTransactions(syncedCard.getId());

                    // Sensitive card fields are encrypted just before the card is written.
                    CardUtil.encryptSensitiveCardData(context, local);

                    // Saves through the defaulting overload with false; the sync status 64 set
                    // above stays because the card now has an id.
                    createOrUpdate(local, false);

                }

                return null;
            }
        });
    }

    /**
     * Loads the card by id and delegates; a lookup failure is only logged and nothing is saved.
     */
    public void updateCardFromBalanceCheck(int httpStatus, BalanceCheckResponse response, String cardId) {

        try {
            updateCardFromBalanceCheck(httpStatus, response, queryForId(cardId));
        } catch (Exception e) {
            mLog.error("Could not find card to update balance", e);
        }


    }

    /**
     * Routes every single-argument save, including the base DAO's callers, through the defaulting
     * overload with true.
     */
    @Override
    public CreateOrUpdateStatus createOrUpdate(Card card) throws SQLException {
        return createOrUpdate(card, true);
    }

    /**
     * groups cards by their merchant id. this is used to show for now one card of one kind in the list
     *
     * @param handleGifts if to merge gifts together.
     * @return list of card groups
     */
    public List<CardGroup> getAllCardGroups(boolean handleGifts) {

        // Keys the map by merchant id for ordinary cards and by card id for special cards and
        // stand-alone gifts, so ordinary cards of one merchant share a group while the others stay
        // alone.
        List<Card> activeCards = getHelper().getCardDao().getAllActiveCards();

        Map<String, CardGroup> cardGroups = new HashMap<>();

        for (Card c : activeCards) {

            mLog.debug("card for card group is {}", c.toString());

            // put special cards into separate card group
            if (c.isSpecial()) {
                // Special cards always get a group of their own, marked as a gift while unopened.
                CardGroup specialCardGroup = new CardGroup(c.getId());
                specialCardGroup.setSpecial(true);
                specialCardGroup.setGift(!c.isOpened());

                specialCardGroup.addCard(c, getHelper());
                cardGroups.put(c.getId(), specialCardGroup);
                continue;
            }


            // special logic for gifts
            if (!handleGifts && c.isGift()) {

                // When gifts are not merged, an unopened gift or a gift of the fixed merchant id
                // keeps its own group; opened gifts of other merchants fall through and join their
                // merchant's group.
                if (!c.isOpened() || "1433331543731_876".equals(c.getMerchantId())) {

                    // one gift card per group remains this way
                    CardGroup standAloneGift = new CardGroup(c.getId());
                    standAloneGift.setGift(true);
                    cardGroups.put(c.getId(), standAloneGift);

                    standAloneGift.addCard(c, getHelper());
                    continue;
                }
            }

            // we use key as merchant id.
            String key = c.getMerchantId();

            if (cardGroups.containsKey(key)) { // group already exists

                CardGroup thisOne = cardGroups.get(key);
                thisOne.addCard(c, getHelper());

            } else { // add new group and add pre-sorted item to it

                CardGroup thisOne = new CardGroup(key);
                cardGroups.put(key, thisOne);
                thisOne.addCard(c, getHelper());
            }

        }

        // The result follows HashMap iteration order, so groups come back in no defined order.
        List<CardGroup> result = new ArrayList<>();

        try {

            for (CardGroup group : cardGroups.values()) {

                if (group.isGift() || group.isSpecial()) {
                    // Gift and special groups are keyed by card id, so looking up the group id
                    // loads that card as the group's gift card.
                    group.setGiftCard(getHelper().getCardDao().queryForId(group.getId()));
                }

                // hide special cards without balance or that have expired
                if (group.isSpecial() && (group.getTotalValue().compareTo(BigDecimal.ZERO) == 0 || group.getGiftCard().isExpired())) {
                    // Special groups are dropped when their total is zero or their card has
                    // expired, for example a special card with 0.00 left.
                    continue;
                }

                result.add(group);
            }

            // An SQL error while loading gift cards discards all groups built so far and returns
            // an empty list.
            return result;
        } catch (SQLException e) {
            mLog.error("failed to query all card groups", e);
            return Collections.emptyList();
        }

    }

    /**
     * Makes sure that ids are set
     */
    public CreateOrUpdateStatus createOrUpdate(Card card, boolean userCrudMode) throws SQLException {

        // One timestamp is taken so the created time matches across the checks below.
        DateTime now = new DateTime();

        // Priority is recomputed from the card type on every save, so a priority set directly on
        // the card never persists.
        card.setPriority(card.getCardType().getPriority());

        // new entity
        if (card.getId() == null) {

            // A new card always starts Active, opened and at sync status 2, overriding whatever
            // status the caller set.
            card.setId(UUID.randomUUID().toString());
            card.setSyncStatus(2);
            card.setStatus(Card.Status.Active);
            card.setOpened(true);
        }

        if (card.getCreated() == null) {
            card.setCreated(now);
        }

        // Only Normal cards get a default source of Manual when none is set; other types are saved
        // with a null source.
        if (card.getCardType() == Card.CardType.Normal) {
            if (card.getSource() == null) {
                card.setSource(Card.Source.Manual);
            }

        }

        return super.createOrUpdate(card);
    }

    /**
     * Saves the card on every path: details from the response are applied only for HTTP 200 when
     * the error is neither a balance-checking error nor NOT_FOUND, and every other case saves the
     * card unchanged. Exceptions are logged, not thrown.
     */
    public void updateCardFromBalanceCheck(int httpResponseCode, BalanceCheckResponse balanceCheckResponse, Card card) {

        try {

            if (httpResponseCode == HttpURLConnection.HTTP_OK
                    && (balanceCheckResponse.getStatus() == GyftResponse.Status.OK
                    || !GyftResponse.isBalanceCheckingError(balanceCheckResponse.getError())
                    || balanceCheckResponse.getError() == GyftResponse.ErrorType.NOT_FOUND)) {

                if (GyftResponse.isBalanceCheckingError(balanceCheckResponse.getError()) || balanceCheckResponse.getError() == GyftResponse.ErrorType.NOT_FOUND) {
                    createOrUpdate(card);
                    return;
                }

                BalanceCheckDetails details = balanceCheckResponse.getDetails();

                // A successful response without details still saves the card unchanged.
                if (details == null) {
                    createOrUpdate(card);
                    return;
                }

                if (balanceCheckResponse.getDetails().isSupported()) {
                    // When the check is supported, offline transactions logged for the card are
                    // deleted before the returned balance is applied.
                    getHelper().getTransactionDao().deleteOfflineTransactionsForCard(card.getId());
                }

                // Balance and version are copied only when present, so a null field keeps the
                // stored value.
                if (details.getBalance() != null) {
                    card.setCurrentBalance(details.getBalance());
                }

                if (details.getVersion() != null) {
                    card.setVersion(details.getVersion());
                }

                // The check time is stamped only when details were applied.
                card.setLastBalanceCheck(new DateTime());
                createOrUpdate(card);

            } else { // balance check failed, just save the card

                createOrUpdate(card);
            }
        } catch (Exception e) {
            mLog.error("Could not save card updated state", e);
        }

    }

    /**
     * Marks a transaction as deleted and flags the card as changed so it gets synced.
     *
     * @param card        - The parent card
     * @param transaction - The transaction to delete
     */
    public void deleteTransaction(final Card card, final Transaction transaction) {
        // Bit 0x100, marking the transaction deleted and the card save run in one database
        // transaction, so none of them is stored unless all succeed.
        runInTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // this sync code identifies this card as having been changed which will trigger a new sync
                // with the server. it's important that it's set before we call createOrUpdate below.
                card.setSyncStatus(card.getSyncStatus() | 0x100);
                getHelper().getTransactionDao().markTransactionAsDeleted(transaction.getId());
                createOrUpdate(card);
                return null;
            }
        });
    }

}
