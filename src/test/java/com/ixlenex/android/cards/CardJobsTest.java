/*
 * Drives the card screens end to end under Robolectric. Each test registers a fresh account with
 * signIn and keeps one card with storeCard, then opens CardDetailsActivity with openCard and works
 * its fragments, menus and dialogs. Server state moves in and out by running AppDataSyncService's
 * handler directly in sync, where the named boolean extra picks the pre-login, post-login or
 * resync work. Fragments are found by class through nested managers, and onlyCard asserts that the
 * database holds exactly one active card. The server is started once for the class, location is
 * granted before each test, and the ORMLite helper is cleared after each test.
 */
package com.ixlenex.android.cards;

import static com.ixlenex.android.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixlenex.android.AppHost;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.CardDetailsActivity;
import com.ixlenex.android.activities.card.details.CardEditDetailsFragment;
import com.ixlenex.android.activities.card.details.CardRedemptionFragment;
import com.ixlenex.android.activities.card.details.TransactionsFragment;
import com.ixlenex.android.activities.generic.WebViewContainerFragment;
import com.ixlenex.android.activities.login.AuthenticationActivity;
import com.ixlenex.android.activities.wallet.BalanceFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.ajax.response.details.Registration;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.SettingsManager;
import com.ixlenex.android.receivers.AlarmReceiver;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Constants;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/**
 * Card jobs: the redemption screen (number and PIN shown and copied,
 * online redemption), editing a card's details, deleting one of its transactions, the
 * expiring-card reminder and the store-credit account, driven through the app's screens, its
 * alarm receiver and its sync service against the replacement API.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    private static int users;

    /**
     * Runs once, before the first test of the class, so all tests share what AppHost.server() sets
     * up.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * Granted anew before each test, so every MainActivity opened through signIn runs with fine
     * location allowed.
     */
    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Clearing ORMLite's shared helper after each test makes the next test's screens obtain a new
     * DatabaseHelper instead of reusing this one.
     */
    @After
    public void forgetDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void editedNotesAndBalanceAreStoredAndSentToTheServer() throws Exception {
        MainActivity main = signIn();
        Card card = storeCard(main, null);
        // Uploads the newly stored card, so the server holds a copy that the later resync reads
        // back.
        sync("do_post_login_sync");

        CardDetailsActivity details = openCard(main, card);
        chooseOption(details, R.string.cardDetails);
        // The edit button is looked up only after the details option has been picked; clicking it
        // brings up CardEditDetailsFragment.
        waitFor(() -> (View) details.findViewById(R.id.edit_fab)).performClick();
        CardEditDetailsFragment edit = waitFor(() -> fragment(details.getSupportFragmentManager(), CardEditDetailsFragment.class));
        // The form shows the decrypted number and PIN, which are the same values storeCard
        // encrypted.
        assertEquals("6001234512345678", ((EditText) edit.getView().findViewById(R.id.card_number)).getText().toString());
        assertEquals("4821", ((EditText) edit.getView().findViewById(R.id.pin)).getText().toString());
        // no PIN: a card without one saves
        ((EditText) edit.getView().findViewById(R.id.pin)).setText("");
        ((EditText) edit.getView().findViewById(R.id.notes)).setText("for the birthday");
        ((EditText) edit.getView().findViewById(R.id.current_value)).setText("18");
        // Saving goes through the fragment's own options handler, as the toolbar's save item
        // would. idle() lets the write finish before the database is read.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        idle();

        Card stored = onlyCard(details.getHelper());
        assertEquals("for the birthday", stored.getNotes());
        // The PIN is kept encrypted, so it is decrypted before checking that it is empty.
        assertTrue(android.text.TextUtils.isEmpty(CardUtil.decryptSensitiveCardData(details, stored).getPin()));
        // compareTo is used instead of equals so that a scale difference, such as 18 against
        // 18.00, still counts as equal.
        assertEquals(0, new BigDecimal("18").compareTo(stored.getCurrentBalance(details.getHelper())));

        // Runs the sync that saving started, which pushes the edit. The resync after it makes the
        // next checks read the values back from the server.
        runStartedSync(details);
        sync("do_resync");
        Card fromServer = onlyCard(details.getHelper());
        assertEquals("for the birthday", fromServer.getNotes());
        assertEquals(0, new BigDecimal("18").compareTo(fromServer.getCurrentBalance(details.getHelper())));
    }

    @Test
    public void redemptionScreenShowsAndCopiesNumberAndPinAndRedeemsOnline() throws Exception {
        MainActivity main = signIn();
        Card card = storeCard(main, null);
        // The merchant id is set after storing and written again with createOrUpdate. The
        // redemption page builds its redeem URL from it.
        card.setMerchantId("starlight");
        main.getHelper().getCardDao().createOrUpdate(card);

        CardDetailsActivity details = openCard(main, card);
        View page = waitFor(() -> fragment(details.getSupportFragmentManager(), CardRedemptionFragment.class)).getView();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        TextView number = page.findViewById(R.id.barcode_text), pin = page.findViewById(R.id.pin);
        // Whitespace is stripped because the displayed number may be spaced into groups.
        assertEquals("6001234512345678", number.getText().toString().replaceAll("\\s", ""));
        // Tapping the number puts it on the clipboard; the first item of the primary clip is then
        // read back. The PIN is handled the same way below.
        number.performClick();
        idle();
        assertEquals("6001234512345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("4821", pin.getText().toString());
        pin.performClick();
        idle();
        assertEquals("4821", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Online redemption opens an embedded web page. Its url argument joins the merchant id set
        // above and the card number.
        page.findViewById(R.id.redeem_online_button).performClick();
        WebViewContainerFragment merchantPage = waitFor(() -> fragment(details.getSupportFragmentManager(), WebViewContainerFragment.class));
        assertEquals("https://starlight.example/redeem?code=6001234512345678", merchantPage.getArguments().getString("url"));
    }

    @Test
    public void failedBalanceRefreshStopsTheSpinner() throws Exception {
        MainActivity main = signIn();
        // not synced yet, so the server answers 200 with "card not found"
        Card card = storeCard(main, null);
        CardDetailsActivity details = openCard(main, card);
        CardRedemptionFragment redemption = waitFor(() -> fragment(details.getSupportFragmentManager(), CardRedemptionFragment.class));
        // onRefresh is called directly, as a pull-to-refresh gesture would call it.
        redemption.onRefresh();
        // The spinner is checked only after the error toast has appeared, so the failed answer has
        // been handled first.
        waitFor(() -> details.getString(R.string.toast_error_cant_check_balance).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) redemption.getView().findViewById(R.id.ptr_layout)).isRefreshing());
    }

    @Test
    public void deletedTransactionIsGoneOnTheServerAfterTheNextSync() throws Exception {
        MainActivity main = signIn();
        Card card = storeCard(main, null);
        sync("do_post_login_sync");
        // A purchase of 5 is logged against the stored card and then synced, so the server holds
        // the transaction too.
        main.getHelper().getCardDao().logPurchase(main, new BigDecimal("5"), onlyCard(main.getHelper()));
        sync("do_post_login_sync");
        assertEquals(1, main.getHelper().getTransactionDao().getActiveTransactionsForCardId(card.getId()).size());

        CardDetailsActivity details = openCard(main, card);
        chooseOption(details, R.string.transactions);
        TransactionsFragment transactions = waitFor(() -> fragment(details.getSupportFragmentManager(), TransactionsFragment.class));
        // The edit menu item switches the list into a mode where each row has a delete button.
        transactions.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        idle();
        RecyclerView list = (RecyclerView) transactions.getView().findViewById(R.id.transactions);
        // Measuring and laying out the list by hand gives it a size, so it builds the rows that
        // getChildAt returns.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        waitFor(() -> list.getChildAt(0)).findViewById(R.id.delete).performClick();
        // done: the action mode's close button ends the edit mode
        waitFor(() -> (View) details.findViewById(androidx.appcompat.R.id.action_mode_close_button)).performClick();
        idle();

        assertTrue(details.getHelper().getTransactionDao().getActiveTransactionsForCardId(card.getId()).isEmpty());

        // The post-login sync pushes the deletion, and the resync reloads from the server. A
        // balance of 25 means the 5 purchase is gone: 25 opening with no transactions left.
        sync("do_post_login_sync");
        sync("do_resync");
        assertTrue(details.getHelper().getTransactionDao().getActiveTransactionsForCardId(card.getId()).isEmpty());
        assertEquals(0, new BigDecimal("25").compareTo(onlyCard(details.getHelper()).getCurrentBalance(details.getHelper())));
    }

    @Test
    public void expiringCardIsRemindedOnlyWhenTheSettingIsOn() throws Exception {
        MainActivity main = signIn();
        // Expiry is set three days ahead, which is a card the alarm is expected to remind about.
        Card card = storeCard(main, new LocalDate().plusDays(3));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        SettingsManager settings = SettingsManager.getDefault(main);

        // With the setting off, the alarm run must post no notification.
        settings.toggleSettings("gyft.settings.expireNotifications", false);
        new AlarmReceiver().onReceive(main, new Intent());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        settings.toggleSettings("gyft.settings.expireNotifications", true);
        new AlarmReceiver().onReceive(main, new Intent());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // The pending intent can hold several saved intents; the last one is the screen it opens.
        Intent[] opens = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent open = opens[opens.length - 1];
        assertEquals(CardDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Extras are compared as strings because Bundle has no value equality. This checks that
        // the notification carries the same card extras as CardDetailsActivity.getIntent builds.
        assertEquals(CardDetailsActivity.getIntent(main, card.getId()).getExtras().toString(), open.getExtras().toString());
    }

    @Test
    public void twoExpiringCardsAreRemindedOfEachOnItsOwn() throws Exception {
        MainActivity main = signIn();
        // The cards are built by hand with fixed ids, unlike storeCard, so two active rows sit
        // side by side with the same three-day expiry.
        for (String id : new String[] {"card-1", "card-9"}) {
            Card card = new Card();
            card.setId(id);
            card.setStatus(Card.Status.Active);
            card.setMerchantId("bean-street");
            card.setOpeningBalance(new BigDecimal("25"));
            card.setCurrentBalance(new BigDecimal("25"));
            card.setExpiryDate(new LocalDate().plusDays(3));
            main.getHelper().getCardDao().createOrUpdate(card);
        }
        SettingsManager.getDefault(main).toggleSettings("gyft.settings.expireNotifications", true);

        new AlarmReceiver().onReceive(main, new Intent());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification per card, so two expiring cards give two notifications.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void balanceAccountListsTheClaimedStoreCredit() {
        MainActivity main = signIn();
        // Claiming the code shows a confirmation alert, which is closed before moving on.
        main.claimPromoCode("CREDIT10");
        waitFor(AppHost::shownAlert).dismiss();

        waitFor(() -> (View) main.findViewById(R.id.balance_layout)).performClick();
        BalanceFragment balance = waitFor(() -> fragment(main.getSupportFragmentManager(), BalanceFragment.class));
        View screen = balance.getView();
        // The balance and the transactions are two calls, answered in either order.
        waitFor(() -> AppHost.texts(screen).stream().anyMatch(t -> t.startsWith("REWARD")));
        waitFor(() -> ((TextView) screen.findViewById(R.id.current_balance)).getText().toString().contains("10"));
        // The assertion message is the list of shown texts, so a failure reports what the screen
        // held.
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).stream().anyMatch(t -> t.contains("10")));
    }

    // --- the way there

    /** A new account registered through the sign-up screen's call, synced, then its wallet. */
    private static MainActivity signIn() {
        AuthenticationActivity auth = AppHost.launch(AuthenticationActivity.class);
        // The pre-login sync runs on the sign-in screen before the account is registered.
        sync("do_pre_login_sync");
        Registration registration = new Registration();
        registration.setEmail("cards" + (++users) + "." + System.nanoTime() + "@example.com");
        registration.setPassword("secret123");
        registration.setFirstName("Carla");
        registration.setLastName("Cards");
        // register is given a built indeterminate progress dialog and the email social connection.
        auth.register(new MaterialDialog.Builder(auth).progress(true, 0).build(), registration, null,
                Constants.SharedPrefKeys.Auth.SocialConnection.Email);
        // newLogin yields the intent the sign-up flow started. MainActivity is built from it only
        // after the post-login sync has run.
        Intent next = newLogin(auth);
        sync("do_post_login_sync");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** A card kept by hand, stored the way the add-card screen stores it. */
    private static Card storeCard(MainActivity main, LocalDate expiry) throws Exception {
        Card card = new Card();
        card.setMerchantId("bean-street");
        card.setOpeningBalance(new BigDecimal("25"));
        card.setCurrentBalance(new BigDecimal("25"));
        card.setExpiryDate(expiry);
        card.setBarcode("6001234512345678");
        card.setPin("4821");
        // Number and PIN are encrypted before the write; the edit and redemption pages decrypt
        // them again.
        CardUtil.encryptSensitiveCardData(main, card);
        main.getHelper().getCardDao().createOrUpdate(card);
        // The card is read back so that the id openCard uses comes from the stored row. onlyCard
        // also fails if another active card exists.
        return onlyCard(main.getHelper());
    }

    private static CardDetailsActivity openCard(MainActivity main, Card card) {
        // setup() drives the activity through create, start and resume, using the same intent the
        // app builds for a card.
        CardDetailsActivity details = Robolectric.buildActivity(CardDetailsActivity.class,
                CardDetailsActivity.getIntent(main, card.getId())).setup().get();
        idle();
        return details;
    }

    /** Opens the card's options and picks the entry with the given label. */
    private static void chooseOption(CardDetailsActivity details, int label) {
        waitFor(() -> (View) details.findViewById(R.id.card_options_button)).performClick();
        // The options appear as an alert list, and each entry's text is matched against the label
        // resource.
        ListView options = waitFor(AppHost::shownAlert).getListView();
        String text = details.getString(label);
        for (int i = 0; i < options.getCount(); i++) {
            if (options.getAdapter().getItem(i).toString().equals(text)) {
                // Passing a null view dispatches the click by position alone.
                options.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        // Reached only when no entry's text equals the label.
        fail("no option " + text);
    }

    /**
     * Calls onHandleIntent on the test thread instead of starting the service, so the sync has
     * finished when it returns. The kind names a boolean extra, for example do_resync, and the
     * reason is always POST_LOGIN.
     */
    private static void sync(String kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDataSyncService.class);
        intent.putExtra(kind, true);
        intent.putExtra("syncReason", Constants.SyncReason.POST_LOGIN);
        Robolectric.buildIntentService(AppDataSyncService.class, intent).create().get().onHandleIntent(intent);
        idle();
    }

    /**
     * Drains the activity's queue of started intents until one passes isFor. Intents passed over
     * are consumed and no longer seen by later calls; returns null when the queue runs out.
     */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (isFor(intent, type)) return intent;
        }
        return null;
    }

    /**
     * Depth-first search: each fragment of the manager is tried, then its child manager if it is
     * added. Returns the first instance of the type found, or null.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static Card onlyCard(DatabaseHelper db) {
        List<Card> cards = db.getCardDao().getAllActiveCards();
        // The cards' text is the failure message, so a wrong count shows which cards were stored.
        assertEquals(cards.toString(), 1, cards.size());
        return cards.get(0);
    }

}
