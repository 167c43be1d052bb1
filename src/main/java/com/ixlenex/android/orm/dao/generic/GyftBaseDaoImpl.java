/*
 * Adds change notification and bulk sync helpers to an ORMLite-based DAO. Writes through
 * createOrUpdate and deleteById notify the DataObservers registered for the concrete DAO class.
 * Observers sit in one static map keyed by the hash code of that class, so every instance of the
 * same subclass shares one observer set. mergeServerDBIntoLocalDB and replaceLocalDatabase run
 * their writes through runInTransaction, which turns off per-write notification and sends a single
 * notification at the end. Subclasses supply how an ID is parsed from text and read from an
 * entity.
 */
package com.ixlenex.android.orm.dao.generic;

import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.ormlite.support.extras.AndroidBaseDaoImpl;
import com.ixlenex.android.util.Log;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class GyftBaseDaoImpl<T, ID> extends AndroidBaseDaoImpl<T, ID> {

    protected Log mLog = Log.getLogger(getClass());
    /**
     * When false, createOrUpdate and deleteById skip notification; runInTransaction clears it
     * while the transaction runs and sets it back afterwards.
     */
    protected boolean notifyObservers = true;
    /**
     * Shared by all DAO instances; register, deregister and notify all dereference the entry for
     * getClass().hashCode() without a null check, so that entry must be created first.
     */
    private static final Map<Integer, Collection<DataObserver>> observers;

    static {
        observers = new ConcurrentHashMap<Integer, Collection<DataObserver>>();
    }

    private DatabaseHelper helper;

    /**
     * Sets the helper that created this dao.
     */
    public void setHelper(DatabaseHelper helper) {
        // DatabaseHelper.createDao sets this right after instantiating the DAO.
        this.helper = helper;
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    public GyftBaseDaoImpl(Class<T> dataClass) throws SQLException {
        super(dataClass);

        mLog.debug("initializing dao...");

        // Runs in the constructor so the observer set exists before any register, deregister or
        // notify call on this instance.
        initObserverIndex();

    }

    private void initObserverIndex() {
        // Only the first instance of a subclass creates the set; later instances of the same class
        // find and reuse it.
        Collection<DataObserver> observersCollection = observers.get(getClass().hashCode());

        if (observersCollection == null) {
            mLog.debug("initializing observer index for dao class : {}", getClass().getName());

            // Because this is a set, registering the same observer twice keeps a single entry.
            observersCollection = new CopyOnWriteArraySet<DataObserver>();
            observers.put(getClass().hashCode(), observersCollection);
        }
    }

    /**
     * Wraps each value so it is bound as a query parameter rather than written into the SQL; an
     * empty input gives an empty collection.
     */
    public static Collection<SelectArg> toSelectArgs(Collection<? extends Object> objects) {
        Collection<SelectArg> selectArgs = new ArrayList<SelectArg>();

        for (Object object : objects) {
            selectArgs.add(new SelectArg(object));
        }
        return selectArgs;
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        CreateOrUpdateStatus status = super.createOrUpdate(data);
        // Rows that were actually written are counted, and notifyObservers ignores a count of
        // zero.
        if (notifyObservers)
            notifyObservers(status.getNumLinesChanged());
        return status;
    }

    @Override
    public int deleteById(ID id) throws SQLException {
        // The result is the number of rows deleted, so deleting an absent id (0) notifies no one.
        int val = super.deleteById(id);
        if (notifyObservers)
            notifyObservers(val);
        return val;
    }

    /**
     * Unregisters {@link DataObserver}.
     *
     * @param dataObserver
     */
    public void deregisterDataObserver(DataObserver dataObserver) {
        observers.get(getClass().hashCode()).remove(dataObserver);
        mLog.debug("deregisterDataObserver()");
    }

    public Collection<ID> getIds() {
        try {
            // Takes the table name from the entity's DatabaseTable annotation and reads the "id"
            // column; each value comes back as text and is converted by getIdFromString. On
            // SQLException it logs and returns null.
            return queryRaw(String.format("SELECT id FROM %s", getDataClass().getAnnotation(DatabaseTable.class).tableName()), new RawRowMapper<ID>() {
                @Override
                public ID mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                    return getIdFromString(resultColumns[0]);
                }
            }).getResults();
        } catch (SQLException e) {
            mLog.error("Could not delete legacy objects", e);
        }
        return null;
    }

    public abstract ID getIdFromString(String id);

    public abstract ID getIdFromObject(T data);

    /**
     * Upserts every object in one transaction. When delete is true, stored ids missing from the
     * list are deleted. Example: the table holds ids {1,2,3} and the list holds 2 and 4; 2 is
     * updated, 4 is created, and {1,3} is deleted. A null list returns before any notification.
     */
    public synchronized void mergeServerDBIntoLocalDB(final List<T> allObjects, final boolean delete) {
        if (allObjects == null) {
            mLog.debug("object list is null");
            return;
        }
        try {
            int numObjectsUpdated = runInTransaction(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    Collection<ID> deletedIds = null;
                    if (delete)
                        deletedIds = getIds();
                    for (T t : allObjects) {
                        createOrUpdate(t);
                        if (deletedIds != null)
                            deletedIds.remove(getIdFromObject(t));
                    }
                    if (deletedIds != null) {
                        int recordsDeleted = removedUnusedObjects(deletedIds);
                        mLog.debug("records deleted {}", recordsDeleted);
                    }
                    // Reports the list size, not the number of rows changed.
                    return allObjects.size();
                }
            });
            mLog.debug("records updated {}", numObjectsUpdated);
        } catch (Exception e) {
            mLog.error("Could not merge with external db", e);
        }
    }

    public void notifyObservers(int numOfUpdatedRows) {
        // Locks on the Class object, so notifications from all instances of one subclass run one
        // at a time on the calling thread. A paused observer only records a backlog.
        synchronized (getClass()) {

            Collection<DataObserver> observersCollection = observers.get(getClass().hashCode());

            if (numOfUpdatedRows > 0)
                for (DataObserver observer : observersCollection) {
                    observer.notifyChanged();
                }
        }
    }

    /**
     * Registers {@link DataObserver}.
     *
     * @param dataObserver
     */
    public void registerDataObserver(DataObserver dataObserver) {
        // Because the set is keyed by equality, registering the same observer again keeps a single
        // entry.
        observers.get(getClass().hashCode()).add(dataObserver);
        mLog.debug("registerDataObserver()");
    }

    /**
     * Deletes the rows whose "id" is in the given collection and returns the count. Any exception
     * is logged and gives 0. This delete sends no notification itself; inside a merge, the final
     * one from runInTransaction covers it.
     */
    public int removedUnusedObjects(Collection<ID> ownerIds) {
        try {
            DeleteBuilder<T, ID> deleteBuilder = deleteBuilder();
            deleteBuilder.where().in("id", toSelectArgs(ownerIds));
            return deleteBuilder.delete();
        } catch (Exception e) {
            mLog.error("Could not delete legacy objects", e);
        }
        return 0;
    }

    /**
     * Upserts each object in one transaction. With fixIds, each object first receives its 0-based
     * position as its id, so the third object gets 2. Rows not in the list are left as they are.
     */
    public synchronized void replaceLocalDatabase(final List<T> allObjects, final boolean fixIds) {
        try {

            int numObjects = runInTransaction(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    int counter = 0;
                    for (T t : allObjects) {
                        if (fixIds)
                            overwriteId(t, counter);
                        createOrUpdate(t);
                        counter++;
                    }
                    return counter;
                }
            });
            mLog.debug("Number of objects affected : {}", numObjects);
        } catch (Exception e) {
            mLog.error("Could not merge with external db", e);
        }
    }

    /**
     * Does nothing here, so fixIds has an effect only where a subclass overrides this method.
     */
    public void overwriteId(T t, int id) {

    }

    public <T> T runInTransaction(Callable<T> callable) {
        try {
            notifyObservers = false;
            // ORMLite commits when the callable returns and rolls back when it throws. An
            // SQLException is logged and null is returned.
            return TransactionManager.callInTransaction(getConnectionSource(), callable);
        } catch (SQLException e) {
            mLog.error("Could not call in transaction", e);
        } finally {
            notifyObservers = true;
            // Always runs with a forced count of 1, so observers get exactly one notification even
            // when the transaction failed or changed nothing.
            notifyObservers(1);
        }
        return null;
    }

    /**
     * Delegates to the single-argument overload; the class argument only fixes the element type FT
     * for the caller.
     */
    public <FT> ForeignCollection<FT> getEmptyForeignCollection(String fieldName, Class<FT> clazz) throws SQLException {
        return getEmptyForeignCollection(fieldName);
    }
}
