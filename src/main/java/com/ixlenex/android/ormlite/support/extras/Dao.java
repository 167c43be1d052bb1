/*
 * Lets callers run a prepared query and get an Android cursor back.
 */
package com.ixlenex.android.ormlite.support.extras;

import android.database.Cursor;

import com.j256.ormlite.stmt.PreparedQuery;

public interface Dao<T, ID> {
	Cursor getCursor(PreparedQuery<T> query);
}
