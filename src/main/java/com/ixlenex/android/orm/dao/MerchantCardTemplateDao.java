/*
 * Finds a cover image id for a merchant's card templates through a chain of fallbacks: first a
 * template matching the exact denomination, then one with a null opening_balance, then whichever
 * template of the merchant comes first. The remaining methods expose all of a merchant's templates
 * as a list, a prepared query or a cursor. Every method catches its failures, logs them and
 * returns null.
 */
package com.ixlenex.android.orm.dao;

import android.database.Cursor;

import com.ixlenex.android.models.orm.MerchantCardTemplate;
import com.ixlenex.android.orm.dao.generic.GyftIntegerDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.SelectArg;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

public class MerchantCardTemplateDao extends GyftIntegerDaoImpl<MerchantCardTemplate> {
    /**
     * The merchant column name shared by every query in this DAO.
     */
    private static final String MERCHANT_ID_FIELD = "gf_merchant_id";

    @Override
    public Integer getIdFromObject(final MerchantCardTemplate object) {
        return object.getId();
    }

    @Override
    public void overwriteId(final MerchantCardTemplate object, final int generatedId) {
        object.setId(generatedId);
    }

    public MerchantCardTemplateDao() throws SQLException {
        super(MerchantCardTemplate.class);
    }

    /**
     * For example, with merchant "m1" and denomination 25, a row with opening_balance 25 and cover
     * "c25" returns "c25". If that row is missing or its cover is null, the lookup moves on to
     * getDefaultCoverImageIdForMerchant. An SQLException here returns null without trying the
     * fallbacks.
     */
    public String getCoverForMerchantAndDenomination(final String merchantId, final BigDecimal denomination) {
        try {
            MerchantCardTemplate template = queryForFirst(
                    queryBuilder()
                            .where()
                            .eq(MERCHANT_ID_FIELD, new SelectArg(merchantId)).and()
                            .eq("opening_balance", new SelectArg(denomination))
                            .prepare());
            if (template == null || template.getCoverImageId() == null) {
                return getDefaultCoverImageIdForMerchant(merchantId);
            } else {
                return template.getCoverImageId();
            }
        } catch (SQLException ex) {
            mLog.error("Could not query tempate", ex);
            return null;
        }
    }

    public String getDefaultCoverImageIdForMerchant(final String merchantId) {
        try {
            MerchantCardTemplate template = queryForFirst(
                    queryBuilder()
                            .where().eq(MERCHANT_ID_FIELD, new SelectArg(merchantId)).and()
                            .isNull("opening_balance")
                            .prepare());
            // Only a missing default row falls through to the first template. A default row whose
            // cover id is null returns null directly.
            if (template == null) {
                return getFirstCoverImageForMerchant(merchantId);
            }
            return template.getCoverImageId();
        } catch (SQLException ex) {
            mLog.error("Could not get merchant card template for merchant id", ex);
            return null;
        }
    }

    public String getFirstCoverImageForMerchant(final String merchantId) {
        try {
            // queryForFirst has no ordering here, so the result is whichever of the merchant's
            // rows the database yields first. It is null when the merchant has no templates.
            MerchantCardTemplate template = queryForFirst(
                    queryBuilder()
                            .where().eq(MERCHANT_ID_FIELD, new SelectArg(merchantId))
                            .prepare());
            if (template == null) {
                return null;
            }
            return template.getCoverImageId();
        } catch (SQLException ex) {
            mLog.error("Could not get merchant card template for merchant id", ex);
            return null;
        }
    }


    public Cursor getMerchantCoversCursor(final String merchantId) {
        // Failures while preparing the query or opening the cursor are caught together and give
        // null.
        try {
            return getCursor(getMerchantCoversQuery(merchantId));
        } catch (Exception ex) {
            mLog.error("Could not get cursor for merchant covers", ex);
            return null;
        }
    }

    public List<MerchantCardTemplate> getMerchantCardTemplates(String merchantId) {
        try {
            return queryBuilder().where().eq(MERCHANT_ID_FIELD, new SelectArg(merchantId)).query();
        } catch (Exception ex) {
            mLog.error("Could not create prepared query for merchant covers", ex);
            // Unlike the list methods of the other DAOs, this returns null on failure, not an
            // empty list, so callers must check for null.
            return null;
        }
    }

    /**
     * Returns a reusable prepared query over all of the merchant's templates, or null if it cannot
     * be built.
     */
    public PreparedQuery<MerchantCardTemplate> getMerchantCoversQuery(final String merchantId) {
        try {
            return queryBuilder()
                    .where().eq(MERCHANT_ID_FIELD, new SelectArg(merchantId))
                    .prepare();
        } catch (Exception ex) {
            mLog.error("Could not create prepared query for merchant covers", ex);
            return null;
        }
    }
}
