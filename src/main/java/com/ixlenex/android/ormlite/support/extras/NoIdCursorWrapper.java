/*
 * Wraps a cursor so that a lookup of "_id" that the cursor cannot resolve falls back to a stored
 * id column index.
 */
package com.ixlenex.android.ormlite.support.extras;

import android.database.Cursor;
import android.database.CursorWrapper;

public class NoIdCursorWrapper extends CursorWrapper {
	private int idColumnIndex;

	public NoIdCursorWrapper(Cursor cursor, String idColumnName) {
		super(cursor);
		this.idColumnIndex = cursor.getColumnIndex(idColumnName);
	}

	public NoIdCursorWrapper(Cursor cursor, int idColumnIndex) {
		super(cursor);
		this.idColumnIndex = idColumnIndex;
	}

	@Override
	public int getColumnIndex(String columnName) {
		int columnIndex = super.getColumnIndex(columnName);

		// A negative index means the inner cursor lacks the column. The fallback index can itself
		// be -1 if the id column was missing too.
		if (columnIndex < 0 && "_id".equals(columnName)) {
			columnIndex = idColumnIndex;
		}

		return columnIndex;
	}

	@Override
	public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
		int columnIndex = getColumnIndex(columnName);

		if (columnIndex >= 0) {
			return columnIndex;
		}

		// Reached only when no index was found, so the inner cursor reports its usual
		// missing-column error.
		return super.getColumnIndexOrThrow(columnName);
	}
}
