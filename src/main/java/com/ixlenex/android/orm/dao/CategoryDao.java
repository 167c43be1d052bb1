/*
 * Reads categories keyed by integer id, either all categories without a gift registry type or,
 * through a raw SQL join over merchant_category, merchant and category, the ids of one merchant's
 * categories without a registry type.
 */
package com.ixlenex.android.orm.dao;

import com.ixlenex.android.models.orm.Category;
import com.ixlenex.android.orm.dao.generic.GyftIntegerDaoImpl;
import com.j256.ormlite.dao.RawRowMapper;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class CategoryDao extends GyftIntegerDaoImpl<Category> {

    public CategoryDao() throws SQLException {
        super(Category.class);
    }

    @Override
    public Integer getIdFromObject(Category object) {
        return object.getId();
    }

    public List<Category> findAllNonRegistry() throws SQLException {
        // SQL errors propagate to the caller here, unlike the merchant lookup below.
        return queryBuilder().where().isNull("gift_registry_type").query();
    }

    public List<Integer> getMerchantCategoriesNonRegistry(String merchantId) {

        String sql =
                "SELECT c.id"
                        + " FROM merchant_category mc"
                        + " JOIN merchant m ON m.id = mc.gf_merchant_id"
                        + " JOIN category c on c.id = mc.gf_category_id"
                        + " WHERE m.id = ? AND c.gift_registry_type IS NULL";

        try {
            // The merchant id is bound to the ? placeholder, and each row's first column is parsed
            // as an integer category id.
            return queryRaw(sql, new RawRowMapper<Integer>() {
                @Override
                public Integer mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                    return Integer.parseInt(resultColumns[0]);
                }
            }, merchantId).getResults();
        } catch (SQLException e) {
            // Failures are logged and give an empty list, so callers cannot tell an error from a
            // merchant with no categories.
            mLog.error("failed to query categories for merchant", e);
            return Collections.emptyList();
        }

    }

}
