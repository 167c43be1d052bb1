package com.ixlenex.android.orm.dao;

import android.database.Cursor;

import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.Merchant.SyncStatus;
import com.ixlenex.android.orm.dao.generic.GyftStringDaoImpl;
import com.ixlenex.android.util.core.Strings;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.SelectArg;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

public class MerchantDao extends GyftStringDaoImpl<Merchant> {

    /**
     * Prepared queries are cached through weak references so the collector can drop them; they are
     * rebuilt on the next call once cleared.
     */
    private WeakReference<PreparedQuery<Merchant>> allMerchantsQueryReference;
    private WeakReference<PreparedQuery<Merchant>> allNonCustomMerchantsQueryReference;

    @Override
    public String getIdFromObject(final Merchant object) {
        return object.getId();
    }

    public MerchantDao() throws SQLException {
        super(Merchant.class);
    }

    public List<Merchant> getAllMerchants() {
        try {
            return query(getAllMerchantsPreparedQuery());
        } catch (Exception ex) {
            mLog.error("Could not get merchants", ex);
            return Collections.emptyList();
        }
    }

    /**
     * Gets a cached prepared query for all visible merchants
     *
     * @return A prepared all merchants query
     */
    public PreparedQuery<Merchant> getAllMerchantsPreparedQuery() {
        try {
            // The local variable holds a strong reference, so the query cannot be collected
            // between get() and return.
            PreparedQuery<Merchant> preparedQuery = allMerchantsQueryReference == null ? null : allMerchantsQueryReference.get();
            if (preparedQuery == null) {
                preparedQuery = queryBuilder()
                        .orderByRaw("name COLLATE NOCASE ASC")
                        .where().eq("hidden", false)
                        .prepare();
                allMerchantsQueryReference = new WeakReference<>(preparedQuery);
            }
            return preparedQuery;
        } catch (Exception e) {
            mLog.error("Could not get all merchants query", e);
            // Failure is rethrown unchecked; getAllMerchants catches it and returns an empty list.
            throw new RuntimeException(e);
        }
    }

    public List<Merchant> getAllNonCustomMerchants() {
        try {
            return query(getAllNonCustomMerchantsPreparedQuery());
        } catch (Exception ex) {
            mLog.error("Could not get merchants", ex);
            return Collections.emptyList();
        }
    }

    /**
     * Gets a cached prepared query for all visible non-custom merchants
     *
     * @return A prepared non-custom merchants query
     */
    public PreparedQuery<Merchant> getAllNonCustomMerchantsPreparedQuery() {
        try {
            PreparedQuery<Merchant> preparedQuery = allNonCustomMerchantsQueryReference == null ? null : allNonCustomMerchantsQueryReference.get();
            if (preparedQuery == null) {
                preparedQuery = queryBuilder()
                        .orderByRaw("name COLLATE NOCASE ASC")
                        .where().eq("hidden", false).and()
                        .eq("custom", false)
                        .prepare();
                allNonCustomMerchantsQueryReference = new WeakReference<>(preparedQuery);
            }
            return preparedQuery;
        } catch (Exception e) {
            mLog.error("Could not get all merchants query", e);
            throw new RuntimeException(e);
        }
    }

    public Cursor getAllMerchantsCursor() {
        return getCursor(getAllMerchantsPreparedQuery());
    }

