/*
 * Stores latent payment records keyed by integer id and deletes them one at a time.
 */
package com.ixlenex.android.orm.dao;

import com.ixlenex.android.models.orm.LatentPayPalPayment;
import com.ixlenex.android.orm.dao.generic.GyftIntegerDaoImpl;

import java.sql.SQLException;

public class LatentPayPalPaymentDao extends GyftIntegerDaoImpl<LatentPayPalPayment> {

    public LatentPayPalPaymentDao() throws SQLException {
        super(LatentPayPalPayment.class);
    }

    @Override
    public Integer getIdFromObject(LatentPayPalPayment object) {
        return object.getId();
    }

    /**
     * Deletes the given record; an SQL error is logged and not thrown, so callers cannot tell
     * whether the row was removed.
     */
    public void removeLatentPayPalPayment(LatentPayPalPayment paymentInstruction) {
        try {
            delete(paymentInstruction);
            mLog.debug("latent PayPal payment deleted {}, {}", paymentInstruction.getId(), paymentInstruction.getPaymentId());
        } catch (SQLException e) {
            mLog.error("Error deleting latent payment record", e);
        }
    }

}
