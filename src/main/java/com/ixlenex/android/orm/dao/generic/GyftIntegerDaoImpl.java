/*
 * Fixes the ID type to Integer and parses id column text with Integer.parseInt, for getIds and the
 * merge that uses it.
 */
package com.ixlenex.android.orm.dao.generic;

import java.sql.SQLException;

public abstract class GyftIntegerDaoImpl<T> extends GyftBaseDaoImpl<T, Integer> {

    public GyftIntegerDaoImpl(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }

    @Override
    public Integer getIdFromString(String id) {
        return Integer.parseInt(id);
    }

}
