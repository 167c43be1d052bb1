/*
 * Opens the app's ORMLite SQLite database and creates every entity table when the database is
 * first created. Version upgrades go to UpgradeHelper; if that fails, shared preferences are wiped
 * and the schema is rebuilt. Several methods clear groups of tables by dropping and recreating
 * them, which removes all rows without going through any DAO, so no observer is notified. DAOs are
 * built by reflection, linked back to this helper, given its connection source, initialized with
 * an object cache and kept in a concurrent map, so every getter returns the same instance per DAO
 * class.
 */
package com.ixlenex.android.ormlite.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.ixlenex.android.models.LocalDateType;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.CardGroup;
import com.ixlenex.android.models.orm.Category;
import com.ixlenex.android.models.orm.Contact;
import com.ixlenex.android.models.orm.LatentPayPalPayment;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.models.orm.MerchantCardTemplate;
import com.ixlenex.android.models.orm.MerchantCategory;
import com.ixlenex.android.models.orm.ShopCard;
import com.ixlenex.android.models.orm.Transaction;
import com.ixlenex.android.orm.dao.CardDao;
import com.ixlenex.android.orm.dao.CategoryDao;
import com.ixlenex.android.orm.dao.ContactDao;
import com.ixlenex.android.orm.dao.LatentPayPalPaymentDao;
import com.ixlenex.android.orm.dao.MerchantCardFieldDao;
import com.ixlenex.android.orm.dao.MerchantCardTemplateDao;
import com.ixlenex.android.orm.dao.MerchantCategoryDao;
import com.ixlenex.android.orm.dao.MerchantDao;
import com.ixlenex.android.orm.dao.ShopCardDao;
import com.ixlenex.android.orm.dao.TransactionDao;
import com.ixlenex.android.orm.dao.generic.GyftBaseDaoImpl;
import com.ixlenex.android.util.Log;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "gyft.db";
    /**
     * When an existing database file carries a lower version, the Android open helper calls
     * onUpgrade with the stored and the new number.
     */
    private static final int DATABASE_VERSION = 42;
    private static final Log mLog = Log.getLogger(DatabaseHelper.class);
    private Context context;

    /**
     * Holds one DAO per DAO class. Since observers are keyed by DAO class, this instance and any
     * other of the same class share one observer set anyway.
     */
    private Map<Class<? extends GyftBaseDaoImpl<?, ?>>, GyftBaseDaoImpl<?, ?>> daoCache;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Registers the persister in the constructor, before any DAO is built, so entity fields of
        // that type can be mapped when tables and DAOs are set up.
        DataPersisterManager.registerDataPersisters(LocalDateType.getSingleton());
        this.context = context;
        daoCache = new ConcurrentHashMap<Class<? extends GyftBaseDaoImpl<?, ?>>, GyftBaseDaoImpl<?, ?>>();
    }

    /**
     * Drops the card group, transaction and card tables, optionally also the merchant tables, then
     * recreates them. The true flag makes ORMLite ignore drop errors such as a missing table.
     */
    private void clearCardData(boolean includingMerchants) throws SQLException {
        TableUtils.dropTable(connectionSource, CardGroup.class, true);
        TableUtils.dropTable(connectionSource, Transaction.class, true);
        TableUtils.dropTable(connectionSource, Card.class, true);
        if (includingMerchants) {
            // clearMerchantData converts its own SQLException into a RuntimeException, so a
            // failure there escapes as RuntimeException rather than SQLException.
            clearMerchantData();
        }
        TableUtils.createTable(connectionSource, Card.class);
        TableUtils.createTable(connectionSource, Transaction.class);
        TableUtils.createTable(connectionSource, CardGroup.class);
    }

    /**
     * Clears card tables together with merchant tables. Any SQLException is logged and rethrown
     * unchecked.
     */
    public void clearCardSyncData() {
        try {
            clearCardData(true);
        } catch (SQLException e) {
            mLog.error("Error clearing card data", e);
            throw new RuntimeException(e);
        }
    }

    public void clearContactsData() {
        try {
            TableUtils.dropTable(connectionSource, Contact.class, true);
            TableUtils.createTable(connectionSource, Contact.class);
        } catch (SQLException e) {
            mLog.error("Error clearing merchant data", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Clears captured merchant list and categories
     */
    public void clearMerchantData() {
        // Drops the five merchant-related tables, then creates them again in reverse order.
        try {
            TableUtils.dropTable(connectionSource, Category.class, true);
            TableUtils.dropTable(connectionSource, MerchantCategory.class, true);
            TableUtils.dropTable(connectionSource, MerchantCardTemplate.class, true);
            TableUtils.dropTable(connectionSource, MerchantCardField.class, true);
            TableUtils.dropTable(connectionSource, Merchant.class, true);

            TableUtils.createTable(connectionSource, Merchant.class);
            TableUtils.createTable(connectionSource, MerchantCardField.class);
            TableUtils.createTable(connectionSource, MerchantCardTemplate.class);
            TableUtils.createTable(connectionSource, MerchantCategory.class);
            TableUtils.createTable(connectionSource, Category.class);
        } catch (SQLException e) {
            mLog.error("Error clearing merchant data", e);
            throw new RuntimeException(e);
        }
    }

    public void clearShopCardData() {
        try {
            TableUtils.dropTable(connectionSource, ShopCard.class, true);
            TableUtils.createTable(connectionSource, ShopCard.class);
        } catch (SQLException e) {
            mLog.error("Error clearing shop card data", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes the stored profile and the card tables. Merchant, contact, shop card and pending
     * payment tables are kept. The parameter shadows the context field.
     */
    public void clearTablesForLogout(Context context) {

        try {
            Profile.delete(context);
            clearCardData(false);
        } catch (SQLException e) {
            mLog.error("Error clearing user data", e);
            throw new RuntimeException(e);
        }

    }

    @SuppressWarnings("unchecked")
    public <T extends GyftBaseDaoImpl<?, ?>> T createDao(ConnectionSource connectionSource, Class<T> classDao) {
        try {
            T dao = classDao.newInstance();
            dao.setHelper(this);
            dao.setConnectionSource(connectionSource);
            dao.initialize();
            dao.setObjectCache(true);
            return dao;
        } catch (Exception e) {
            Log.error(DatabaseHelper.class, "Could not init dao", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends GyftBaseDaoImpl<?, ?>> T getOrCreateDao(Class<T> classDao) {
        GyftBaseDaoImpl dao;

        try {
            synchronized (daoCache) {
                dao = daoCache.get(classDao);

                if (dao == null) {
                    dao = createDao(getConnectionSource(), classDao);
                    daoCache.put(classDao, dao);
                }
            }

            return ((T) dao);
        } catch (Exception e) {
            mLog.error("Could not init dao", e);
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            mLog.info("onCreate");
            TableUtils.dropTable(connectionSource, ShopCard.class, true);
            TableUtils.dropTable(connectionSource, Category.class, true);
            TableUtils.dropTable(connectionSource, MerchantCategory.class, true);
            TableUtils.dropTable(connectionSource, MerchantCardTemplate.class, true);
            TableUtils.dropTable(connectionSource, MerchantCardField.class, true);
            TableUtils.dropTable(connectionSource, Contact.class, true);
            TableUtils.dropTable(connectionSource, CardGroup.class, true);
            TableUtils.dropTable(connectionSource, LatentPayPalPayment.class, true);
            TableUtils.dropTable(connectionSource, Merchant.class, true);
            TableUtils.dropTable(connectionSource, Transaction.class, true);
            TableUtils.dropTable(connectionSource, Card.class, true);

            TableUtils.createTable(connectionSource, Card.class);
            TableUtils.createTable(connectionSource, Transaction.class);
            TableUtils.createTable(connectionSource, Merchant.class);
            TableUtils.createTable(connectionSource, LatentPayPalPayment.class);
            TableUtils.createTable(connectionSource, CardGroup.class);
            TableUtils.createTable(connectionSource, Contact.class);
            TableUtils.createTable(connectionSource, MerchantCardField.class);
            TableUtils.createTable(connectionSource, MerchantCardTemplate.class);
            TableUtils.createTable(connectionSource, MerchantCategory.class);
            TableUtils.createTable(connectionSource, Category.class);
            TableUtils.createTable(connectionSource, ShopCard.class);

        } catch (SQLException e) {
            mLog.error("Can't create database", e);
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        mLog.info("onUpgrade, oldVersion=[{}], newVersion=[{}]", oldVersion, newVersion);
        try {
            UpgradeHelper.doUpgrade(context, db, connectionSource, oldVersion, newVersion);
        } catch (Exception e) {
            mLog.error("Can't migrate databases, bootstrap database, data will be lost", e);
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
            onCreate(db, connectionSource);
        }

    }

    /**
     * Each getter returns the cached DAO for its class, or null if it could not be created.
     */
    public CardDao getCardDao() {
        return getOrCreateDao(CardDao.class);
    }

    public CategoryDao getCategoryDao() {
        return getOrCreateDao(CategoryDao.class);
    }

    public ContactDao getContactDao() {
        return getOrCreateDao(ContactDao.class);
    }

    public LatentPayPalPaymentDao getLatentPayPalPaymentDao() {
        return getOrCreateDao(LatentPayPalPaymentDao.class);
    }

    public MerchantCardFieldDao getMerchantCardFieldDao() {
        return getOrCreateDao(MerchantCardFieldDao.class);
    }

    public MerchantCardTemplateDao getMerchantCardTemplateDao() {
        return getOrCreateDao(MerchantCardTemplateDao.class);
    }

    public MerchantCategoryDao getMerchantCategoryDao() {
        return getOrCreateDao(MerchantCategoryDao.class);
    }

    public MerchantDao getMerchantDao() {
        return getOrCreateDao(MerchantDao.class);
    }

    public ShopCardDao getShopCardDao() {
        return getOrCreateDao(ShopCardDao.class);
    }

    public TransactionDao getTransactionDao() {
        return getOrCreateDao(TransactionDao.class);
    }
}
