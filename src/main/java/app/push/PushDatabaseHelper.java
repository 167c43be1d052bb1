/*
 * Stores analytics events, send batches, inbox messages and their form links in one SQLite file
 * reached through a shared helper. onCreate builds all four tables at schema version 3, and
 * onUpgrade patches files from older versions. Each write runs in its own transaction that
 * endTransactionQuietly ends in finally, and reports success as a boolean instead of throwing;
 * each read returns an empty list or empty ContentValues on error. All data methods are
 * synchronized on the helper, so calls through getInstance run one at a time.
 */
package app.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PushDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Selects inbox messages with no expiry_ts, an empty one, or one still in the future; it ends
     * with AND, so callers append one more condition.
     */
    public static final String SELECT_UNEXPIRED_INBOX_PREFIX = "SELECT * FROM InboxMessage WHERE ((expiry_ts IS NULL OR expiry_ts = '') OR datetime('now') < datetime(expiry_ts)) AND ";
    /**
     * Rows whose expiry_datetime is NULL compare as NULL in SQLite and are therefore never deleted
     * by this statement or by the FormLink one below.
     */
    public static final String DELETE_EXPIRED_INBOX_MESSAGES_SQL = "DELETE FROM InboxMessage WHERE datetime('now') > datetime(expiry_datetime)";
    public static final String DELETE_EXPIRED_FORM_LINKS_SQL = "DELETE FROM FormLink WHERE datetime('now') > datetime(expiry_datetime)";
    /**
     * timestamp defaults to CURRENT_TIMESTAMP when an insert omits it.
     */
    public final String CREATE_EVENTS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS 'events' (eventID TEXT PRIMARY KEY, eventName TEXT, extra BLOB, sessionID TEXT, timestamp INTEGER DEFAULT CURRENT_TIMESTAMP)";
    public final String CREATE_BATCHES_TABLE_SQL = "CREATE TABLE  IF NOT EXISTS 'batches' (batchID INTEGER PRIMARY KEY , retryCount INTEGER, sendTimestamp INTEGER DEFAULT CURRENT_TIMESTAMP, startEventID TEXT, endEventID TEXT)";
    public final String CREATE_INBOX_MESSAGE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS InboxMessage (id TEXT PRIMARY KEY NOT NULL, subject TEXT, message TEXT, icon_url TEXT, message_center_name TEXT, deeplink_url TEXT, richmessage_html TEXT, richmessage_url TEXT, sent_ts TEXT, expiry_ts TEXT, user_id TEXT, device_id TEXT, expiry_datetime TEXT, fetch_datetime TEXT, custom_key_value_pairs TEXT)";
    /**
     * messageID is both the key and a reference to InboxMessage id, so each message has at most
     * one form link.
     */
    public final String CREATE_FORM_LINK_TABLE_SQL = "CREATE TABLE IF NOT EXISTS FormLink (messageID TEXT PRIMARY KEY REFERENCES InboxMessage (id), form_link TEXT, expiry_datetime TEXT)";
    /**
     * Run only by the upgrade from version 2; tables built by the CREATE statement already have
     * this column.
     */
    public final String ADD_CUSTOM_KEY_VALUE_PAIRS_COLUMN_SQL = "ALTER TABLE InboxMessage ADD COLUMN custom_key_value_pairs TEXT";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files the next time the
     * database is opened.
     */
    public static final int DATABASE_VERSION = 3;
    public static PushDatabaseHelper instance;

    public PushDatabaseHelper(Context context) {
        super(context, "EvdeNorManager.db", null, DATABASE_VERSION);
    }

    /**
     * Returns one shared helper; the context from the first call is the one kept.
     */
    public static PushDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PushDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Runs only for a new file; every statement uses IF NOT EXISTS, so rerunning them leaves
     * existing tables alone.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_EVENTS_TABLE_SQL);
        sqLiteDatabase.execSQL(CREATE_BATCHES_TABLE_SQL);
        sqLiteDatabase.execSQL(CREATE_INBOX_MESSAGE_TABLE_SQL);
        sqLiteDatabase.execSQL(CREATE_FORM_LINK_TABLE_SQL);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    @RuntimeMarker
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Logger.verbose("PIODBS oU Upgrading db from " + oldVersion + " to " + newVersion);
        // Each case breaks, so steps do not chain: from 1, the two tables are created if absent,
        // with the CREATE statement already holding custom_key_value_pairs; from 2, only the
        // column is added.
        switch (oldVersion) {
            case 1:
                // Create InboxMessage and FormLink tables if not exist
                sqLiteDatabase.execSQL(CREATE_INBOX_MESSAGE_TABLE_SQL);
                sqLiteDatabase.execSQL(CREATE_FORM_LINK_TABLE_SQL);
                break;
            case 2:
                sqLiteDatabase.execSQL(ADD_CUSTOM_KEY_VALUE_PAIRS_COLUMN_SQL);
                break;
        }
    }

    synchronized public boolean insertRecord(String table, ContentValues contentValues) {
        boolean success = false;
        long recordId = -1;
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // CONFLICT_REPLACE replaces any existing row with the same primary key, e.g. a second
            // insert of event id X overwrites the first instead of failing.
            recordId = db.insertWithOnConflict(table,
                    null,
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.verbose("Unable to insert data in " + table + ", error:  " + e.getMessage());
        } finally {
            // Without setTransactionSuccessful, as after an exception, endTransaction rolls the
            // insert back.
            endTransactionQuietly(db, table);
        }

        // insertWithOnConflict returns -1 on failure, and an exception leaves recordId at -1, so
        // both report false.
        success = recordId > -1;

        return success;
    }

    synchronized public boolean deleteAllRecords(String table) {
        boolean result = false;
        int val = -1;
        Logger.verbose("PIODBS del3: " + table);
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // The where clause "1" matches every row and makes delete return the count of rows
            // removed.
            val = db.delete(table, "1", null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.verbose("Unable to delete data from " + table + ", error:  " + e.getMessage());
        } finally {
            endTransactionQuietly(db, table);
        }

        Logger.verbose("PIODBS del3 result: " + val);
        // False both for an already empty table and for an error, since either leaves val at 0 or
        // -1.
        result = (val > 0);

        return result;
    }

    @RuntimeMarker
    synchronized public boolean deleteByStatement(@NonNull String table, @NonNull String statement) {
        boolean result = false;
        int val = -1;
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // The statement is closed in its own finally so it is released even if execution
            // throws; table only appears in log messages.
            SQLiteStatement compiled = db.compileStatement(statement);
            try {
                val = compiled.executeUpdateDelete();
            } finally {
                compiled.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.verbose("PIODBS del4 error: " + e.getMessage());
        } finally {
            endTransactionQuietly(db, table);
        }

        Logger.verbose("PIODBS del4 result: " + val);
        result = (val > 0);

        return result;
    }

    synchronized public boolean deleteById(String table, String idColumn, int recordId) {
        boolean result = false;
        int val = -1;
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            Logger.verbose("PIODBS del1 id: " + recordId);
            db.beginTransaction();
            // The integer id is written into the where clause directly, e.g. "idColumn=7".
            val = db.delete(table, idColumn + "=" + recordId, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.verbose("Unable to delete data from " + table + ", error:  " + e.getMessage());
        } finally {
            endTransactionQuietly(db, table);
        }

        Logger.verbose("PIODBS del1 result: " + val);
        result = (val > 0);

        return result;
    }

    @RuntimeMarker
    synchronized public boolean deleteByIds(String table, String idColumn, String[] ids) {
        boolean result = false;
        int val = -1;

        // Null or empty ids skip the database entirely and return false.
        if (ids != null && ids.length > 0) {

            SQLiteDatabase db = null;
            StringBuilder idString = new StringBuilder();
            // Bound placeholders keep the ids out of the SQL text
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                // idString, with quoted ids, only feeds the log; the query binds ids through one ?
                // per id, e.g. {"a","b"} gives "idColumn IN (?,?)".
                idString.append("'" + ids[i] + "'");
                placeholders.append("?");

                if (i < (ids.length - 1)) {
                    idString.append(",");
                    placeholders.append(",");
                }
            }

            Logger.verbose("PIODBS del2 ids: " + idString);

            try {
                db = this.getWritableDatabase();
                db.beginTransaction();
                val = db.delete(table, idColumn + " IN (" + placeholders.toString() + ")", ids);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.verbose("Unable to delete data from " + table + ", error:  " + e.getMessage());
            } finally {
                endTransactionQuietly(db, table);
            }

            Logger.verbose("PIODBS del2 result: " + val);
            result = (val > 0);
        }

        return result;
    }

    synchronized public boolean hasEntries(String table) {
        long recordCount = -1;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // queryNumEntries counts all rows; an error leaves -1, so a failed read also reports
            // no entries.
            recordCount = DatabaseUtils.queryNumEntries(db, table);
        } catch (Exception e) {
            Logger.verbose("Error reading records from table " + table + ": " + e.getMessage());
        }

        return (recordCount > 0);
    }

    @RuntimeMarker
    synchronized public List<ContentValues> queryLimited(String table, int limit) {
        List<ContentValues> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The limit is passed as text and no order is given, so which rows come back is left
            // to SQLite; a limit of 0 yields none.
            cursor = db.query(table, null, null, null, null, null, null, String.valueOf(limit));

            // Rows are read only when the cursor is open and non-empty; otherwise the list stays
            // empty.
            if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ContentValues value = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, value);
                    list.add(value);
                }
            }
        } catch (Exception e) {
            Logger.verbose("Error reading values from db table " + table + ":" + e.getMessage());
        } finally {
            closeCursor(cursor);
        }

        return list;
    }

    @RuntimeMarker
    synchronized public ContentValues queryRow(String table, String idColumn, String id) {
        ContentValues cv = new ContentValues();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.query(table, null, idColumn + "= ?", new String[]{id}, null, null, null);

            if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
                // Every matching row is copied into the same ContentValues, so a later row
                // overwrites the earlier one's columns; no match returns an empty object.
                while (cursor.moveToNext()) {
                    DatabaseUtils.cursorRowToContentValues(cursor, cv);
                }
            }
        } catch (Exception e) {
            Logger.verbose("Error reading values from db table " + table + ":" + e.getMessage());
        } finally {
            closeCursor(cursor);
        }

        return cv;
    }

    synchronized public List<ContentValues> queryRange(String table, String idColumn, String[] range) {
        List<ContentValues> list = new ArrayList<>();
        // Both bounds must be present; they are inclusive and joined into the SQL unquoted, e.g.
        // {"5","9"} gives "idColumn >= 5 AND idColumn <= 9".
        if (range != null && range.length > 1 && range[0] != null && range[1] != null) {

            Logger.verbose("PIODB get range[0]: " + range[0] + ", range[1]: " + range[1]);
            Cursor cursor = null;

            try {
                SQLiteDatabase db = this.getReadableDatabase();

                cursor = db.query(table,
                        null,
                        idColumn + " >= " + range[0] + " AND " + idColumn + " <= " + range[1],
                        null,
                        null,
                        null,
                        null);

                if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ContentValues value = new ContentValues();
                        DatabaseUtils.cursorRowToContentValues(cursor, value);
                        list.add(value);
                    }
                }

            } catch (Exception e) {
                Logger.verbose("Error reading values from db table " + table + ":" + e.getMessage());
            } finally {
                closeCursor(cursor);
            }

        }

        return list;
    }

    @RuntimeMarker
    synchronized public List<ContentValues> queryRaw(String sql) {
        List<ContentValues> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            // The caller's SQL runs with no bound arguments.
            cursor = db.rawQuery(sql, null);

            if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ContentValues value = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, value);
                    list.add(value);
                }
            }

        } catch (Exception e) {
            Logger.verbose("Error reading values from db: " + e.getMessage());
        } finally {
            closeCursor(cursor);
        }

        return list;
    }

    /**
     * Any Throwable from close is logged and dropped so it cannot replace the caller's result.
     */
    public final void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable t) {
            Logger.verbose("Error closing cursor: " + t.getMessage());
        }
    }

    public final void endTransactionQuietly(SQLiteDatabase db, String table) {
        try {
            // db is null when getWritableDatabase threw before a transaction began, so there is
            // nothing to end.
            if (db != null) {
                db.endTransaction();
            }
        } catch (Throwable t) {
            Logger.verbose("Error closing transaction for " + table + ": " + t.getMessage());
        }
    }
}
