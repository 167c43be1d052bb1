/*
 * Exercises the wallet against the server that AppHost brings up. signIn(synced) registers a fresh
 * account and opens MainActivity, optionally running the pre- and post-login syncs. Tests then
 * add, upload, sync, open, check or archive cards and read results from the app's ORMLite database
 * through DatabaseHelper and from the views on screen. Cards put on the server with upload() reach
 * the local database only through sync() or a sync the app starts itself, which is handed to
 * AppHost.runStartedSync. Location is granted before each test, and the cached database helper is
 * cleared after it.
 */
package com.ixlenex.android.wallet;

import static com.ixlenex.android.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixlenex.android.AppHost;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.CardDetailsActivity;
import com.ixlenex.android.activities.card.details.CardRedemptionFragment;
import com.ixlenex.android.activities.login.AuthenticationActivity;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.activities.wallet.WalletFragment;
import com.ixlenex.android.ajax.response.CardUploadResponse;
import com.ixlenex.android.ajax.response.RevealResponse;
import com.ixlenex.android.ajax.response.details.Registration;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.services.BalanceUpdateService;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Wallet jobs: viewing the wallet, syncing with the server, revealing a
 * claimed card, checking a balance, archiving and adding an existing card by hand, driven through
 * the app's screens and its sync service against the replacement API.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Folded into each sign-up email with System.nanoTime(), so every account in a run gets its
     * own address.
     */
    private static int users;

    /** The person allows the location prompt that the fraud collection before sign-up asks for. */
    /** The app reads its API root when it starts: the server is up before the first app of this class. */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void allowLocation() {
        // Each test's application starts without the permission, so it is granted again before
        // every test, ahead of any sign-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The next test's app opens its own database, as a fresh install would. */
    @After
    public void forgetDatabase() {
        // OpenHelperManager keeps its helper in a static field. Clearing it drops the previous
        // application's helper, which would otherwise outlive that application.
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void syncBringsTheServersMerchantsShopCardsAndConfiguration() throws Exception {
        // signIn(false) skips both syncs, so the merchant table starts empty and everything
        // counted below comes only from the resync.
        MainActivity main = signIn(false);
        DatabaseHelper db = main.getHelper();
        assertEquals(0, db.getMerchantDao().countOf());

        // syncNow asks for a user-initiated resync, and runStartedSync runs the service start it
        // made, so the tables are filled before the checks.
        main.syncNow("do_resync", null, Constants.SyncReason.USER_INITIATED_RESYNC);
        runStartedSync(main);

        List<String> names = new ArrayList<>();
        for (Merchant merchant : db.getMerchantDao().queryForAll()) names.add(merchant.getName());
        // containsAll is used instead of equals, so further merchants on the server do not fail
        // the test.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Acme Card", "Bean Street Coffee",
                "Paper Lantern Books", "Starlight Cinemas", "Green Basket Market")));
        assertEquals(6, db.getShopCardDao().countOf());
        // Each configuration file the sync writes to the files directory must match, as UTF-8
        // text, what the server serves under /api/config/.
        for (String name : new String[] {"url_configuration.json", "settings_configuration.json"}) {
            assertEquals(name, served("/api/config/" + name),
                    new String(Files.readAllBytes(new File(main.getFilesDir(), name).toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void cardAddedByHandIsStoredLocallyAndOnTheServer() throws Exception {
        MainActivity main = signIn(true);
        // Add-card flow: the add button, then the merchant picked by its shown name, then the form
        // whose add-to-wallet button submits it.
        main.findViewById(R.id.add_card).performClick();
        click(main, "Bean Street Coffee");
        waitFor(() -> main.findViewById(R.id.add_to_wallet));
        type(main, R.id.card_number, "6001234512345678");
        type(main, R.id.card_value, "25");
        main.findViewById(R.id.add_to_wallet).performClick();
        // The form returns to the wallet by starting MainActivity, and that intent marks the save
        // as finished.
        waitFor(() -> started(main, MainActivity.class));

        Card card = onlyCard(main.getHelper());
        assertEquals("bean-street", card.getMerchantId());
        assertEquals(0, new BigDecimal("25").compareTo(card.getCurrentBalance()));
        // Only equality with the typed digits is ruled out; the stored form of the barcode is not
        // checked further.
        assertNotEquals("6001234512345678", card.getBarcode());

        // A full resync drops the local cards and takes them back from the server.
        sync("do_resync");
        // The same id after the resync shows the server returned the card saved above, not a new
        // one.
        Card fromServer = onlyCard(main.getHelper());
        assertEquals(card.getId(), fromServer.getId());
        assertEquals(0, new BigDecimal("25").compareTo(fromServer.getCurrentBalance()));
    }

    @Test
    public void pullToRefreshListsTheCardsThatTheServerHolds() {
        MainActivity main = signIn(true);
        View root = main.getWindow().getDecorView();
        // The merchant's name is absent before the upload, so finding it later shows it arrived
        // through the refresh.
        assertNull(find(root, "Starlight Cinemas"));
        // The card is put on the server only, with no pin. The local database learns of it only
        // from the sync below.
        upload(main, "starlight", "SL42", null, "15");

        // onRefresh is the method pull-to-refresh calls. It starts a sync, which runStartedSync
        // then runs.
        fragment(main.getSupportFragmentManager(), WalletFragment.class).onRefresh();
        runStartedSync(main);
        assertNotNull(waitFor(() -> find(root, "Starlight Cinemas")));
        // The shown texts are passed as the failure message, so a miss reports what was on screen.
        assertTrue(AppHost.texts(root).toString(), AppHost.texts(root).contains("$15"));
    }

    @Test
    public void balanceCheckReplacesTheLoggedBalanceWithTheMerchants() throws Exception {
        MainActivity main = signIn(true);
        // The card starts at 35.5 with a purchase of 10 logged offline, giving 25.5 locally.
        // Tapping the balance asks the merchant, whose 35.5 must replace the logged figure.
        CardDetailsActivity details = openCardWithAnOfflinePurchase(main);
        waitFor(() -> (View) details.findViewById(R.id.card_balance)).performClick();
        // getLastBalanceCheck stays null until the check's result has been stored, which ends the
        // wait.
        waitFor(() -> onlyCard(details.getHelper()).getLastBalanceCheck());
        assertEquals(0, new BigDecimal("35.5").compareTo(onlyCard(details.getHelper()).getCurrentBalance(details.getHelper())));
        assertTrue(((TextView) details.findViewById(R.id.card_balance)).getText().toString().contains("35.5"));
    }

    @Test
    public void openingACardChecksItsBalanceInTheBackground() throws Exception {
        MainActivity main = signIn(true);
        CardDetailsActivity details = openCardWithAnOfflinePurchase(main);
        // Opening the card's details queues a BalanceUpdateService start. Services started before
        // it are consumed and skipped.
        Intent check = waitFor(() -> {
            for (Intent intent; (intent = shadowOf(details).getNextStartedService()) != null; ) {
                if (isFor(intent, BalanceUpdateService.class)) return intent;
            }
            return null;
        });
        // The service is run by hand on the test thread, as sync() runs the sync service.
        Robolectric.buildIntentService(BalanceUpdateService.class, check).create().get().onHandleIntent(check);
        assertEquals(0, new BigDecimal("35.5").compareTo(onlyCard(details.getHelper()).getCurrentBalance(details.getHelper())));
        // The wallet list, still open under the details screen, must show the checked balance with
        // cents.
        waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).contains("$35.50"));
    }

    /**
     * The tall-screen qualifier gives the layout room for both cards at once, so both names can be
     * found among the texts read from the view tree.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void recentlyUsedSortListsTheCardUsedLastFirst() throws Exception {
        MainActivity main = signIn(true);
        upload(main, "bean-street", "6001234500002222", null, "10");
        upload(main, "starlight", "SL43", null, "15");
        // This sync brings both uploaded cards into the local database before purchases are logged
        // on them.
        sync("do_post_login_sync");
        // Bean Street used first, Starlight last
        for (String merchantId : new String[] {"bean-street", "starlight"}) {
            // A purchase of 1 is logged on each card in array order, so the second merchant's card
            // carries the later use.
            for (Card card : main.getHelper().getCardDao().getAllActiveCards()) {
                if (card.getMerchantId().equals(merchantId)) main.getHelper().getCardDao().logPurchase(main, BigDecimal.ONE, card);
            }
        }
        // Syncing again and waiting for $14, which is 15 minus the logged 1, shows the list has
        // caught up with the purchases.
        sync("do_post_login_sync");
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, "$14"));

        // The sort menu item is handed straight to the fragment, and its choices appear as an
        // alert's list.
        fragment(main.getSupportFragmentManager(), WalletFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.sort));
        ListView sortings = waitFor(AppHost::shownAlert).getListView();
        for (int i = 0; i < sortings.getCount(); i++) {
            // The recently-used entry is found by its label instead of by position.
            if (main.getString(R.string.recently_used).equals(sortings.getAdapter().getItem(i).toString())) sortings.performItemClick(null, i, 0);
        }
        idle();
        List<String> shown = AppHost.texts(root);
        // The comparison relies on texts() listing views in layout order, so the smaller index is
        // the card listed higher.
        assertTrue(shown.toString(), shown.indexOf("Starlight Cinemas") < shown.indexOf("Bean Street Coffee"));
    }

    @Test
    public void archivedCardLeavesTheWalletAndStaysArchivedOnTheServer() {
        MainActivity main = signIn(true);
        upload(main, "bean-street", "6001234500001111", null, "10");
        sync("do_post_login_sync");
        Card card = onlyCard(main.getHelper());

        CardDetailsActivity details = Robolectric.buildActivity(CardDetailsActivity.class,
                CardDetailsActivity.getIntent(main, card.getId())).setup().get();
        idle();
        // The card's options appear in an alert, and its last row is the one clicked to archive
        // the card.
        waitFor(() -> (View) details.findViewById(R.id.card_options_button)).performClick();
        AlertDialog options = waitFor(AppHost::shownAlert);
        options.getListView().performItemClick(null, options.getListView().getCount() - 1, 0);
        idle();
        // The confirmation is the next alert shown that differs from the options alert.
        AlertDialog confirm = waitFor(() -> shownAlert() != options ? shownAlert() : null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Archiving returns to the wallet by starting MainActivity, and only then is the active
        // list checked.
        waitFor(() -> started(details, MainActivity.class));
        assertTrue(main.getHelper().getCardDao().getAllActiveCards().isEmpty());

        // The post-login sync sends the archived state to the server. The full resync that follows
        // rebuilds the cards from the server, so the card must come back archived, not active.
        sync("do_post_login_sync");
        sync("do_resync");
        assertTrue(main.getHelper().getCardDao().getAllActiveCards().isEmpty());
        assertEquals(card.getId(), main.getHelper().getCardDao().getArchivedCards().get(0).getId());
    }

    @Test
    public void scratchingAClaimedCardRevealsItsNumber() {
        MainActivity main = signIn(true);
        // Claiming the code adds a card whose number has not been fetched yet. The alert is
        // dismissed and the sync the claim started is run, bringing the card in with that flag
        // set.
        main.claimPromoCode("FREECOFFEE");
        waitFor(AppHost::shownAlert).dismiss();
        runStartedSync(main);
        Card card = onlyCard(main.getHelper());
        assertTrue(card.isMustFetchBarcode());

        CardDetailsActivity details = Robolectric.buildActivity(CardDetailsActivity.class,
                CardDetailsActivity.getIntent(main, card.getId())).setup().get();
        idle();
        CardRedemptionFragment page = waitFor(() -> fragment(details.getSupportFragmentManager(), CardRedemptionFragment.class));
        // Called directly instead of through the scratch gesture.
        page.revealBarcodeClicked();
        // The flag clears once the revealed number has been stored.
        waitFor(() -> !onlyCard(details.getHelper()).isMustFetchBarcode());
        String shown = ((TextView) page.getView().findViewById(R.id.barcode_text)).getText().toString();
        // The expected number is asked from the server separately. Whitespace is stripped because
        // the shown text may group the digits.
        assertEquals(revealedByServer(main, card.getId()), shown.replaceAll("\\s", ""));
        // and the barcode image of that number, from the server
        waitFor(() -> ((ImageView) page.getView().findViewById(R.id.barcode_image)).getDrawable());
    }

    /** The number that the server reveals for the card, asked by the app's own call. */
    private static String revealedByServer(MainActivity main, String cardId) {
        // A one-slot array lets the anonymous callback hand back the barcode. The wait returns
        // once the slot is non-null.
        String[] barcode = {null};
        main.getApiService().revealBardcode(null, cardId, new GyftAjaxCallback<RevealResponse>() {
            @Override
            public void onSuccess(RevealResponse response) {
                barcode[0] = response.getDetails().getBarcode();
            }
        });
        return waitFor(() -> barcode[0]);
    }

    /** A card of 35.5 at the merchant, with a purchase of 10 logged by hand while the phone is offline, opened. */
    private static CardDetailsActivity openCardWithAnOfflinePurchase(MainActivity main) throws Exception {
        // The balance is 35.5 and the pin is 4821, so the merchant's balance answer and the local
        // figure can be told apart.
        upload(main, "paper-lantern", "6011000011112222", "4821", "35.5");
        sync("do_post_login_sync");
        Card card = onlyCard(main.getHelper());
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the purchase is logged locally. The saved network info is
        // restored afterwards so the details screen can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.getHelper().getCardDao().logPurchase(main, new BigDecimal("10"), card);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // 35.5 minus the logged 10 gives 25.5, before any balance check.
        assertEquals(0, new BigDecimal("25.5").compareTo(card.getCurrentBalance(main.getHelper())));

        CardDetailsActivity details = Robolectric.buildActivity(CardDetailsActivity.class,
                CardDetailsActivity.getIntent(main, card.getId())).setup().get();
        idle();
        return details;
    }

    /** A card put on the server by the app's upload call, as another device would. */
    private static void upload(MainActivity main, String merchantId, String barcode, String pin, String value) {
        Card card = new Card();
        card.setMerchantId(merchantId);
        card.setBarcode(barcode);
        card.setPin(pin);
        // Opening and current balance are both set to the value, so the card arrives as unused.
        card.setOpeningBalance(new BigDecimal(value));
        card.setCurrentBalance(new BigDecimal(value));
        boolean[] uploaded = {false};
        // The first argument is passed as null, as in revealedByServer. The callback flips a
        // one-slot flag that the wait below polls.
        main.getApiService().uploadCard(null, card, new GyftAjaxCallback<CardUploadResponse>() {
            @Override
            public void onSuccess(CardUploadResponse response) {
                uploaded[0] = true;
            }
        });
        waitFor(() -> uploaded[0]);
    }

    // --- the way there, as a user goes

    /** A new account registered through the sign-up screen's call, then the wallet it opens. */
    private static MainActivity signIn(boolean synced) {
        AuthenticationActivity auth = AppHost.launch(AuthenticationActivity.class);
        // With synced false both syncs are skipped, which leaves the local merchant table empty
        // for the sync test.
        if (synced) sync("do_pre_login_sync");
        Registration registration = new Registration();
        registration.setEmail("wallet" + (++users) + "." + System.nanoTime() + "@example.com");
        registration.setPassword("secret123");
        registration.setFirstName("Wanda");
        registration.setLastName("Wallet");
        // register is called directly, skipping the form, with its own progress dialog and the
        // email connection type.
        auth.register(new MaterialDialog.Builder(auth).progress(true, 0).build(), registration, null,
                Constants.SharedPrefKeys.Auth.SocialConnection.Email);
        Intent next = newLogin(auth);
        if (synced) sync("do_post_login_sync");
        // MainActivity is built from the intent the sign-up screen started, then idled so its
        // first load has run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /**
     * Runs the sync on the test thread by calling onHandleIntent directly. The boolean extra named
     * by kind picks the sync, and the reason is POST_LOGIN.
     */
    private static void sync(String kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDataSyncService.class);
        intent.putExtra(kind, true);
        intent.putExtra("syncReason", Constants.SyncReason.POST_LOGIN);
        Robolectric.buildIntentService(AppDataSyncService.class, intent).create().get().onHandleIntent(intent);
        // Unlike the shop tests' sync, this one idles afterwards, so work the sync posted to the
        // main thread has run before the caller reads views.
        idle();
    }

    /** The next activity that the activity started, if it is one of the given class. */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent;
        // Intents of other classes are consumed and skipped until a match or the end of the queue.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (isFor(intent, type)) return intent;
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Depth-first search: each fragment is tested first, then its children. The child manager
        // is read only for added fragments, since getChildFragmentManager throws for a fragment
        // without a host.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static Card onlyCard(DatabaseHelper db) {
        List<Card> cards = db.getCardDao().getAllActiveCards();
        // Fails with the card list in the message on zero or several active cards, so every caller
        // can rely on exactly one.
        assertEquals(cards.toString(), 1, cards.size());
        return cards.get(0);
    }

    private static String served(String path) throws Exception {
        // Reads the file straight over HTTP from the server's base URL, outside the app's API
        // client, as the reference copy for the comparison.
        try (InputStream in = new URL(AppHost.server().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Clicks the nearest clickable view that holds the shown text. */
    private static void click(Activity activity, String text) {
        // Walks up from the matched text to its first clickable ancestor, stopping at the root if
        // none is clickable. Idling afterwards runs what the click posted.
        View view = waitFor(() -> find(activity.getWindow().getDecorView(), text));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

}
