/*
 * Fixes the ID type to String; the id column text read by getIds is used unchanged as the ID.
 */
package com.ixlenex.android.orm.dao.generic;

import java.sql.SQLException;

public abstract class GyftStringDaoImpl<T> extends GyftBaseDaoImpl<T, String> {

    public GyftStringDaoImpl(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }

    @Override
    public String getIdFromString(String id) {
        return id;
    }

}
