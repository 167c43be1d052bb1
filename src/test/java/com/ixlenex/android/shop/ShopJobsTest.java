/*
 * Runs shop flows as a user would, against the server that AppHost brings up. signIn() registers a
 * fresh account and opens the wallet, and orderSummary() walks from store to merchant to amount
 * picker to the order summary. Each test then pays, claims credit or applies a promo code and
 * checks what the app shows or starts. Screens load asynchronously, so most steps go through
 * AppHost.waitFor, polling a supplier that returns null until the expected view, fragment, dialog
 * or intent exists. Billing's paid flag is static state shared by all tests; setPaid flips it by
 * reflection and the @After hook puts it back to false.
 */
package com.ixlenex.android.shop;

import static com.ixlenex.android.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixlenex.android.AppHost;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.buy.StoreFragment;
import com.ixlenex.android.activities.card.payment.BitcoinPaymentViewActivity;
import com.ixlenex.android.activities.card.payment.OrderSummaryFragment;
import com.ixlenex.android.activities.card.payment.PaypalPaymentViewActivity;
import com.ixlenex.android.activities.card.payment.result.PaymentResultActivity;
import com.ixlenex.android.activities.card.payment.result.PaymentSuccessFragment;
import com.ixlenex.android.activities.gifts.manage.fragments.HistoryPagerFragment;
import com.ixlenex.android.activities.gifts.manage.fragments.OrderHistoryFragment;
import com.ixlenex.android.activities.login.AuthenticationActivity;
import com.ixlenex.android.activities.wallet.HomeFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.ajax.response.details.CheckoutDetails;
import com.ixlenex.android.ajax.response.details.PurchaseCardDetails;
import com.ixlenex.android.ajax.response.details.Registration;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.ActivitySpan;
import com.ixlenex.android.util.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import apiserver.Billing;

