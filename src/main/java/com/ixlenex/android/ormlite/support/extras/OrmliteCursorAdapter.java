package com.ixlenex.android.ormlite.support.extras;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;

import com.ixlenex.android.util.Log;
import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.dao.ReferenceObjectCache;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

/**
 * CursorAdapter that maps each row to a T through the query before binding.
 */
public abstract class OrmliteCursorAdapter<T, ID> extends CursorAdapter {
	protected final Log mLog = Log.getLogger(this.getClass());

	/**
	 * Weak cache of mapped objects, cleared whenever the data set changes so stale objects are not
	 * reused.
	 */
	private ObjectCache cache = ReferenceObjectCache.makeWeakCache();
	private PreparedQuery<T> query;
	private Dao<T, ID> dao;

	/**
	 * Constructor for our list cursor adapter
	 * 
	 * @param context
	 * @param dao
	 * @param query
	 */
	public OrmliteCursorAdapter(Context context, Dao<T, ID> dao, PreparedQuery<T> query) {
		// Runs the query at once; false disables auto-requery, so refreshes go through
		// changeCursor().
		super(context, dao.getCursor(query), false);

		this.query = query;
		this.dao = dao;
	}

	/**
	 * Subclasses implement this with their view binding.
	 * 
	 * @param view The view to bind.
	 * @param context
	 * @param item The object mapped from the current row.
	 * @param cursor The cursor positioned at the current row.
	 */
	public abstract void bindView(View view, Context context, T item, Cursor cursor);

	/**
	 * This method is where we create the object. You generally don't have to
	 * override this method. Just do your view binding in
	 * {@link #bindView(View, Context, Object, Cursor)}
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		T item;

		try {
			item = query.mapRow(new AndroidDatabaseResults(cursor, cache));
			bindView(view, context, item, cursor);
		} catch (SQLException sqlException) {
			mLog.error("Could not bind item to cursor", sqlException);
			throw new RuntimeException(sqlException);
		}
	}

	public void changeCursor() {
		// CursorAdapter.changeCursor closes the previous cursor.
		changeCursor(dao.getCursor(query));
		notifyDataSetChanged();
	}

	public T getItemAtPosition(int position) {
		try {
			Cursor cursor = getCursor();

			// If the position cannot be reached, the first row is mapped instead.
			if (cursor != null && !cursor.isClosed() && !cursor.moveToPosition(position)) {
				cursor.moveToFirst();
			}

			return query.mapRow(new AndroidDatabaseResults(cursor, cache));
		} catch (SQLException sqlException) {
			mLog.error("Could not map item to row", sqlException);
			throw new RuntimeException(sqlException);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		try {
			super.notifyDataSetChanged();
			// The cache is cleared only after observers have been notified.
			cache.clearAll();
		} catch (Exception e) {
			// Errors while notifying are deliberately ignored.
		}
	}

	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
		cache.clearAll();
	}

	public PreparedQuery<T> getQuery() {
		return query;
	}

	/**
	 * Does not requery; call changeCursor() to load rows for the new query.
	 */
	public void setQuery(PreparedQuery<T> query) {
		this.query = query;
	}
}
