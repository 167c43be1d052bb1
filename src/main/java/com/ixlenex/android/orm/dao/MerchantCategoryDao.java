/*
 * An ORMLite DAO for MerchantCategory rows with integer keys. It supplies only the id accessor its
 * base class needs.
 */
package com.ixlenex.android.orm.dao;

import com.ixlenex.android.models.orm.MerchantCategory;
import com.ixlenex.android.orm.dao.generic.GyftIntegerDaoImpl;

import java.sql.SQLException;

public class MerchantCategoryDao extends GyftIntegerDaoImpl<MerchantCategory> {
    @Override
    public Integer getIdFromObject(final MerchantCategory object) {
        return object.getId();
    }

    public MerchantCategoryDao() throws SQLException {
        super(MerchantCategory.class);
    }
}
