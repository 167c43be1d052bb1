package com.ixlenex.android.util;

import android.content.Intent;
import android.os.Bundle;

import java.math.BigDecimal;

/**
 * Turns a balance-update push into the broadcast that BalanceUpdateBroadcastReceiver handles.
 */
public class BalanceUpdateUtil {

    private BalanceUpdateUtil() { }

    /**
     * Carries the card id as is and the updated balance and transaction amount as BigDecimals; an
     * amount that is absent or not a number is left out.
     */
    public static Intent getBalanceUpdateIntent(Bundle extras) {
        Intent intent = new Intent("com.ixlenex.android.service.BALANCE_UPDATE");
        String cardId = extras.getString(Constants.Notification.Properties.CARD_ID.name());
        intent.putExtra(Constants.Notification.Properties.CARD_ID.name(), cardId);
        putAmount(intent, extras, Constants.Notification.Properties.UPDATED_BALANCE.name());
        putAmount(intent, extras, Constants.Notification.Properties.TRANSACTION_AMOUNT.name());
        return intent;
    }

    private static void putAmount(Intent intent, Bundle extras, String key) {
        String value = extras.getString(key);
        if (value == null) {
            return;
        }
        try {
            intent.putExtra(key, new BigDecimal(value));
        } catch (NumberFormatException e) {
            Log.warn(BalanceUpdateUtil.class, "ignoring {} {}", key, value);
        }
    }
}
