/*
 * Keeps the device's contacts as versioned sets, with the current version number kept in shared
 * preferences under gyft.contactsVersion. addNewContacts saves a new set and deletes rows of the
 * previous version in one database transaction, then advances the stored number. The list, count
 * and cursor queries all match rows of the requested version together with rows at version -1, so
 * -1 rows appear under every version. Query builders return null on SQL errors and their callers
 * fall back to null or 0.
 */
package com.ixlenex.android.orm.dao;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.ixlenex.android.models.orm.Contact;
import com.ixlenex.android.orm.dao.generic.GyftStringDaoImpl;
import com.ixlenex.android.util.Log;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class ContactDao extends GyftStringDaoImpl<Contact> {

    /**
     * Logger named after this class, used by every method below.
     */
    protected Log mLog = Log.getLogger(ContactDao.class);

    public ContactDao() throws SQLException {
        super(Contact.class);
    }

    public void addNewContacts(final SharedPreferences preferences, final List<Contact> contacts) {

        // With no stored version the old version is 0, so the first load writes version 1.
        final int oldVersion = preferences.getInt("gyft.contactsVersion", 0);
        final int newVersion = oldVersion + 1;

		/*
         * Adds the new contacts and deletes the contacts of the old version
		 * in one transaction.
		 */

        final Callable<Integer> doContactsDelete = new Callable<Integer>() {

            public Integer call() throws java.lang.Exception {

                // The contacts are saved as given; any contact that still carries the old version
                // number is deleted by the step below in the same transaction.
                for (Contact c : contacts) {
                    createOrUpdate(c);
                }

                mLog.debug("loaded {} new contacts version {} ", contacts.size(), newVersion);

                // remove only old ones
                DeleteBuilder<Contact, String> deleteBuilder = deleteBuilder();
                // Rows at version -1 or the new version are not matched and survive the swap.
                deleteBuilder.where().eq("version", oldVersion);

                PreparedDelete<Contact> deleteQuery = deleteBuilder.prepare();
                mLog.debug("contacts delete query is {}", deleteQuery.toString());
                int deleted = delete(deleteQuery);

                mLog.debug("deleted {} old contacts version {}", deleted, oldVersion);

                // Written after the delete: the preference is not part of the database transaction,
                // so a rollback would not undo it.
                preferences.edit().putInt("gyft.contactsVersion", newVersion).apply();
                mLog.debug("saved new contacts version {}", newVersion);

                // The transaction's result is the new version number, which addNewContacts
                // discards.
                return newVersion;
            }

        };

        // run the transaction now.
        runInTransaction(doContactsDelete);

    }

    /**
     * Returns contacts of the version plus version -1 sorted by name, or null on failure.
     */
    public List<Contact> getAllContacts(int version) {
        mLog.debug("loading contacts version {}", version);

        try {
            return query(getAllContactsQuery(version));
        } catch (SQLException e) {
            mLog.error("contacts query failed", e);
            return null;
        }

    }

    public PreparedQuery<Contact> getAllContactsQuery(int version) {
        mLog.debug("loading contacts version {}", version);

        try {
            // Sorted by name ascending; the version filter is version = N OR version = -1.
            return queryBuilder().orderBy("name", true).where().eq("version", version).or()
                    .eq("version", -1).prepare();

        } catch (SQLException e) {
            mLog.error("building contacts query failed", e);
            return null;
        }

    }

    /**
     * Matches names starting with the term or containing a word that starts with it after a space:
     * "ann" finds "Ann Lee" and "Mary Ann".
     */
    public Cursor getContactsCursor(String searchTerm, int version) {
        mLog.debug("loading contacts version {}", version);

        try {
            // and(...) joins the version choice and the name match, so a row needs one of each to
            // be returned.
            Where<Contact, String> where = queryBuilder().orderBy("name", true).where();

            where.and(
                    // first expression
                    where.or(where.eq("version", (version)), where.eq("version", -1)),
                    // seconds expression
                    where.or(where.like("name", new SelectArg(searchTerm + "%")),
                            where.like("name", new SelectArg("% " + searchTerm + "%"))));

            PreparedQuery<Contact> preparedQuery = where.prepare();

            mLog.debug("search query is {}", preparedQuery.toString());
            // The caller owns the returned cursor; null is returned on SQL error.
            return getCursor(preparedQuery);

        } catch (SQLException e) {
            mLog.error("contacts search query failed", e);
            return null;
        }

    }

    /**
     * Counts rows of the version plus version -1; a failure gives 0, the same as no contacts.
     */
    public long getCountOfAllContacts(int version) {
        mLog.debug("count of contacts version {}", version);

        try {
            return countOf(getCountofContactsQuery(version));
        } catch (SQLException e) {
            return 0;
        }

    }

    /**
     * Same version filter as getAllContactsQuery, prepared as a COUNT query.
     */
    public PreparedQuery<Contact> getCountofContactsQuery(int version) {
        mLog.debug("count of contacts version {}", version);

        try {
            return queryBuilder().setCountOf(true).where().eq("version", version).or()
                    .eq("version", -1).prepare();
        } catch (SQLException e) {
            mLog.error("building contacts count query failed", e);
            return null;
        }

    }

    @Override
    public String getIdFromObject(Contact object) {
        return object.getId();
    }

}
