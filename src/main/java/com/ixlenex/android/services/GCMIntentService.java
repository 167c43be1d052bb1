/*
 * Turns push message data into system notifications and follow-up work. doWork() copies the
 * worker's input key/value pairs into string extras of an Intent and passes it to doWork(Intent).
 * That method routes messages whose rsys_src extra is orcl to showResponsysNotification, and any
 * other message with extras to onMessage. onMessage resolves the type, stores it in mType and
 * dispatches to one show* method, and every show* method ends in the static showNotification,
 * which creates the channel, builds the wallet back stack and posts. Some types also broadcast a
 * balance update, complete a bitcoin order, add points to shared preferences or start
 * AppDataSyncService.
 */
package com.ixlenex.android.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.BalanceUpdateUtil;
import com.ixlenex.android.util.BitcoinOrderTracker;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FacebookUtil;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.IntentUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.NotificationUtils;
import com.ixlenex.android.util.core.Strings;
import com.evdenor.manager.EvdeNorActivityLauncher;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A WorkManager Worker whose injected fields are filled in the constructor, so they are set before
 * doWork runs.
 */
public class GCMIntentService extends Worker {

    private static final Log mLog = Log.getLogger(GCMIntentService.class);

    @Inject
    AuthenticationManager authenticationManager;

    @Inject
    UrlConfiguration urlConfiguration;

    @Inject
    DatabaseHelper mHelper;

    /**
     * Base notification ids. showNotification ORs each with 1337 before posting, and some callers
     * first OR in a hash of a message field.
     */
    private static final int BITCOIN_NOTIFICATION_ID = 44563;

    private static final int FRIEND_REGISTERED_NOTIFICATION_ID = 54433;

    private static final int GIFT_RECEIVED_NOTIFICATION_ID = 44565;

    private static final int GIFT_OPENED_NOTIFICATION_ID = 44663;

    private static final int CELEBRATION_NOTIFICATION = 55679;

    private static final int UNOPENED_GIFTS_NOTIFICATION = 99876;

    /**
     * Public so other code can post under the same id. showResponsysNotification uses it directly,
     * without the 1337 OR.
     */
    public static final int GENERIC_NOTIFICATION = 88774;

    /**
     * Set by onMessage before it dispatches. The show* methods read its analytics name, so they
     * are only valid after onMessage has assigned it.
     */
    Constants.Notification.Type mType;

