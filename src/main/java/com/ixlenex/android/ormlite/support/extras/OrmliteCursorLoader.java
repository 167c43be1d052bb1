/*
 * Runs a prepared query for a cursor on a background thread and delivers the cursor to the
 * loader's client. deliverResult keeps the newest cursor and closes the one it replaces.
 * onCanceled closes results that were never delivered, and onReset closes the held cursor and
 * forgets it.
 */
package com.ixlenex.android.ormlite.support.extras;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.j256.ormlite.stmt.PreparedQuery;

/**
 * Loader that runs a prepared query in the background and hands out its cursor. A replaced cursor
 * is closed.
 */
public class OrmliteCursorLoader<T> extends AsyncTaskLoader<Cursor> {
	private final Dao<T, ?> dao;
	private final PreparedQuery<T> query;
	private Cursor cursor;

	public OrmliteCursorLoader(Context context, Dao<T, ?> dao, PreparedQuery<T> query) {
		super(context);
		this.dao = dao;
		this.query = query;
	}

	@Override
	public Cursor loadInBackground() {
		Cursor result = dao.getCursor(query);
		if (result != null) {
			// fills the cursor window here, off the main thread
			result.getCount();
		}
		return result;
	}

	@Override
	public void deliverResult(Cursor data) {
		// After a reset nobody will receive the data, so it is closed at once instead of being
		// stored.
		if (isReset()) {
			if (data != null) {
				data.close();
			}
			return;
		}
		Cursor old = cursor;
		cursor = data;
		if (isStarted()) {
			super.deliverResult(data);
		}
		// The old cursor is closed only after the new one is delivered, so the client is not left
		// with a closed cursor. The identity check stops a redelivered cursor from closing itself.
		if (old != null && old != data && !old.isClosed()) {
			old.close();
		}
	}

	@Override
	protected void onStartLoading() {
		if (cursor != null) {
			deliverResult(cursor);
		}
		// A new query runs when content changed while the loader was stopped, or when no cursor is
		// held yet; otherwise the cached one is reused.
		if (takeContentChanged() || cursor == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	public void onCanceled(Cursor data) {
		if (data != null && !data.isClosed()) {
			data.close();
		}
	}

	@Override
	protected void onReset() {
		super.onReset();
		onStopLoading();
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		cursor = null;
	}
}
