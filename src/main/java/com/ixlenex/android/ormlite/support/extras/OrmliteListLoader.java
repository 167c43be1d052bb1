/*
 * Runs a prepared ORMLite query on a background thread and delivers the list of mapped objects.
 * The last list is cached, so onStartLoading can hand it back at once and reload only after a
 * content change or when nothing is cached yet.
 */
package com.ixlenex.android.ormlite.support.extras;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Loader that runs a prepared query in the background and hands out the mapped objects.
 */
public class OrmliteListLoader<T> extends AsyncTaskLoader<List<T>> {
	private final com.j256.ormlite.dao.Dao<T, ?> dao;
	private final PreparedQuery<T> query;
	private List<T> results;

	public OrmliteListLoader(Context context, com.j256.ormlite.dao.Dao<T, ?> dao, PreparedQuery<T> query) {
		super(context);
		this.dao = dao;
		this.query = query;
	}

	@Override
	public List<T> loadInBackground() {
		try {
			return dao.query(query);
		} catch (SQLException e) {
			// The checked SQLException is wrapped because this override of loadInBackground
			// declares no checked exceptions.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void deliverResult(List<T> data) {
		// A list that arrives after a reset is simply dropped; unlike a cursor, it holds nothing
		// that needs closing.
		if (isReset()) {
			return;
		}
		results = data;
		if (isStarted()) {
			super.deliverResult(data);
		}
	}

	@Override
	protected void onStartLoading() {
		if (results != null) {
			deliverResult(results);
		}
		if (takeContentChanged() || results == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	protected void onReset() {
		super.onReset();
		onStopLoading();
		// Clearing the cache makes the next onStartLoading run the query again.
		results = null;
	}
}
