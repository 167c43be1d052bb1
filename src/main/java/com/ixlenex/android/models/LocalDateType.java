/*
 * Lets ORMLite store Joda LocalDate fields in a LONG column of epoch milliseconds, converting on
 * write and read.
 */
package com.ixlenex.android.models;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

import org.joda.time.LocalDate;

/**
 * This class helps ORM to store Joda LocalDate
 */
public class LocalDateType extends BaseDataType {

	private static LocalDateType instance;

	public static LocalDateType getSingleton() {

		if (instance == null) {
			instance = new LocalDateType();
		}

		return instance;
	}

	@Override
	public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
		// Stores the instant of local midnight in the default time zone.
		return ((LocalDate) javaObject).toDate().getTime();
	}

	@Override
	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
		// Reading in the same default zone restores the original date.
		return new LocalDate((Long) sqlArg);
	}

	public LocalDateType() {
		// Registers LONG storage for LocalDate fields.
		super(SqlType.LONG, new Class[]{LocalDate.class});
	}

	@Override
	public Object parseDefaultString(FieldType fieldType, String defaultStr) throws SQLException {
		// Defaults must be a millisecond count, otherwise parseLong throws NumberFormatException.
		return Long.parseLong(defaultStr);
	}

	@Override
	public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
		return results.getLong(columnPos);
	}

}