    public GCMIntentService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        // onMessage repeats this injection, so the fields are refreshed on every message.
        GyftApplication.component().inject(this);
    }

    /**
     * Picks the sender id in this order: friendFbId, then FROM_FACEBOOK_ID, then FROM_MERCHANT_ID.
     * A Facebook id yields a profile picture URL, and a merchant id is looked up through the DAO.
     * An empty id chain or an unknown merchant returns null, and so does any exception, including
     * missing extras.
     */
    @Nullable
    private String getCustomIconUrl(Context context, Intent intent) {
        try {
            String fromFacebookId = intent.getExtras().getString("friendFbId");
            if (Strings.isNullOrEmpty(fromFacebookId)) {
                fromFacebookId = intent.getExtras().getString("FROM_FACEBOOK_ID");
            }
            if (Strings.isNullOrEmpty(fromFacebookId)) {
                String fromMerchantId = intent.getExtras().getString("FROM_MERCHANT_ID");
                if (Strings.isNullOrEmpty(fromMerchantId)) {
                    return null;
                }

                Merchant fromMerchant = mHelper.getMerchantDao().queryForId(fromMerchantId);
                if (fromMerchant == null) {
                    return null;
                }
                return urlConfiguration.getMerchantIconUrl(fromMerchant);

            }
            return FacebookUtil.getProfilePicture(fromFacebookId);
        } catch (Exception e) {
            mLog.error("Could not get custom icon url", e);
        }
        return null;
    }

    /**
     * Asks for at most one running task, the top one. An empty list makes get(0) throw, which is
     * caught, so both that case and any failure return null.
     */
    private ActivityManager.RunningTaskInfo getForegroundTaskInfo() {
        try {
            List<ActivityManager.RunningTaskInfo> appTasks =
                    ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE))
                            .getRunningTasks(1);
            return appTasks.get(0);
        } catch (Exception e) {
            mLog.error("Could not get error details", e);
        }
        return null;
    }

    /**
     * A message counts as Responsys only when rsys_src equals orcl, ignoring case. A null intent
     * or a missing extra gives false.
     */
    private boolean isResponsysPush(Intent intent) {
        boolean responsysMessage = false;
        if (intent != null) {
            String responsysSource = intent.getStringExtra("rsys_src");
            responsysMessage = "orcl".equalsIgnoreCase(responsysSource);
        }
        mLog.debug("FCM#isResponsys Message {}", responsysMessage);
        return responsysMessage;
    }

    /**
     * Compares the package of the top task's base activity with this app's package. When no task
     * info is available this returns false, so alerts stay enabled.
     */
    private boolean isRunningInForeground() {
        ActivityManager.RunningTaskInfo foregroundTaskInfo = getForegroundTaskInfo();
        if (foregroundTaskInfo == null) {
            return false;
        }

        String packageName = foregroundTaskInfo.baseActivity.getPackageName();
        mLog.debug("foreground task package name : {}", packageName);
        return getApplicationContext().getPackageName().equals(packageName);
    }

    private void showBitcoinPurchaseSuccessNotification(boolean showAlert, Context context, Intent intent) {
        String message = intent.getExtras().getString(Constants.Notification.Properties.MESSAGE.name());
        String title = intent.getExtras().getString(Constants.Notification.Properties.TITLE.name());

        NotificationCompat.Builder builder = NotificationUtils.getNotificationBuilderWithDefaults(context);
        builder.setContentTitle(title);
        builder.setContentText(message);

        String orderId = intent.getExtras().getString("BITCOIN_INVOICE");

        Intent targetIntent = null;
        // The wallet with the invoice id is stacked above the wallet only when BITCOIN_INVOICE is
        // non-empty. A null target is skipped by showNotification.
        if (!Strings.isNullOrEmpty(orderId)) {
            targetIntent = new Intent(context, MainActivity.class);
            targetIntent.putExtra("BITCOIN_INVOICE", orderId);
        }
        showNotification(mType.getAnalyticsName(),
                         showAlert, context,
                         NotificationUtils.getBigTextNotifcation(builder, message), BITCOIN_NOTIFICATION_ID,
                         targetIntent);
    }

    /**
     * Builds a big-text notification on the default channel. Nothing is posted when both message
     * and title are null or empty.
     */
    private void showGenericNotification(boolean showAlert, Context context, Intent intent) {
        String message = intent.getExtras().getString(Constants.Notification.Properties.MESSAGE.name());
        String title = intent.getExtras().getString(Constants.Notification.Properties.TITLE.name());
        NotificationCompat.Builder builder = NotificationUtils.getNotificationBuilderWithDefaults(context);
        if (Strings.isNullOrEmpty(message) && Strings.isNullOrEmpty(title)) {
            return;
        }
        builder.setContentText(message);
        builder.setContentTitle(title);
        builder.setChannelId("GFYT_DEFAULT_CHANNEL");
        showNotification(mType.getAnalyticsName(),
                         showAlert, context, NotificationUtils.getBigTextNotifcation(builder, message),
                         GENERIC_NOTIFICATION | (title == null ? 0 : title.hashCode()));
    }

    private void showGiftOpenedNotification(boolean showAlert, Context context, Intent intent) {
        String friendName = intent.getExtras().getString(Constants.Notification.Properties.TITLE.name());
        String message = intent.getExtras().getString(Constants.Notification.Properties.MESSAGE.name());
        NotificationCompat.Builder builder = NotificationUtils.getNotificationBuilderWithDefaults(context);

        // Without a card id every opened-gift notification shares one id. With one, the card's
        // hash is ORed in, so each card gets its own slot.
        int notificationId = GIFT_OPENED_NOTIFICATION_ID;

        String cardId = intent.getExtras().getString(Constants.Notification.Properties.CARD_ID.name());
        if (!Strings.isNullOrEmpty(cardId)) {
            notificationId = cardId.hashCode() | GIFT_OPENED_NOTIFICATION_ID;
        }

        builder.setContentTitle(friendName);
        builder.setContentText(message);
        builder.setChannelId("GFYT_DEFAULT_CHANNEL");
        // Passes false for setBackStack, so tapping uses the plain PendingIntent branch instead of
        // the wallet stack.
        showNotification(mType.getAnalyticsName(), false,
                         showAlert, context, NotificationUtils.getBigTextNotifcation(builder, message), notificationId);
    }

    /**
     * Marks the notification high priority and message category. It always uses one fixed id, so a
     * newer gift replaces the older notification.
     */
    private void showGiftReceivedNotification(boolean showAlert, Context context, Intent intent) {
        String message = intent.getExtras().getString(Constants.Notification.Properties.MESSAGE.name());
        String title = intent.getExtras().getString(Constants.Notification.Properties.TITLE.name());
        NotificationCompat.Builder builder = NotificationUtils.getNotificationBuilderWithDefaults(context);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        getCustomIconUrl(context, intent);
        builder.setChannelId("GFYT_DEFAULT_CHANNEL");
        showNotification(
                mType.getAnalyticsName(),
                showAlert,
                context,
                NotificationUtils.getBigTextNotifcation(builder, message),
                GIFT_RECEIVED_NOTIFICATION_ID);
    }

    /**
     * Convenience overload that always builds the wallet back stack.
     */
    public static void showNotification(String notificationSource, boolean inApp, Context context, Notification notification, int id,
            Intent... subsequentIntent) {
        showNotification(notificationSource, true, inApp, context, notification, id, subsequentIntent);
    }

    /**
     * Posts a notification. It ensures the default channel exists on Android O and later, attaches
     * a content intent and notifies under 1337 | id.
     */
    public static void showNotification(String notificationSource, boolean setBackStack, boolean inApp, Context context, Notification notification, int id,
                                        Intent... subsequentIntent) {
        // Callers pass showAlert here, so a type that only shows while in the background posts
        // nothing when the app is in front.
        if (!inApp) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null && notificationManager.getNotificationChannel("GFYT_DEFAULT_CHANNEL") == null) {
                NotificationChannel channel = new NotificationChannel("GFYT_DEFAULT_CHANNEL", "default",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }
        if (setBackStack) {
            // The wallet intent goes first on the stack. Non-null extra intents are pushed above
            // it in order, and null ones are skipped.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            taskStackBuilder.addNextIntent(IntentUtil.getWalletIntentForNotification(context, false, notificationSource));
            for (Intent intent : subsequentIntent) {
                if (intent != null) {
                    taskStackBuilder.addNextIntent(intent);
                }
            }
            // The request code matches the notify id. With FLAG_UPDATE_CURRENT, reposting the same
            // id updates the existing PendingIntent's extras.
            notification.contentIntent =
                    taskStackBuilder.getPendingIntent(1337 | id, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            notification.contentIntent =
                    PendingIntent.getActivity(context, 0, new Intent(), 0);
        }
        try {
            // The OR only sets bits. For example, 1337 | 88774 = 90111, so distinct ids can map to
            // the same posted id. A RuntimeException from notify is logged with the notification
            // and not rethrown.
            notificationManager.notify(1337 | id, notification);
        } catch (RuntimeException e) {
            mLog.error(notification.toString(), e);
        }
    }

    /**
     * Shows only the title, without big-text style, under one fixed id.
     */
    private void showUnopenedGiftsNotification(boolean showAlert, Context context, Intent intent) {
        String title = intent.getExtras().getString(Constants.Notification.Properties.TITLE.name());

        NotificationCompat.Builder builder = NotificationUtils.getNotificationBuilderWithDefaults(context);
        builder.setContentTitle(title);
        showNotification(mType.getAnalyticsName(),
                         showAlert, context, builder.build(), UNOPENED_GIFTS_NOTIFICATION);
    }

    /**
     * Each input value is cast to String, so input data holding any other type fails the cast.
     * Success is returned whenever doWork(intent) returns normally.
     */
    @NonNull
    @Override
    public Result doWork() {
        Intent intent = new Intent();
        for (Map.Entry<String, Object> entry : getInputData().getKeyValueMap().entrySet()) {
            intent.putExtra(entry.getKey(), (String) entry.getValue());
            mLog.debug(entry.getKey() + "/" + entry.getValue());
        }
        doWork(intent);
        return Result.success();
    }

    /**
     * Resolves the type from the TYPE extra and decides whether to alert. It runs the type's
     * notification and side effects, then optionally requests a data sync with a type-specific
     * reason.
     */
    public void onMessage(Context context, Intent intent) {
        GyftApplication.component().inject(this);
        mLog.debug("onMessage called");
        mLog.debug("intent {}", intent);
        mLog.debug("intent action {}", intent.getAction());
        mLog.debug("intent extras {}", intent.getExtras());
        mLog.debug("activity visible {}", GyftApplication.isActivityVisible());
        mType = Constants.Notification.Type
                .getNotificationTypeForName(intent.getExtras().getString(Constants.Notification.Properties.TYPE.name()));
        boolean showAlert = true;
        // showAlert turns false only when this app's task is on top and the type is marked
        // background-only.
        if (isRunningInForeground() && mType.isShowWhenInBackgroundOnly()) {
            showAlert = false;
        }
        boolean startServiceAgain = false;
        Constants.SyncReason syncReason = Constants.SyncReason.GENERIC_GCM_NOTIFICATION;
        switch (mType) {
            // There is no break here, so a balance update also falls through to default and shows
            // the generic notification after the broadcast.
            case BALANCE_UPDATED:
                syncReason = Constants.SyncReason.AFTER_BALANCE_UPDATE;
                startServiceAgain = true;
                Intent broadcastIntent = BalanceUpdateUtil.getBalanceUpdateIntent(intent.getExtras());
                getApplicationContext().sendBroadcast(broadcastIntent);
            default:
                showGenericNotification(showAlert, context, intent);
                break;
            case UNOPENED_CARD:
                showUnopenedGiftsNotification(showAlert, context, intent);
                break;
            case OPENED_CARD:
                showGiftOpenedNotification(showAlert, context, intent);
                break;
            case GIFTED_CARD:
                syncReason = Constants.SyncReason.AFTER_CARD_RECEIVED;
                startServiceAgain = true;
                showGiftReceivedNotification(showAlert, context, intent);
                break;
            case BITCOIN_INVOICE:
                syncReason = Constants.SyncReason.AFTER_BITCOIN_INVOICE;
                startServiceAgain = true;
                String orderId = intent.getExtras().getString(Constants.Notification.Properties.ORDER_ID.name());
                BitcoinOrderTracker.orderComplete(orderId);
                showBitcoinPurchaseSuccessNotification(showAlert, context, intent);
                break;
            // These types post nothing and trigger no sync.
            case CELEBRATION:
            case FRIEND_REGISTERED:
                break;
            case VC_ACCOUNT:
                String vcAmount = intent.getExtras().getString(Constants.Notification.Properties.VC_AMOUNT.name());
                String vcTransactionType =
                        intent.getExtras().getString(Constants.Notification.Properties.VC_TRANSACTION_TYPE.name());
                // Only transaction type "3" adds VC_AMOUNT to the stored new_points counter, which
                // starts from 0. A missing or non-numeric amount makes Integer.valueOf throw out
                // of onMessage.
                if ("3".equals(vcTransactionType)) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    int newPoints = preferences.getInt("new_points", 0);
                    newPoints += Integer.valueOf(vcAmount);
                    preferences.edit().putInt("new_points", newPoints).apply();
                }
                break;
        }
        // Set only for balance updates, received gifts and bitcoin invoices. Any exception from
        // startService is logged and the sync is skipped.
        if (startServiceAgain) {
            try {
                Intent appSyncService = new Intent(context, AppDataSyncService.class);
                appSyncService.putExtra("syncReason", syncReason);
                context.startService(appSyncService);
            } catch (Exception e) {
                mLog.error("Could not force sync cards", e);
            }
        }

    }

    /**
     * Responsys is checked first, so such messages never reach onMessage. Messages with null or
     * empty extras are dropped silently.
     */
    public void doWork(Intent intent) {
        if (isResponsysPush(intent)) {
            mLog.debug("Oracle Responsys notification:");
            showResponsysNotification(intent);
            return;
        }

        if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            mLog.debug("FCM internal notification:");
            onMessage(getApplicationContext(), intent);
        }
    }

    /**
     * Uses its own channel. The launch intent carries a copy of all push extras, so the launcher
     * activity can read them. The alert extra fills the text, ticker and expanded title, and
     * details fills the collapsed title.
     */
    private void showResponsysNotification(Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null && notificationManager.getNotificationChannel("RSYS_Default_Channel") == null) {
                NotificationChannel mChannel = new NotificationChannel("RSYS_Default_Channel", "default",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        Intent launchIntentActivity;
        launchIntentActivity = new Intent(getApplicationContext(), EvdeNorActivityLauncher.class);
        launchIntentActivity.putExtras(intent);
        PendingIntent contentIntent =
                PendingIntent.getActivity(getApplicationContext(), 0, launchIntentActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        getApplicationContext().getApplicationInfo();
        String alert = launchIntentActivity.getStringExtra("alert");
        String details = launchIntentActivity.getStringExtra("details");
        mLog.debug("Oracle Responsys message Alert:{} Details:{}", alert, details);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(alert);
        bigText.setBigContentTitle(alert);
        Notification notification = (new NotificationCompat.Builder(getApplicationContext(),
                "RSYS_Default_Channel")).setContentText(alert).setTicker(alert).setSmallIcon(R.drawable.notify_icon).setContentTitle(details)
                .setContentIntent(contentIntent).setPriority(2).setAutoCancel(true).setStyle(bigText)
        .setChannelId("RSYS_Default_Channel").build();
        // Always posted under the same id, so each Responsys push replaces the previous one.
        notificationManager.notify(GENERIC_NOTIFICATION, notification);
    }
}
