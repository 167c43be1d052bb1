/*
 * Keeps the user's cards in step with the server. onSync fails at once for a signed-out user, then
 * balance-checks cards with offline transactions, then pushes locally created custom merchants,
 * and runs the card sync only if neither step returned FAIL. The card sync merges server changes
 * into the local card and merchant tables and stores the server's cards version in default shared
 * preferences, letting a later run with the same version skip the merge.
 */
package com.ixlenex.android.services.sync;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.ixlenex.android.ajax.request.BalanceCheckRequest;
import com.ixlenex.android.ajax.response.BalanceCheckResponse;
import com.ixlenex.android.ajax.response.CardsSyncResponse;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ajax.response.details.SyncResponseDetails;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.Transaction;
import com.ixlenex.android.preferences.AuthenticationManager;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDateTime;

public class CardsSyncModule extends AbstractSyncModule {


    /**
     * Skips the sync call only when there are no local card changes and the version check answers
     * OK; a null answer or any other status falls through to a full sync.
     */
    private Result synchronizeCards() {
        mLog.debug("Attempting to sync cards...");
        mHelper.getCardDao().markExpiredCardsAsExpired();

        CardsSyncResponse response;

        if (!mHelper.getCardDao().hasChangesToSync()) {
            GyftResponse versionResponse = mGyftApiManager.checkCardsVersion();

            if (versionResponse != null) {
                final GyftResponse.Status versionStatus = versionResponse.getStatus();

                if (versionStatus == GyftResponse.Status.OK) {
                    mLog.debug("cards version is up to date breaking...");
                    return new Result(Result.Status.OK);
                }
            }
        }
        response = mGyftApiManager.syncCards();

        // For an unknown merchant named by the server, that merchant's local cards are deleted and
        // the sync is retried once; a repeat failure is handled below as an ordinary non-OK
        // status.
        if (response != null && response.getError() == GyftResponse.ErrorType.INVALID_MERCHANT_ID
                && response.getBadMerchantId() != null) {

            mHelper.getCardDao().deleteByMerchantId(response.getBadMerchantId());

            response = mGyftApiManager.syncCards();

        }

        if (response == null) {
            mLog.warn("sync response from server is null");
            return new Result(Result.Status.FAIL);
        }

        // The failed response is attached so the caller can read the server's error.
        if (response.getStatus() != GyftResponse.Status.OK) {
            return new Result(Result.Status.FAIL, response);
        }

        // Any exception from here, such as a failed details cast or a null new version at the
        // equals call, is logged and becomes FAIL.
        try {
            final SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);

            final String currentCardVersion = defaultPrefs.getString("gyft.card.cards_version", null);

            final String newCardVersion = ((SyncResponseDetails) response.getDetails()).getCardsVersion();

            // On the first sync no version is stored, so the comparison is false and the merge
            // runs; an unchanged version returns OK without local writes.
            if (newCardVersion.equals(currentCardVersion)) {
                mLog.debug("previous cards version same as current, breaking...");
                return new Result(Result.Status.OK);

            }

            final List<String> unknownCardIds = ((SyncResponseDetails) response.getDetails()).getUnknownCardIds();

            if (unknownCardIds != null && !unknownCardIds.isEmpty()) {
                mLog.debug("fixing unsynced cards");
                mHelper.getCardDao().fixUnsyncedCards(unknownCardIds);
            }

            mLog.debug("merging custom merchants with local database : {}", ((SyncResponseDetails) response.getDetails()).getMerchants());
            mHelper.getMerchantDao().mergeWithCustomMerchants(((SyncResponseDetails) response.getDetails()).getMerchants());

            mLog.debug("processing merging cards sync state...");

            mHelper.getCardDao().saveSyncedCardState(context, ((SyncResponseDetails) response.getDetails()).getUpdatedCards());

            // The version is saved only after every merge above succeeded, so a failure part way
            // keeps the old version and the next run repeats the merge.
            final SharedPreferences.Editor defaultEditor = defaultPrefs.edit();

            defaultEditor.putString("gyft.card.cards_version", response.getDetails().getCardsVersion());

            defaultEditor.apply();

            mLog.debug("Merging cards new sync state complete...");

        } catch (Exception e) {
            mLog.error("Could not fetch cards", e);
            return new Result(Result.Status.FAIL);
        }
        return new Result(Result.Status.OK);
    }


    /**
     * Synchronized, so one instance runs this sequence on one thread at a time; a step returning
     * FAIL ends it with that Result, and any Throwable is logged and reported as FAIL.
     */
    @Override
    public synchronized Result onSync() {
        try {
            final AuthenticationManager authenticationManager = new AuthenticationManager(context);
            mLog.debug("Attempting to sync cards...");

            if (!authenticationManager.isAuthenticated()) {
                mLog.info("user not authenticated, skipping cards sync...");
                return new Result(Result.Status.FAIL);
            }

            mLog.debug("Attemtping to sync offline transactions...");
            Result offlineTransactionsResult = syncOfflineTransactions();

            if (offlineTransactionsResult.getStatus() == Result.Status.FAIL) {
                return offlineTransactionsResult;
            }
            mLog.debug("Syncing offline transactions complete now syncing custom merchants...");
            Result customMerchantsResult = syncCustomMerchants();

            if (customMerchantsResult.getStatus() == Result.Status.FAIL) {
                return customMerchantsResult;
            }

            return synchronizeCards();


        } catch (Throwable e) {
            mLog.error("Could not sync cards", e);
        }

        return new Result(Result.Status.FAIL);
    }

    /**
     * Sends unsynced custom merchants one by one and stops with FAIL at the first null or non-OK
     * response; merchants handled before that stay processed. An empty list returns OK with no
     * request.
     */
    public Result pushCustomMerchants() {

        final List<Merchant> unsyncedCustomMerchants =
                mHelper.getMerchantDao().getUnsyncedCustomMerchants();

        if (unsyncedCustomMerchants.isEmpty()) {
            mLog.debug("no custom merchants to push, returning...");
            return new Result(Result.Status.OK);
        }

        for (Merchant merchant : unsyncedCustomMerchants) {
            GyftResponse response = mGyftApiManager.addCustomMerchant(merchant);

            if (response == null) {
                return new Result(Result.Status.FAIL);
            }

            if (response.getStatus() != GyftResponse.Status.OK) {
                return new Result(Result.Status.FAIL);
            }

            Merchant savedMerchant = (Merchant) response.getDetails();

            // If local merchant A comes back saved under server id B, A is replaced by B locally
            // and cards are repointed from A to B.
            if (!merchant.getId().equals(savedMerchant.getId())) {

                mHelper.getMerchantDao().replaceLocalCustomMerchantWithExisting(merchant, savedMerchant);

                mHelper.getCardDao().replaceCardMerchant(merchant.getId(), savedMerchant.getId());
            }

        }

        mLog.debug("push custom merchants done...");
        return new Result(Result.Status.OK);
    }


    /**
     * Saves the current time as epoch milliseconds with a synchronous commit; the other sync
     * modules write this same key too, so it holds whichever finished last.
     */
    @Override
    public void onSyncComplete() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong("gyft.sync.lastDate", new LocalDateTime().toDate().getTime())
                .commit();
    }

    @Override
    public void onSyncError() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong("gyft.sync.lastErrorDate", new LocalDateTime().toDate().getTime())
                .commit();
    }

    @Override
    public String serviceLabel() {
        return "Cards";
    }

    /**
     * Without a stored version, the equality check in synchronizeCards compares against null and
     * no longer skips the merge.
     */
    @Override
    public void resetDataForResynchronize() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("gyft.card.cards_version").commit();
    }

    public Result syncCustomMerchants() {
        mLog.debug("Attempting to push custom merchants...");
        return pushCustomMerchants();
    }





    /**
     * Balance-checks each card referenced by an offline transaction. Missing cards, lookup errors
     * and null or unsupported answers are skipped, so it returns OK unless an exception escapes
     * the transaction query or a balance request.
     */
    public Result syncOfflineTransactions() {

        List<Transaction> transactions = mHelper.getTransactionDao().getOfflineTransactions();

        mLog.debug("Has offline transactions ? : {}", !transactions.isEmpty());

        if (transactions.isEmpty()) {
            mLog.debug("no offline transactions to sync, returning...");
            return new Result(Result.Status.OK);
        }

        // A set, so a card with several offline transactions is checked once, as far as
        // Card.equals matches the loaded objects.
        Set<Card> cards = new HashSet<Card>();

        for (Transaction transaction : transactions) {

            try {
                Card card = mHelper.getCardDao().queryForId(transaction.getCardId());
                if (card == null) {
                    continue;
                }

                cards.add(card);
            } catch (SQLException e) {
                mLog.error("Could not get card for transaction", e);
            }

        }

        mLog.debug("{} cards to balance check", cards.size());

        BalanceCheckRequest request = new BalanceCheckRequest();

        // Coordinates go into the request only with fine location granted and a last known GPS
        // fix; the same request is reused for every card, with only the card id changing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location != null) {
                request.setLatitude(location.getLatitude());
                request.setLongtitude(location.getLongitude());
            }
        }

        for (Card card : cards) {

            request.setCardId(card.getId());

            BalanceCheckResponse balanceCheckResponse = mGyftApiManager.checkBalance(request);

            if (balanceCheckResponse == null || balanceCheckResponse.getDetails() == null || !balanceCheckResponse.getDetails().isSupported()) {
                continue;
            }

            mHelper.getCardDao().updateCardFromBalanceCheck(200, balanceCheckResponse, card);

        }

        return new Result(Result.Status.OK);

    }


    public CardsSyncModule(Context context) {
        super(context);
    }
}
