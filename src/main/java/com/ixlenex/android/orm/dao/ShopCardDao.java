/*
 * A DAO for ShopCard rows with integer keys. It offers one lookup that returns all shop cards
 * whose merchant_id matches.
 */
package com.ixlenex.android.orm.dao;

import com.ixlenex.android.models.orm.ShopCard;
import com.ixlenex.android.orm.dao.generic.GyftIntegerDaoImpl;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class ShopCardDao extends GyftIntegerDaoImpl<ShopCard> {
    @Override
    public Integer getIdFromObject(final ShopCard object) {
        return object.getId();
    }

    public ShopCardDao() throws SQLException {
        super(ShopCard.class);
    }

    public List<ShopCard> getAllShopCardsForMerchant(final String merchantId) {
        try {
            return query(queryBuilder()
                    .where().eq("merchant_id", new SelectArg(merchantId))
                    .prepare());
        } catch (SQLException ex) {
            mLog.error("failed to get card for regift", ex);
            // Returns an immutable empty list on SQLException, so failure looks the same as having
            // no cards, and callers must not add to the result.
            return Collections.emptyList();
        }
    }
}
