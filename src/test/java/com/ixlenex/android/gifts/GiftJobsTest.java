/*
 * Walks the gift flows under Robolectric the way a user taps through them. signIn registers a new
 * account and opens its wallet, claim applies a promo code, and newFriendForm plus payInSendStore
 * step through the Send tab, store, amount, message, delivery and order summary, paying with store
 * credit. The recipient is then signed in with the address the gift went to, and their wallet, or
 * the sender's tracked gifts, is checked. sync runs the sync service's handler on the test thread
 * with an optional kind flag and a reason. The users counter and the server started once for the
 * class are shared across tests.
 */
package com.ixlenex.android.gifts;

import static com.ixlenex.android.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixlenex.android.AppHost;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.details.CardListDialogFragment;
import com.ixlenex.android.activities.card.details.CardDetailsActivity;
import com.ixlenex.android.activities.card.payment.OrderSummaryFragment;
import com.ixlenex.android.activities.card.payment.result.PaymentResultActivity;
import com.ixlenex.android.activities.card.payment.result.PaymentSuccessFragment;
import com.ixlenex.android.activities.card.send.AddContactFragment;
import com.ixlenex.android.activities.card.send.DeliveryOptionsFragment;
import com.ixlenex.android.activities.card.send.MessageDetailsFragment;
import com.ixlenex.android.activities.card.send.NestedChooseFriendFragment;
import com.ixlenex.android.activities.card.send.SelectCardPagerFragment;
import com.ixlenex.android.activities.card.send.SendExistingCardFragment;
import com.ixlenex.android.activities.card.send.SendStoreFragment;
import com.ixlenex.android.activities.gifts.manage.fragments.HistoryPagerFragment;
import com.ixlenex.android.activities.gifts.manage.fragments.OrderHistoryFragment;
import com.ixlenex.android.activities.gifts.manage.fragments.TrackSentCardsFragment;
import com.ixlenex.android.activities.login.AuthenticationActivity;
import com.ixlenex.android.activities.wallet.HomeFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.ajax.response.details.Registration;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.orm.dao.CardDao;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.Constants;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/**
 * Gift jobs: sending a new gift card to a friend (paid with claimed store credit) or
 * regifting a card of the wallet through the app's send screens, finding it among the tracked sent
 * gifts and cancelling its payment, the friend opening it, and the friend sending a gift back to its
 * giver, against the replacement API.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
    private static int users;

    @BeforeClass
    public static void startServer() {
        // Runs once, before the first test of the class.
        AppHost.server();
    }

    /** The next test's app opens its own database, as a fresh install would. */
    @After
    public void forgetDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void giftSentToANewFriendIsPaidWithStoreCredit() {
        // A null email makes signIn generate a fresh sender address.
        MainActivity main = signIn(null);
        String email = "bob." + System.nanoTime() + "@example.com";
        PaymentResultActivity result = sendGift(main, "Bob Friend", email);
        // PaymentSuccessFragment showing on the result screen means the checkout went through.
        assertTrue(showing(result, PaymentSuccessFragment.class));
        // The friend who signs up with that address finds the card in the wallet.
        List<Card> cards = signIn(email).getHelper().getCardDao().getAllActiveCards();
        assertEquals(cards.toString(), 1, cards.size());
        // The card's value of 10 is the amount chosen in payInSendStore, which was paid from the
        // CREDIT10 credit.
        assertEquals(0, new BigDecimal("10").compareTo(cards.get(0).getOpeningBalance()));
        assertEquals("Bob Friend", cards.get(0).getSentTo());
    }

    @Test
    public void sentGiftIsListedAmongTrackedGiftsAndItsPaymentCanBeCancelled() {
        MainActivity main = signIn(null);
        sendGift(main, "Cara Friend", "cara." + System.nanoTime() + "@example.com");
        // Waits until the sent gift is listed, so the cancel button clicked next belongs to this
        // gift.
        View tracked = trackedGifts(main, "Cara Friend");
        // The gift was paid and is not yet received, so its payment can be cancelled.
        click(tracked, "Cancel payment");
        // The supplier yields false until the cancellation toast has been shown.
        waitFor(() -> ShadowToast.showedToast("Card cancelled"));
    }

    @Test
    public void receivedGiftIsSentBackToItsGiver() {
        // Both addresses carry nanoTime, so each run registers new accounts.
        String giver = "eve." + System.nanoTime() + "@example.com", friend = "fay." + System.nanoTime() + "@example.com";
        sendGift(signIn(giver), "Fay Friend", friend);
        MainActivity main = signIn(friend);
        // The friend needs credit of their own to pay for the return gift.
        claim(main, "CREDIT10");
        // The received gift is taken as the first active card in the friend's wallet.
        Card card = main.getHelper().getCardDao().getAllActiveCards().get(0);
        CardDetailsActivity details = Robolectric.buildActivity(CardDetailsActivity.class,
                CardDetailsActivity.getIntent(main, card.getId())).setup().get();
        idle();
        // The reciprocate button opens the send store from the details screen. The reply's address
        // is checked at the end through the friend's tracked gifts.
        waitFor(() -> (View) details.findViewById(R.id.reciprocate_button)).performClick();
        idle();
        assertTrue(showing(payInSendStore(details), PaymentSuccessFragment.class));
        // The friend's tracked gifts show it delivered to the giver's address.
        trackedGifts(main, giver);
    }

    @Test
    public void friendOpeningTheGiftMarksItOpenedOnTheServer() throws Exception {
        String email = "dan." + System.nanoTime() + "@example.com";
        sendGift(signIn(null), "Dan Friend", email);
        CardDao cards = signIn(email).getHelper().getCardDao();
        Card card = cards.getAllActiveCards().get(0);
        // A gift that has just been received starts out unopened.
        assertFalse(card.isOpened());
        // What the card's screen does when a new gift is shown: mark it opened, then sync.
        cards.openCard(card);
        // No kind flag is set, so only the AFTER_CARD_OPENED reason tells the service what to
        // sync.
        sync(null, Constants.SyncReason.AFTER_CARD_OPENED);
        // A full resync drops the local cards and takes the server's copy.
        sync("do_resync", Constants.SyncReason.POST_LOGIN);
        List<Card> fromServer = cards.getAllActiveCards();
        assertEquals(fromServer.toString(), 1, fromServer.size());
        assertTrue(fromServer.get(0).isOpened());
    }

    @Test
    public void cardRegiftedFromTheSendTabReachesTheFriendOnceTheFormsTakeItsAddress() throws Exception {
        MainActivity main = signIn(null);
        // The claim gives the wallet a Bean Street Coffee card, and the sync brings it in so the
        // regift list has it.
        claim(main, "FREECOFFEE");
        runStartedSync(main);
        View contact = newFriendForm(main);
        ((EditText) contact.findViewById(R.id.name)).setText("Eve Friend");
        EditText email = contact.findViewById(R.id.email);
        // An address without a domain must set an error on the field and store no contact.
        email.setText("eve@");
        contact.findViewById(R.id.proceed).performClick();
        idle();
        assertNotNull(email.getError());
        assertEquals(0, main.getHelper().getContactDao().countOf());
        String address = "eve." + System.nanoTime() + "@example.com";
        // A valid address lets the form proceed to the card choice.
        email.setText(address);
        contact.findViewById(R.id.proceed).performClick();

        waitFor(() -> fragment(main.getSupportFragmentManager(), SelectCardPagerFragment.class));
        // The regift option is found by its label text anywhere in the window.
        click(main.getWindow().getDecorView(), main.getString(R.string.regift_a_card));
        click(waitFor(() -> fragment(main.getSupportFragmentManager(), SendExistingCardFragment.class)).getView(), "Bean Street Coffee");
        RecyclerView cards = waitFor(() -> fragment(main.getSupportFragmentManager(), CardListDialogFragment.class)).getView().findViewById(R.id.card_list_view);
        // Measuring and laying out by hand gives the dialog's list a size, so its first row exists
        // to click.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 1000);
        waitFor(() -> cards.getChildAt(0)).performClick();
        View message = waitFor(() -> fragment(main.getSupportFragmentManager(), MessageDetailsFragment.class)).getView();
        message.findViewById(R.id.send_card_deliver_options).performClick();
        View delivery = waitFor(() -> fragment(main.getSupportFragmentManager(), DeliveryOptionsFragment.class)).getView();
        EditText mobile = delivery.findViewById(R.id.mobile_edit_text);
        // Text that is not a number must be refused with a field error.
        mobile.setText("not a number");
        delivery.findViewById(R.id.generate_order).performClick();
        idle();
        assertNotNull(mobile.getError());
        // A blank mobile is accepted, so the order goes ahead with email delivery alone.
        mobile.setText("");
        delivery.findViewById(R.id.generate_order).performClick();
        // The order's sync runs, and the flow finishes by starting MainActivity again.
        runStartedSync(main);
        waitFor(() -> started(main, MainActivity.class));

        // Signing in as the friend shows the regifted card's merchant in their wallet.
        List<Card> received = signIn(address).getHelper().getCardDao().getAllActiveCards();
        assertEquals(received.toString(), 1, received.size());
        assertEquals("bean-street", received.get(0).getMerchantId());
    }

    // --- the way there, as a user goes

    /** Send tab -> new friend -> the send store -> merchant -> amount -> message -> delivery -> paid summary. */
    private static PaymentResultActivity sendGift(MainActivity main, String name, String email) {
        // Credit is claimed on every call, so each gift has store credit to pay with.
        claim(main, "CREDIT10");
        View contact = newFriendForm(main);
        ((EditText) contact.findViewById(R.id.name)).setText(name);
        ((EditText) contact.findViewById(R.id.email)).setText(email);
        contact.findViewById(R.id.proceed).performClick();
        // The friend form's proceed leads into the send store, where payInSendStore takes over.
        return payInSendStore(main);
    }

    /** The send store -> merchant -> amount -> message -> delivery -> summary paid with store credit. */
    private static PaymentResultActivity payInSendStore(FragmentActivity activity) {
        // Works from any FragmentActivity, because the store can open from the wallet or from a
        // card's details.
        SendStoreFragment store = waitFor(() -> fragment(activity.getSupportFragmentManager(), SendStoreFragment.class));
        click(store.getView(), "Bean Street Coffee");
        // The select button appears once the merchant's amount picker is shown. A single decrease
        // click changes the amount before selecting it.
        waitFor(() -> activity.findViewById(R.id.select));
        activity.findViewById(R.id.decrease).performClick();
        idle();
        activity.findViewById(R.id.select).performClick();
        View message = waitFor(() -> fragment(activity.getSupportFragmentManager(), MessageDetailsFragment.class)).getView();
        message.findViewById(R.id.send_card_deliver_options).performClick();
        View delivery = waitFor(() -> fragment(activity.getSupportFragmentManager(), DeliveryOptionsFragment.class)).getView();
        delivery.findViewById(R.id.generate_order).performClick();
        View summary = waitFor(() -> fragment(activity.getSupportFragmentManager(), OrderSummaryFragment.class)).getView();
        // Tapping the balance row pays with store credit before checkout.
        summary.findViewById(R.id.balance_layout).performClick();
        idle();
        summary.findViewById(R.id.checkout_button).performClick();
        // Robolectric records started activities without launching them, so the result screen is
        // built here from the captured intent.
        Intent intent = waitFor(() -> started(activity, PaymentResultActivity.class));
        PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class, intent).setup().get();
        idle();
        return result;
    }

    /** The Send tab's form for a new friend. */
    private static View newFriendForm(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.HOME_FRAGMENT);
        // Page index 2 of the home pager holds the friend chooser.
        home.setPage(2);
        idle();
        NestedChooseFriendFragment friends = waitFor(() -> fragment(home.getChildFragmentManager(), NestedChooseFriendFragment.class));
        friends.getView().findViewById(R.id.add_friend).performClick();
        return waitFor(() -> fragment(main.getSupportFragmentManager(), AddContactFragment.class)).getView();
    }

    /**
     * The tracked sent gifts, opened from the drawer, once a gift shows the text and the order history
     * page beside it, which loads with it, shows the gift's order (so that no answer is left for the next test).
     */
    private static View trackedGifts(MainActivity main, String text) {
        HistoryPagerFragment history = new HistoryPagerFragment();
        main.loadFragmentFromDrawer(history);
        // The supplier yields null until the tracked page shows the text and the order history
        // page shows a Bean Street Coffee order.
        return waitFor(() -> {
            View tracked = null;
            boolean orders = false;
            for (Fragment page : history.getChildFragmentManager().getFragments()) {
                // Pages whose views do not exist yet are skipped until a later poll.
                if (page.getView() == null) continue;
                List<String> shown = AppHost.texts(page.getView());
                if (page instanceof TrackSentCardsFragment && shown.stream().anyMatch(t -> t.contains(text))) tracked = page.getView();
                if (page instanceof OrderHistoryFragment && shown.stream().anyMatch(t -> t.startsWith("Bean Street Coffee"))) orders = true;
            }
            return orders ? tracked : null;
        });
    }

    /** A new account registered through the sign-up screen's call, then the wallet it opens. */
    private static MainActivity signIn(String email) {
        // Granted on every sign-in, because this class has no per-test setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        AuthenticationActivity auth = AppHost.launch(AuthenticationActivity.class);
        sync("do_pre_login_sync");
        Registration registration = new Registration();
        // A given email signs in as a gift's recipient; null builds a new sender address.
        registration.setEmail(email != null ? email : "sender" + (++users) + "." + System.nanoTime() + "@example.com");
        registration.setPassword("secret123");
        registration.setFirstName("Ann");
        registration.setLastName("Sender");
        auth.register(new MaterialDialog.Builder(auth).progress(true, 0).build(), registration, null,
                Constants.SharedPrefKeys.Auth.SocialConnection.Email);
        // newLogin yields the intent sign-up started. The wallet is built from it after the
        // post-login sync.
        Intent next = newLogin(auth);
        sync("do_post_login_sync");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    private static void sync(String kind) {
        sync(kind, Constants.SyncReason.POST_LOGIN);
    }

    /** Runs the sync service as GyftActivity.syncNow starts it. */
    private static void sync(String kind, Constants.SyncReason reason) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDataSyncService.class);
        if (kind != null) intent.putExtra(kind, true);
        intent.putExtra("syncReason", reason);
        Robolectric.buildIntentService(AppDataSyncService.class, intent).create().get().onHandleIntent(intent);
    }

    private static void claim(MainActivity main, String code) {
        main.claimPromoCode(code);
        // Waits for the latest dialog to be a showing AlertDialog, the claim confirmation, and
        // then closes it.
        AlertDialog dialog = waitFor(() -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof AlertDialog && shown.isShowing() ? (AlertDialog) shown : null;
        });
        dialog.dismiss();
    }

    // --- small helpers

    /** The shown fragment of the given class in the manager or the managers nested in it. */
    private static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.isVisible()) return type.cast(fragment);
            F nested = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (nested != null) return nested;
        }
        return null;
    }

    private static Intent started(Activity from, Class<? extends Activity> type) {
        // Intents without a component are skipped. Non-matching intents are consumed from the
        // queue, and null is returned when none matches.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    private static boolean showing(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> type) {
        return fragment(activity.getSupportFragmentManager(), type) != null;
    }

    /** Clicks the nearest clickable view that holds the shown text. */
    private static void click(View root, String text) {
        // find locates a view holding the text. The loop then climbs to the nearest clickable
        // ancestor, such as the row around a label, and clicks it.
        View view = waitFor(() -> find(root, text));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

}
