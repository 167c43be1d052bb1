/*
 * Posts reminder notifications for gift cards that are about to expire. handleReceive first checks
 * the user setting, then asks the card DAO for cards expiring soon. It hands each card to
 * showNotificationForExpiringCard, which reads the merchant name and current balance through the
 * same DatabaseHelper. testExpiringCardAlarm uses the same notification path to show a sample
 * notification for the first normal card.
 */
package com.ixlenex.android.receivers;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.CardDetailsActivity;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.ormlite.support.OrmliteBroadcastReceiver;
import com.ixlenex.android.preferences.SettingsManager;
import com.ixlenex.android.services.GCMIntentService;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.NotificationUtils;

import java.util.List;

/**
 * The base class supplies the DatabaseHelper that handleReceive and the static helpers use for
 * every query.
 */
public class AlarmReceiver extends OrmliteBroadcastReceiver {

    protected final Log mLog = Log.getLogger(getClass());

    /**
     * Builds and posts the expiry notification for one card. A failed merchant lookup or balance
     * query propagates to the caller. The id passed to showNotification comes from the card id, so
     * one card always gets the same value; the hash is shifted above the 11 bits that
     * showNotification ORs with 1337, so cards whose hashes differ only there keep their own ids.
     */
    static public void showNotificationForExpiringCard(Card card, Context context, DatabaseHelper helper) throws Exception {
        Merchant merchant = helper.getMerchantDao().queryForId(card.getMerchantId());

        NotificationCompat.Builder builder = NotificationUtils.getNotificationBuilderWithDefaults(context);
        // The same merchant-and-balance message is the collapsed text and the expanded big-text
        // body, while the title is a fixed string.
        String bigText = context.getString(R.string.expiringCardMessage, merchant.getName(), CardUtil.getFormattedCurrency(card.getCurrentBalance(helper)));
        String smallText = context.getString(R.string.expiringCardTitle);
        builder.setContentTitle(smallText);
        builder.setContentText(bigText);
        Notification notification = NotificationUtils.getBigTextNotifcation(builder, bigText);
        Intent intent = CardDetailsActivity.getIntent(context, card.getId());
        GCMIntentService.showNotification("expired gift card", true, context, notification, card.getId().hashCode() << 11 | 0x53a, new Intent[]{intent});
    }

    /**
     * Shows a notification for the first normal card whether or not it is expiring; an empty card
     * list does nothing and any exception is swallowed.
     */
    static public void testExpiringCardAlarm(Context context, DatabaseHelper helper) {
        try {
            List<Card> cards = helper.getCardDao().queryAllNormalCards();
            if (cards.size() > 0) {
                Card card = cards.get(0);
                showNotificationForExpiringCard(card, context, helper);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void handleReceive(Context context, Intent intent, DatabaseHelper helper) {

        SettingsManager settingsManager = SettingsManager.getDefault(context);

        // Returning here skips the database query entirely when the user has turned these
        // notifications off.
        if (!settingsManager.isExpirationNotificationsEnabled()) {
            mLog.debug("expiry notifications disabled, exiting...");
            return;
        }

        mLog.debug("running expired card query");
        List<Card> expiringCards = helper.getCardDao().queryCardsExpiringSoon();

        mLog.debug("{} expiring cards found", expiringCards.size());

        // Each card has its own try block, so one failed merchant lookup or balance query is
        // logged and the remaining cards still get notifications.
        for (Card card : expiringCards) {
            try {
                showNotificationForExpiringCard(card, context, helper);
            } catch (Exception e) {
                mLog.error("Could not query merchant", e);
            }

        }
    }
}
