/*
 * Turns a received broadcast into a BalanceUpdate value and passes it to the subclass through
 * onBalanceUpdate. The card id is read whenever the intent has extras. The balance and transaction
 * amount are read only when at least one of those two keys is present, and their presence also
 * sets autoUpdate to false. With no extras, or neither amount key, the update carries null amounts
 * and autoUpdate true.
 */
package com.ixlenex.android.services.sync.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlenex.android.util.Constants;

import java.math.BigDecimal;

import lombok.Data;

public abstract class BalanceUpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BigDecimal updatedBalance = null;
        BigDecimal transactionAmount = null;
        String cardId = null;
        boolean autoUpdate = true;

        Bundle extras = intent.getExtras();
        if (extras != null) {
            cardId = intent.getStringExtra(Constants.Notification.Properties.CARD_ID.name());

            if (intent.hasExtra(Constants.Notification.Properties.UPDATED_BALANCE.name())
                    || intent.hasExtra(Constants.Notification.Properties.TRANSACTION_AMOUNT.name())) {
                // Both amounts are read even when only one key is present, so the missing one
                // stays null. Each value is cast to BigDecimal, so a value of another type under
                // either key throws ClassCastException here.
                updatedBalance = (BigDecimal) intent.getSerializableExtra(Constants.Notification.Properties.UPDATED_BALANCE.name());
                transactionAmount = (BigDecimal) intent.getSerializableExtra(Constants.Notification.Properties.TRANSACTION_AMOUNT.name());
                autoUpdate = false;
            }
        }

        BalanceUpdate update = BalanceUpdate.builder().updatedBalance(updatedBalance)
                                            .cardId(cardId)
                                            .transactionAmount(transactionAmount)
                                            .autoUpdate(autoUpdate)
                                            .build();
        onBalanceUpdate(update);
    }

    public abstract void onBalanceUpdate(BalanceUpdate balanceUpdate);

    /**
     * Lombok adds getters, setters, equals, hashCode and toString for the four fields, and the
     * builder used in onReceive comes from the annotated constructor.
     */
    @Data
    public static class BalanceUpdate {
        private BigDecimal updatedBalance;
        private BigDecimal transactionAmount;
        private String cardId;
        private boolean autoUpdate;

        @lombok.Builder(builderClassName = "Builder")
        public BalanceUpdate(BigDecimal updatedBalance, BigDecimal transactionAmount, String cardId, boolean autoUpdate) {
            this.updatedBalance = updatedBalance;
            this.transactionAmount = transactionAmount;
            this.cardId = cardId;
            this.autoUpdate = autoUpdate;
        }
    }
}
