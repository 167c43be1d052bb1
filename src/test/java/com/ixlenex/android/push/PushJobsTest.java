/*
 * Drives push handling end to end under Robolectric. Each test builds a message Bundle, and
 * deliver() wraps it in a messaging-event Intent and starts FCMBroadCastReceiver as a service. It
 * then idles the main looper, so any worker enqueued on the synchronous WorkManager installed by
 * setUp runs and posts its notification. Assertions read the notification back from the shadow
 * NotificationManager by id, unwrap its PendingIntent, and check the application's started-service
 * queue for a sync request. setUp must run before any delivery, and tearDown closes the delegate's
 * work database and clears it so the next test's application gets a fresh one.
 */
package com.ixlenex.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.evdenor.manager.EvdeNorActivityLauncher;
import com.evdenor.manager.FcmAsyncTask;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.facebook.internal.FacebookInitProvider;
import com.ixlenex.android.AppHost;
import com.ixlenex.android.activities.login.AuthenticationActivity;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.receivers.FCMBroadCastReceiver;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.Constants;

import app.push.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push job: a push message handed to the app's messaging service (FCMBroadCastReceiver) runs the
 * GCMIntentService worker, which posts the notification built for the message's TYPE (its tap
 * opens the wallet), or, for a
 * message of the push SDK (rsys_src=orcl), one that opens the app through the SDK's launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /** The app reads its API root when it starts: the server is up before the first app of this class. */
    @BeforeClass
    public static void startServer() {
        // Called only to bring the server up. The returned object is not kept here, and the same
        // call is made again elsewhere to read the server's base URL.
        AppHost.server();
    }
    /**
     * The Robolectric application of the running test. setUp and tearDown both key the WorkManager
     * delegate on it, and the assertions read notifications and started services through it.
     */
    private Application app;

    @Before
    public void setUp() {
        // A new application object exists for each test, so the WorkManager delegate below has to
        // be rebuilt each time.
        app = RuntimeEnvironment.getApplication();
        // On a device WorkManager's content provider initialises it once per process; here each
        // test's application gets its own, which runs enqueued work at once.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // setDelegate replaces the process-wide instance that WorkManagerImpl.getInstance returns.
        // The app's own lookup therefore finds this synchronously executing instance instead of
        // initialising one of its own.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    @After
    public void tearDown() {
        // Closes the work database that the delegate opened, before the delegate is dropped;
        // otherwise the database would be left open after this test.
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        // Clearing the delegate makes the next setUp install a new instance instead of inheriting
        // this test's one.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void giftedCardPushShowsTheGiftNotificationAndSyncsTheCards() {
        // The message uses the app's own TYPE, TITLE and MESSAGE keys, and the notification is
        // expected to show TITLE and MESSAGE unchanged.
        Bundle data = new Bundle();
        data.putString("TYPE", "GIFTED_CARD");
        data.putString("TITLE", "You received a gift");
        data.putString("MESSAGE", "Ann sent you a $25 Bean Street Coffee card");
        deliver(data);

        // The id looked up is two constants OR-ed together, as the app posts this TYPE.
        // getNotification returns null for any other id, which makes assertNotNull fail.
        Notification notification = notifications().getNotification(1337 | 44565);
        assertNotNull(notification);
        assertEquals("You received a gift", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ann sent you a $25 Bean Street Coffee card", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the single intent the PendingIntent wraps. The
        // launched_from_notification extra records which notification opened the wallet.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("gifted card", opens.getStringExtra("launched_from_notification"));

        // getNextStartedService pops the first service start queued on the application, so this
        // reads the sync the push requested. The reason travels as a Serializable extra.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(AppDataSyncService.class.getName(), sync.getComponent().getClassName());
        assertEquals(Constants.SyncReason.AFTER_CARD_RECEIVED, sync.getSerializableExtra("syncReason"));
    }

    @Test
    public void bitcoinPaymentPushShowsANotificationThatOpensTheWalletAndSyncs() {
        Bundle data = new Bundle();
        data.putString("TYPE", "BITCOIN_INVOICE");
        data.putString("TITLE", "Bitcoin payment received");
        data.putString("MESSAGE", "Your Bean Street Coffee card is in your wallet");
        data.putString("BITCOIN_INVOICE", "1001");
        deliver(data);

        Notification notification = notifications().getNotification(1337 | 44563);
        assertNotNull(notification);
        assertEquals("Bitcoin payment received", notification.extras.getString(Notification.EXTRA_TITLE));
        // This content intent wraps a stack of intents, so getSavedIntents is used. The last entry
        // is the activity shown on top, which must be the wallet.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        Intent top = opens[opens.length - 1];
        assertEquals(MainActivity.class.getName(), top.getComponent().getClassName());
        // The provider is registered before MainActivity is built from the tapped intent. Because
        // the sync check comes after that setup, the first started service is whatever the push or
        // that launch queued, and it must carry the invoice sync reason.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.ixlenex.android.FacebookInitProvider");
        Robolectric.buildActivity(MainActivity.class, top).setup();

        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(Constants.SyncReason.AFTER_BITCOIN_INVOICE, sync.getSerializableExtra("syncReason"));
    }

    @Test
    public void pushOfAnUnknownTypeShowsTheGenericNotificationWithoutSync() {
        Bundle data = new Bundle();
        // There are no TITLE or MESSAGE keys here. The title and body come from the notification
        // payload keys, and the TYPE is not one the app handles on its own path.
        data.putString("gcm.notification.title", "Holiday hours");
        data.putString("gcm.notification.body", "Support is closed on Friday");
        data.putString("TYPE", "SPRING_SALE");
        deliver(data);

        // For the generic case the id also ORs in the title's String.hashCode(), so the id depends
        // on the title: here it is built from "Holiday hours".
        Notification notification = notifications().getNotification(1337 | 88774 | "Holiday hours".hashCode());
        assertNotNull(notification);
        assertEquals("Holiday hours", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Support is closed on Friday", notification.extras.getString(Notification.EXTRA_TEXT));
        // Exactly one notification and an empty service queue show that the generic path posts
        // nothing else and starts no sync.
        assertEquals(1, notifications().size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void sdkPushShowsItsNotificationThatOpensTheAppThroughTheSdk() {
        Bundle data = new Bundle();
        // The rsys_src value marks the message as the push SDK's. On this path alert becomes the
        // notification text and details becomes its title.
        data.putString("rsys_src", "orcl");
        data.putString("alert", "Double points this weekend");
        data.putString("details", "Gyft Rewards");
        deliver(data);

        // SDK notifications are posted under a bare constant id, with no type constant or title
        // hash OR-ed in.
        Notification notification = notifications().getNotification(88774);
        assertNotNull(notification);
        assertEquals("Gyft Rewards", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double points this weekend", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EvdeNorActivityLauncher.class.getName(), tap.getComponent().getClassName());

        // Only create() is run on the launcher. The activity it forwards to is read from the
        // application's started-activity queue, and it carries the launch source and the push's
        // alert text.
        Robolectric.buildActivity(EvdeNorActivityLauncher.class, tap).create();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("pushNotification", opened.getStringExtra("evdeNorLaunchSource"));
        assertEquals("Double points this weekend", opened.getStringExtra("alert"));
    }

    /** An install whose push settings are still in the file named after the package gets them moved on start. */
    @Test
    public void legacyPublisherSettingsAreMovedIntoThePushStore() {
        // Mode 0 is Context.MODE_PRIVATE. This handle is kept so the moved value can be read back
        // after the constructor runs.
        SharedPreferences store = app.getSharedPreferences(PreferenceStore.PREFS_NAME, 0);
        // Removing the migrated flag makes the constructor below perform the move, even if an
        // earlier construction in this application already set the flag.
        store.edit().remove("evdenor_data_migrated").commit();
        // The legacy file is the one named after the package, holding the key under the same name
        // the push store uses.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("publisher.app_key", "key-1").commit();
        // Constructed only for its side effect of moving the settings. The instance itself is not
        // used.
        new PreferenceStore(app);
        assertEquals("key-1", store.getString("publisher.app_key", null));
    }

    @Test
    public void sdkBroadcastIsShownByTheAppsReceiver() {
        // The intent is shaped like an SDK push with only alert and details, and it goes through
        // FcmAsyncTask's broadcast instead of the messaging service. On this path alert becomes
        // the title and details the text, the reverse of the service path.
        Intent push = new Intent();
        push.putExtra("alert", "Your card is waiting");
        push.putExtra("details", "Open the app to claim it");
        new FcmAsyncTask(app).broadcastIntent(push);
        // Idling the main looper delivers the broadcast to the app's receiver, which then posts
        // the notification.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = notifications().getNotification(88774);
        assertNotNull(notification);
        assertEquals("Your card is waiting", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open the app to claim it", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(EvdeNorActivityLauncher.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Builds the action FirebaseMessagingService handles for an incoming message, plus a sender in
     * the from extra. The service is created and started with startId 1, and the looper is then
     * idled so posted work and broadcasts finish before the caller asserts.
     */
    private void deliver(Bundle data) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(data);
        message.putExtra("from", "1234567890");
        Robolectric.buildService(FCMBroadCastReceiver.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Re-read on each call, so assertions see every notification posted so far.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }
}
