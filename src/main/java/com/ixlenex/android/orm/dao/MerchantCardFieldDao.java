/*
 * Gathers the card-entry fields a merchant needs and sorts them by role. findCardFieldsForMerchant
 * loads the stored field rows for the merchant's id and first adds synthetic barcode and pin
 * fields built from the merchant's flags. It then passes every field through
 * MerchantCardFields.add, which indexes it by CardField. Each field goes into the "all" map.
 * Fields that resolve to BARCODE or PIN stop there; each other field goes into exactly one of the
 * balance-check, required or optional maps. A failed query gives an empty holder instead of an
 * exception.
 */
package com.ixlenex.android.orm.dao;

import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.models.orm.MerchantCardField.CardField;
import com.ixlenex.android.orm.dao.generic.GyftIntegerDaoImpl;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantCardFieldDao extends GyftIntegerDaoImpl<MerchantCardField> {

    /**
     * Holder of four maps keyed by CardField. Only the private add methods fill it, and the
     * getters hand out the live maps.
     */
    public static class MerchantCardFields {
        private final Map<CardField, MerchantCardField> all = new HashMap<>();
        private final Map<CardField, MerchantCardField> optional = new HashMap<>();
        private final Map<CardField, MerchantCardField> requiredForBalanceCheck = new HashMap<>();
        private final Map<CardField, MerchantCardField> required = new HashMap<>();

        /**
         * The balance-check flag wins over optional. A field that is both balance-required and
         * optional lands only in requiredForBalanceCheck, not in optional.
         */
        private void add(final MerchantCardField field) {
            add(all, field);
            final CardField cardField = CardField.getByFieldName(field.getName());
            if (cardField == CardField.BARCODE || cardField == CardField.PIN) {
                return;
            }
            if (field.isRequiredForBalanceChecking()) {
                add(requiredForBalanceCheck, field);
            } else if (!field.isOptional()) {
                add(required, field);
            } else if (field.isOptional()) {
                add(optional, field);
            }
        }

        /**
         * Keys come from the field name, so when two fields resolve to the same CardField, the
         * later put replaces the earlier one.
         */
        private static void add(final Map<CardField, MerchantCardField> map, final MerchantCardField field) {
            map.put(CardField.getByFieldName(field.getName()), field);
        }

        public Map<CardField, MerchantCardField> getAll() {
            return all;
        }

        public Map<CardField, MerchantCardField> getOptional() {
            return optional;
        }

        public Map<CardField, MerchantCardField> getRequired() {
            return required;
        }

        public Map<CardField, MerchantCardField> getRequiredForBalanceCheck() {
            return requiredForBalanceCheck;
        }
    }

    @Override
    public Integer getIdFromObject(final MerchantCardField object) {
        return object.getId();
    }

    @Override
    public void overwriteId(final MerchantCardField object, final int generatedId) {
        // Writes the database-generated key back into the object so it can be found by id after
        // insert.
        object.setId(generatedId);
    }

    public MerchantCardFieldDao() throws SQLException {
        super(MerchantCardField.class);
    }

    public MerchantCardFields findCardFieldsForMerchant(final Merchant merchant) {
        try {
            // If merchant is null, its getId call throws inside the try, and the catch turns that
            // into an empty result.
            final List<MerchantCardField> cardFields = queryBuilder()
                    .where().eq("gf_merchant_id", new SelectArg(merchant.getId()))
                    .query();
            mLog.debug("merchant card fields: {}", cardFields);
            final MerchantCardFields fields = new MerchantCardFields();
            // barcode
            if (!merchant.isAlphaNumericBarcodes()) {
                final MerchantCardField field = new MerchantCardField();
                field.setRequiredForBalanceChecking(true);
                field.setAlphaNumeric(false);
                field.setName("barcode");
                fields.add(field);
            }
            // pin
            if (!merchant.isAlphaNumericPins() || merchant.isBalanceCheckingPinRequired()) {
                final MerchantCardField field = new MerchantCardField();
                field.setAlphaNumeric(merchant.isAlphaNumericPins());
                field.setName("pin");
                field.setRequiredForBalanceChecking(merchant.isBalanceCheckingPinRequired());
                fields.add(field);
            }
            // Stored rows are added after the synthetic ones, so a stored row resolving to the
            // same CardField overwrites the synthetic entry in "all".
            for (final MerchantCardField field : cardFields) {
                fields.add(field);
            }
            return fields;
        } catch (Exception ex) {
            mLog.warn("Could not query card fields for merchant, this is most " +
                    "likely due to the merchant being a custom merchant", ex);
            // Callers get empty maps rather than null on any failure, so "no fields" and "query
            // failed" look the same.
            return new MerchantCardFields();
        }
    }
}
