package com.ixlenex.android.ormlite.support.extras;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.Loader;

import com.j256.ormlite.android.AndroidCompiledStatement;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

/**
 * BaseDaoImpl that can also hand out Android cursors and loaders for prepared queries.
 */
public abstract class AndroidBaseDaoImpl<T, ID> extends BaseDaoImpl<T, ID> implements Dao<T, ID> {
	/**
	 * Super constructor.
	 * 
	 * @throws SQLException
	 */
	public AndroidBaseDaoImpl(Class<T> dataClass) throws SQLException {
		super(dataClass);
	}

	/**
	 * Constructor to use when we have a connectionSource.
	 * 
	 * @throws SQLException
	 */
	public AndroidBaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Constructor that takes a hand built table configuration.
	 * 
	 * @throws SQLException
	 */
	public AndroidBaseDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	public Loader<List<T>> getResultSetLoader(Context context, PreparedQuery<T> query) throws SQLException {
		return new OrmliteListLoader<T>(context, this, query);
	}

	public OrmliteCursorLoader<T> getSQLCursorLoader(Context context, PreparedQuery<T> query) throws SQLException {
		return new OrmliteCursorLoader<T>(context, this, query);
	}

	@Override
	public Cursor getCursor(PreparedQuery<T> query) {
		DatabaseConnection databaseConnection = null;

		try {
			// The cast below holds only when the connection source produces Android compiled
			// statements; any other kind raises ClassCastException.
			databaseConnection = connectionSource.getReadOnlyConnection();
			CompiledStatement statement = query.compile(databaseConnection, StatementBuilder.StatementType.SELECT);
			AndroidCompiledStatement compiledStatement = (AndroidCompiledStatement) statement;
			Cursor wrappedCursor = compiledStatement.getCursor();

			/*
			 * We wrap here so that if the target table does not have an _id
			 * field, a lookup of "_id" on the cursor still resolves to the
			 * table's id column.
			 */
			int columnIndex = wrappedCursor.getColumnIndex(getTableInfo().getIdField().getColumnName());
			// If the id column is absent from the result, the index is -1, so "_id" lookups still
			// report the column as missing.
			return new NoIdCursorWrapper(wrappedCursor, columnIndex);
		} catch (SQLException sqlException) {
			// The Dao interface declares no checked exception, so SQL failures are rethrown
			// unchecked.
			throw new RuntimeException(sqlException);
		} finally {
			try {
				// Runs on both success and failure; an exception thrown here replaces any
				// exception already propagating.
				connectionSource.releaseConnection(databaseConnection);
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