/**
 * Shop jobs: the store, buying a card for yourself (credit card declined by the
 * billing stand-in, or paid when a test says so), store credit from a claim code, promo codes at
 * checkout, the order history and the support mail of a cancelled order, driven through the app's screens against the replacement API.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * A counter folded into each sign-up email together with System.nanoTime(), so repeated
     * sign-ups against the same server use different addresses.
     */
    private static int users;

    /** The server's address is set before the app's classes read it (Constants.UrlConfig keeps it in a static field). */
    @BeforeClass
    public static void serverFirst() {
        AppHost.server();
    }

    @After
    public void unpaid() throws ReflectiveOperationException {
        // JUnit runs @After even when a test fails, so a test that set billing to paid cannot
        // leave the next one paying.
        setPaid(false);
    }

    @Test
    public void storeListsTheMerchantsThatSellCards() {
        MainActivity main = signIn();
        StoreFragment store = openStore(main);
        List<String> names = new ArrayList<>();
        // store.load(main) gives the merchants the Buy tab holds. The names are sorted because the
        // order they come back in is not part of the check.
        for (Merchant merchant : store.load(main)) names.add(merchant.getName());
        Collections.sort(names);
        assertEquals(Arrays.asList("Acme Card", "Bean Street Coffee", "Paper Lantern Books", "Starlight Cinemas"), names);
    }

    @Test
    public void creditCardPurchaseIsDeclinedWhileBillingIsUnpaid() {
        MainActivity main = signIn();
        // The summary is paid for while billing is unpaid, which is the default restored after
        // every test. The new card is therefore declined and an alert appears instead of the
        // result screen.
        payWithNewCard(main, orderSummary(main, "Bean Street Coffee"));
        AlertDialog dialog = waitFor(AppHost::shownAlert);
        assertEquals("Your payment was declined", shownMessage(dialog));
        // started() drains MainActivity's started-activity queue, so null means no
        // PaymentResultActivity was started at any point up to here.
        assertNull(started(main, PaymentResultActivity.class));
    }

    @Test
    public void paidCreditCardPurchaseShowsTheSuccessScreen() throws ReflectiveOperationException {
        MainActivity main = signIn();
        View summary = orderSummary(main, "Bean Street Coffee");
        // Billing is switched to paid after the summary exists and before the card is sent, so
        // only the payment itself sees it as paid.
        setPaid(true);
        payWithNewCard(main, summary);
        // paymentResult waits for the result screen's intent and builds the activity from it, then
        // the success fragment must be the one showing.
        PaymentResultActivity result = paymentResult(main);
        assertTrue(showing(result, PaymentSuccessFragment.class));
    }

    @Test
    public void payPalPageIsNotLoadedOverAnUntrustedCertificate() throws ReflectiveOperationException {
        // The list holds the answers recorded when the PayPal page's WebView was handed an
        // untrusted certificate. A single cancel means the page was not loaded over it.
        assertEquals(List.of("cancel"), answersToAnUntrustedCertificate(paymentPage(R.string.payWithPaypal, PaypalPaymentViewActivity.class)));
    }

    @Test
    public void bitcoinPageIsNotLoadedOverAnUntrustedCertificate() throws ReflectiveOperationException {
        // The same check as for PayPal, on the page opened for the bitcoin option.
        assertEquals(List.of("cancel"), answersToAnUntrustedCertificate(paymentPage(R.string.payWithBitcoin, BitcoinPaymentViewActivity.class)));
    }

    @Test
    public void claimedStoreCreditPaysTheWholeOrder() {
        MainActivity main = signIn();
        // Store credit is put on the account before the summary opens. One step below the picker's
        // default amount keeps the order within that credit.
        claim(main, "CREDIT10");
        View root = orderSummary(main, "Bean Street Coffee", 1);
        // Tapping the balance row applies the credit, and idling lets the summary redraw. The
        // checkout button must then be visible, since no card payment is left to choose.
        root.findViewById(R.id.balance_layout).performClick();
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.checkout_button).getVisibility());
        root.findViewById(R.id.checkout_button).performClick();
        PaymentResultActivity result = paymentResult(main);
        assertTrue(showing(result, PaymentSuccessFragment.class));
    }

    @Test
    public void promoCodeTakesItsDiscountOffTheTotal() {
        MainActivity main = signIn();
        View root = orderSummary(main, "Bean Street Coffee");
        // The total is read before the code is entered. The two assertions below pin the discount:
        // $25 before and $20 after, a $5 reduction.
        String before = ((TextView) root.findViewById(R.id.total_amount_due)).getText().toString();
        ((EditText) root.findViewById(R.id.promo_code_field)).setText("WELCOME5");
        root.findViewById(R.id.promo_button).performClick();
        // The applied-promo row appearing marks the server's answer as handled, so the total is
        // read only after that.
        waitFor(() -> root.findViewById(R.id.promo_applied_layout).getVisibility() == View.VISIBLE);
        assertEquals("$5 off your first card", ((TextView) root.findViewById(R.id.promo_code)).getText().toString());
        String after = ((TextView) root.findViewById(R.id.total_amount_due)).getText().toString();
        assertEquals("$25", before);
        assertEquals("$20", after);
    }

    @Test
    public void storeCreditClaimedDuringCheckoutIsOfferedOnceTheOrderIsUpdated() {
        MainActivity main = signIn();
        View root = orderSummary(main, "Bean Street Coffee");
        // The balance row starts hidden because the account has no credit yet when the summary is
        // built.
        assertEquals(View.GONE, root.findViewById(R.id.balance_layout).getVisibility());
        // The credit is claimed after the summary was built, so the row stays hidden until
        // applying a promo code refreshes the order. The visible row afterwards shows the new
        // credit was picked up by that update.
        claim(main, "CREDIT10");
        ((EditText) root.findViewById(R.id.promo_code_field)).setText("WELCOME5");
        root.findViewById(R.id.promo_button).performClick();
        waitFor(() -> root.findViewById(R.id.promo_applied_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.balance_layout).getVisibility());
    }

    @Test
    public void rejectedPromoCodeIsShownAndLeavesTheTotal() {
        MainActivity main = signIn();
        View root = orderSummary(main, "Bean Street Coffee");
        ((EditText) root.findViewById(R.id.promo_code_field)).setText("NOSUCHCODE");
        root.findViewById(R.id.promo_button).performClick();
        // A rejected code is answered with an alert. The applied-promo row stays hidden and the
        // total keeps its undiscounted $25.
        AlertDialog dialog = waitFor(AppHost::shownAlert);
        assertEquals("This promo code is not valid", shownMessage(dialog));
        assertEquals(View.GONE, root.findViewById(R.id.promo_applied_layout).getVisibility());
        assertEquals("$25", ((TextView) root.findViewById(R.id.total_amount_due)).getText().toString());
    }

    @Test
    public void orderHistoryListsAPaidOrder() {
        MainActivity main = signIn();
        // The order is paid entirely with claimed credit, as in
        // claimedStoreCreditPaysTheWholeOrder, so there is a completed order for the history to
        // list.
        claim(main, "CREDIT10");
        View root = orderSummary(main, "Bean Street Coffee", 1);
        root.findViewById(R.id.balance_layout).performClick();
        idle();
        root.findViewById(R.id.checkout_button).performClick();
        paymentResult(main);
        // The history screen is opened from the drawer. Its pages are child fragments added later,
        // so the wait looks them up again on each poll.
        HistoryPagerFragment history = new HistoryPagerFragment();
        main.loadFragmentFromDrawer(history);
        waitFor(() -> {
            for (Fragment page : history.getChildFragmentManager().getFragments()) {
                // The supplier yields TRUE once the order history page shows the row text,
                // merchant name followed by amount and currency, for the 10.00 order paid above.
                if (page instanceof OrderHistoryFragment) return containsText(AppHost.texts(page.getView()), "Bean Street Coffee 10.00 USD");
            }
            // null while no OrderHistoryFragment page has been added yet.
            return null;
        });
    }

    /** A purchase held for review is cancelled; the support address on the screen that follows mails support with the device data. */
    @Test
    public void supportMailFromACancelledOrderCarriesTheDeviceData() throws Exception {
        MainActivity main = signIn();
        // The summary is opened only so its checkout details and merchant can be saved, since they
        // identify the order created at checkout.
        orderSummary(main, "Bean Street Coffee");
        Bundle order = new Bundle();
        // saveToBundle writes the summary's state into the bundle. The test reads its
        // checkoutDetails and merchant entries back to rebuild that order.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderSummaryFragment) ((OrderSummaryFragment) f).saveToBundle(order);
        }
        PurchaseCardDetails held = new PurchaseCardDetails(); // the server's answer when it does not approve a purchase at once
        // The held purchase carries the order id from checkout, so the cancel refers to the order
        // the server created.
        held.setId(((CheckoutDetails) order.getSerializable("checkoutDetails")).getOrderId());
        held.setApproved(false);
        // Nothing in this test starts the result screen, so it is built directly from the intent
        // PaymentResultActivity.getIntent returns for the held purchase.
        PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class,
                PaymentResultActivity.getIntent(main, held, (Merchant) order.getSerializable("merchant"), true)).setup().get();
        result.findViewById(R.id.cancel_button).performClick();
        // find returns the view whose text is the cancelled-order heading, or null until the
        // cancellation has been shown.
        View heading = waitFor(() -> find(result.getWindow().getDecorView(), result.getString(R.string.order_cancelled_heading)));

        // The continue text sits beside the heading in the same parent layout.
        TextView text = ((View) heading.getParent()).findViewById(R.id.continue_text);
        // Links in the continue text are ActivitySpan spans. The span array runs in text order, so
        // the last entry is taken.
        ActivitySpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ActivitySpan.class);
        links[links.length - 1].onClick(text); // the support address
        Intent chooser = waitFor(() -> {
            // Drains the result screen's started activities until a chooser appears. Any other
            // intents before it are consumed and skipped.
            for (Intent i; (i = shadowOf(result).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) return i;
            }
            return null;
        });
        // The mail intent is wrapped in the chooser as EXTRA_INTENT. Its body must carry the app
        // version, device maker and model, and Android release, each on its own line.
        String body = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // versionName is read from the package manager, so the expected text matches what the
        // running build reports.
        String version = result.getPackageManager().getPackageInfo(result.getPackageName(), 0).versionName;
        assertTrue(body, body.contains("App version: " + version + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid version: " + Build.VERSION.RELEASE));
    }

    // --- the way there, as a user goes

    /** A new account registered through the sign-up screen's call, then the wallet it opens. */
    private static MainActivity signIn() {
        // A user who lets the app read the location (the fraud check asks for it before sign-up).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // AppHost.launch starts the sign-up screen. The pre-login sync then fills what the app
        // loads before an account exists.
        AuthenticationActivity auth = AppHost.launch(AuthenticationActivity.class);
        sync("do_pre_login_sync");
        Registration registration = new Registration();
        // The counter and nanoTime give each call its own address.
        registration.setEmail("buyer" + (++users) + "." + System.nanoTime() + "@example.com");
        registration.setPassword("secret123");
        registration.setFirstName("Ann");
        registration.setLastName("Buyer");
        // register is called directly with its own progress dialog, the registration, a null third
        // argument and the email connection type, so the form is never filled in.
        auth.register(new MaterialDialog.Builder(auth).progress(true, 0).build(), registration, null,
                Constants.SharedPrefKeys.Auth.SocialConnection.Email);
        // newLogin gives the intent the screen starts after sign-up. MainActivity is built from it
        // only after the post-login sync has stored the account's data.
        Intent next = newLogin(auth);
        sync("do_post_login_sync");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs what the wallet posted during setup, so callers can read its views at once.
        idle();
        return main;
    }

    /**
     * Runs AppDataSyncService on the test thread: onHandleIntent is called directly instead of the
     * IntentService worker thread, so the sync has finished on return. The boolean extra named by
     * kind selects which sync runs, and the reason given is POST_LOGIN for every call.
     */
    private static void sync(String kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDataSyncService.class);
        intent.putExtra(kind, true);
        intent.putExtra("syncReason", Constants.SyncReason.POST_LOGIN);
        Robolectric.buildIntentService(AppDataSyncService.class, intent).create().get().onHandleIntent(intent);
    }

    /** The wallet's Buy tab, once its merchant list has loaded from the synced shop cards. */
    private static StoreFragment openStore(MainActivity main) {
        // setPage(1) switches HomeFragment to the Buy page. The store is then found among the home
        // fragment's child fragments, the last match winning.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.HOME_FRAGMENT);
        home.setPage(1);
        StoreFragment store = null;
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof StoreFragment) store = (StoreFragment) fragment;
        }
        View view = store.getView();
        // Waiting for a known merchant's name shows the list has been filled from the synced shop
        // cards.
        waitFor(() -> containsText(AppHost.texts(view), "Bean Street Coffee"));
        return store;
    }

    /** Store -> merchant -> the amount picker's select -> the order summary from checkoutExpress. */
    private static View orderSummary(MainActivity main, String merchant) {
        return orderSummary(main, merchant, 0);
    }

    /** The order summary's view, for a card lowerValues steps below the amount picker's default. */
    private static View orderSummary(MainActivity main, String merchant, int lowerValues) {
        // The store is opened again on every call, then the merchant entry is clicked by its shown
        // name.
        click(openStore(main).getView(), merchant);
        // The select button exists once the amount picker has opened.
        waitFor(() -> main.findViewById(R.id.select));
        for (int i = 0; i < lowerValues; i++) {
            main.findViewById(R.id.decrease).performClick();
            idle(); // the widget's clicks are debounced until the main looper runs
        }
        main.findViewById(R.id.select).performClick();
        // Polls for an OrderSummaryFragment whose view has been created. One that is added but not
        // yet laid out is passed over.
        OrderSummaryFragment summary = waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OrderSummaryFragment && fragment.getView() != null) return (OrderSummaryFragment) fragment;
            }
            return null;
        });
        return summary.getView();
    }

    /** The summary's "pay with credit card" row, then the new card form filled in and sent. */
    private static void payWithNewCard(MainActivity main, View summary) {
        click(summary, main.getString(R.string.pay_with_credit_card));
        // The new card form is there once its number field exists.
        waitFor(() -> main.findViewById(R.id.add_credit_card_number));
        // Card holder, number, expiry, CVV and billing address are typed field by field, and save
        // then sends the card.
        type(main, R.id.add_credit_card_name, "Ann Buyer");
        type(main, R.id.add_credit_card_number, "4111 1111 1111 1111");
        type(main, R.id.add_credit_card_month, "12");
        type(main, R.id.add_credit_card_year, "2040");
        type(main, R.id.add_credit_card_cvv, "123");
        type(main, R.id.add_credit_card_address, "1 Main Street");
        type(main, R.id.add_credit_card_city, "Springfield");
        type(main, R.id.add_credit_card_region, "CA");
        type(main, R.id.add_credit_card_zip, "94105");
        // The caller waits for whatever the payment produces: an alert or a started result screen.
        main.findViewById(R.id.save_credit_card).performClick();
    }

    private static void claim(MainActivity main, String code) {
        // The confirming alert must mention store credit. It is dismissed so it does not stay open
        // over the steps that follow.
        main.claimPromoCode(code);
        AlertDialog dialog = waitFor(AppHost::shownAlert);
        assertTrue(shownMessage(dialog), shownMessage(dialog).contains("store credit"));
        dialog.dismiss();
    }

    /** A paid order's summary -> the payment option -> the payment page that the app opens for it. */
    private static WebView paymentPage(int option, Class<? extends Activity> screen) throws ReflectiveOperationException {
        // Billing is set to paid once the summary exists. The payment activity started for the
        // chosen option is popped from MainActivity's queue and built by hand.
        MainActivity main = signIn();
        View summary = orderSummary(main, "Bean Street Coffee");
        setPaid(true);
        click(summary, main.getString(option));
        Activity page = Robolectric.buildActivity(screen, waitFor(() -> started(main, screen))).setup().get();
        idle();
        // The WebView is looked up after setup and idling, and the wait covers a layout that adds
        // it later.
        return waitFor(() -> (WebView) page.findViewById(R.id.webview));
    }

    private static PaymentResultActivity paymentResult(MainActivity main) {
        // Robolectric does not launch started activities, so the result screen's intent is taken
        // from MainActivity's queue and the activity is built from it.
        Intent intent = waitFor(() -> started(main, PaymentResultActivity.class));
        PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class, intent).setup().get();
        idle();
        return result;
    }

    // --- small helpers

    /** The billing stand-in answers unpaid and has no switch: the test sets its state itself. */
    private static void setPaid(boolean paid) throws ReflectiveOperationException {
        // paid is a private static field. setBoolean with a null target writes the static value,
        // which every later call in this JVM sees until it is set again.
        Field field = Billing.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    /** The next activity that the app started of the given class; others (permission requests) are passed over. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        // Each call consumes intents from the queue, so any intent skipped here is gone for later
        // calls too.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    private static boolean showing(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isVisible is true only for a fragment that is added, not hidden, and has its view
            // attached and visible.
            if (type.isInstance(fragment) && fragment.isVisible()) return true;
        }
        return false;
    }

    private static String shownMessage(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // A dialog without the standard message view gives an empty string, so callers compare
        // text instead of handling null.
        return message == null ? "" : message.getText().toString();
    }

    private static Boolean containsText(List<String> texts, String text) {
        // Null stands for not found, the same value the waits in this class use for a result not
        // ready yet.
        return texts.contains(text) ? Boolean.TRUE : null;
    }

    /** Clicks the nearest clickable view that holds the shown text. */
    private static void click(View root, String text) {
        // Walks up from the matched text to its first clickable ancestor, stopping at the root if
        // none is clickable. Idling afterwards runs what the click posted.
        View view = waitFor(() -> find(root, text));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

}