    public Cursor getSearchMerchantCursor(final CharSequence partialName) {
        // partialName must be non-null. Empty text falls back to the full visible-merchant query.
        String searchTerm = partialName.toString();
        if (Strings.isNullOrEmpty(searchTerm)) {
            return getCursor(getAllMerchantsPreparedQuery());
        } else {
            try {
                return getCursor(searchMerchantsByNamePreparedQuery(searchTerm));
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public List<Merchant> getUnsyncedCustomMerchants() {
        try {
            return queryBuilder()
                    .where().eq("custom", new SelectArg(true)).and()
                    .eq("sync_status", new SelectArg(SyncStatus.New))
                    .query();
        } catch (Exception ex) {
            mLog.error("Could not get unsynced custom merchants", ex);
            return Collections.emptyList();
        }
    }

    /**
     * Gets a prepared query configured to search the given string against the merchant names
     *
     * @param partialName The text to search against
     * @return A prepared query configured for the given search text
     * @throws SQLException If the query could not be prepared
     */
    public PreparedQuery<Merchant> searchMerchantsByNamePreparedQuery(final String partialName) throws SQLException {
        // Orders by name with default collation, unlike the NOCASE list query. The % wrappers
        // match the text anywhere in the name, and SelectArg binds it as a value, so quotes in it
        // do not alter the SQL.
        return queryBuilder()
                .orderBy("name", true)
                .where().like("name", new SelectArg("%" + partialName + "%"))
                .and().eq("hidden", new SelectArg(false)).prepare();
    }

    /**
     * Adds a custom merchant with the given name, unless a merchant with that name already exists
     *
     * @param name The name of the merchant
     * @return The id of the new or existing merchant, or null on failure
     */
    public String addCustomMerchant(final String name) {
        try {
            // The name lookup ignores the custom and hidden flags, so any existing merchant with
            // this name is reused.
            Merchant merchant = queryForFirst(queryBuilder().where().eq("name", new SelectArg(name)).prepare());
            if (merchant != null) {
                mLog.debug("custom merchant already exists : {}", merchant);
                return merchant.getId();
            }
            merchant = new Merchant();
            // A random UUID serves as the id. SyncStatus.New makes getUnsyncedCustomMerchants pick
            // it up.
            merchant.setId(UUID.randomUUID().toString());
            merchant.setName(name);
            merchant.setSyncStatus(SyncStatus.New);
            merchant.setCustom(true);
            createOrUpdate(merchant);
            mLog.debug("custom merchant created : {}f", merchant);
            return merchant.getId();
        } catch (Exception ex) {
            mLog.error("Could not insert merchant", ex);
        }
        return null;
    }

    /**
     * Ids with no stored merchant are absent from the result, and rows with a null id are skipped.
     */
    public Map<String, String> indexMerchantNameById(Collection<String> ids) {
        try {
            List<Merchant> merchants = queryBuilder().where()
                    .in("id", toSelectArgs(ids)).query();
            final HashMap<String, String> indexedMerchants = new HashMap<>(merchants.size());
            for (final Merchant merchant : merchants) {
                if (merchant.getId() == null) {
                    continue;
                }
                indexedMerchants.put(merchant.getId(), merchant.getName());
            }
            return indexedMerchants;
        } catch (java.sql.SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Cards without a merchant id are skipped; the set collapses duplicate ids into one lookup.
     */
    public Map<String, Merchant> indexMerchantsForCards(List<Card> cards) {
        Set<String> merchantIdsToFind = new HashSet<>();
        for (final Card card : cards) {
            if (card.getMerchantId() == null) {
                continue;
            }
            merchantIdsToFind.add(card.getMerchantId());
        }
        return indexMerchantsForIds(merchantIdsToFind);
    }

    /**
     * Fetches all the merchants for a given list of ids
     *
     * @param merchantIds The ids of the merchants to find
     * @return A map of merchants with the keys being the merchant Id
     */
    public Map<String, Merchant> indexMerchantsForIds(Collection<String> merchantIds) {
        // Ids with no stored merchant simply do not appear in the returned map.
        try {
            final HashMap<String, Merchant> indexedMerchants = new HashMap<>();

            final List<Merchant> merchants = queryBuilder()
                    .where().in("id", toSelectArgs(merchantIds)).query();

            for (final Merchant merchant : merchants) {
                indexedMerchants.put(merchant.getId(), merchant);
            }

            return indexedMerchants;
        } catch (SQLException e) {
            mLog.error("Could not query merchants by id", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores the given merchants as custom merchants. SyncStatus = Synced.
     *
     * @param customMerchants The list of merchants to merge
     */
    public synchronized void mergeWithCustomMerchants(final List<Merchant> customMerchants) {
        try {
            TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (final Merchant merchant : customMerchants) {
                        mLog.debug("merging custom merchant {}", merchant.getName());
                        merchant.setCustom(true);
                        merchant.setSyncStatus(SyncStatus.Synced);
                        createOrUpdate(merchant);
                    }
                    return null;
                }
            });
        } catch (final Exception ex) {
            mLog.error("Could not merge with custom merchants", ex);
        }
    }

    /**
     * Deletes the given local merchant and replaces it with the existing one.
     *
     * @param local    The local merchant to delete
     * @param existing The existing merchant to replace the local merchant with
     */
    public synchronized void replaceLocalCustomMerchantWithExisting(final Merchant local, final Merchant existing) {
        // Delete and store share one transaction, so the local merchant is never removed without
        // the existing one being saved.
        try {
            TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    deleteById(local.getId());
                    existing.setSyncStatus(SyncStatus.Synced);
                    existing.setCustom(true);
                    createOrUpdate(existing);
                    return null;
                }
            });
        } catch (final Exception ex) {
            mLog.error("Could not replace local merchant with existing", ex);
        }
    }
}
