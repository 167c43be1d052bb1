/*
 * Runs one-time data cleanups after an app upgrade. It chooses the steps from the version code
 * saved on the previous run, then stores the current version code so the next upgrade starts from
 * it.
 */
package com.ixlenex.android.receivers;

import android.content.Context;
import android.content.Intent;

import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.PackageUtil;

import java.sql.SQLException;
import java.util.List;

public class UpgradeBroadcastReceiver extends OrmliteBroadcastReceiver {

    private static final Log mLog = Log.getLogger(UpgradeBroadcastReceiver.class);

    private static final String PREVIOUS_APP_VERSION = "gyft.previous.version";

    @Override
    public void handleReceive(Context context, Intent intent, DatabaseHelper helper) {

        mLog.debug("on app version upgrade");

        // With no stored value the default of 1 applies, so a first run takes the full cleanup
        // path.
        int previousVersion = mSharedPreferences.getInt(PREVIOUS_APP_VERSION, 1);

        // Versions 1, 26, 30 and 171 remove bad cards and then fall through to transaction
        // cleanup, and 176 does only the transaction cleanup. For example, a previous version of
        // 30 runs both steps, while 200 runs neither.
        switch (previousVersion) {

            case 1:
            case 26:
            case 30:
            case 171:

                mLog.debug("remove cards with corrupt merchant ids");

                List<Card> cards = helper.getCardDao().queryAllNormalCards();

                for (Card card : cards) {
                    try {
                        // The result is ignored: a card is deleted only when the merchant lookup
                        // throws SQLException, not when it returns no row.
                        helper.getMerchantDao().queryForId(card.getMerchantId());
                    } catch (SQLException e) {
                        try {
                            helper.getCardDao().deleteById(card.getId());
                        } catch (SQLException ex) {
                            mLog.warn("failed to delete card with unknown merchant");
                        }
                    }
                }

                // fall through
            case 176:

                mLog.debug("remove ghost transactions");

                helper.getTransactionDao().deleteAllUnsyncedDeletedTransactions();

                break;
        }

        int currentVersion = PackageUtil.init(context).getVersionCode();

        // The current version is saved even when no cleanup ran; apply() writes the preferences
        // asynchronously.
        mSharedPreferences.edit().putInt(PREVIOUS_APP_VERSION, currentVersion).apply();
    }
}
