/*
 * Runs a signed-in user's jobs end to end against a local server, driving real screens under
 * Robolectric. Each test first calls signIn, which registers a fresh user and stores its session.
 * It then calls openApp, which goes through AuthenticationActivity to MainActivity. Most tests
 * check results by asking the server directly through the app's own API client (serverProfile,
 * serverSettings) rather than trusting the screen. Replies arrive asynchronously, so callbacks
 * write into AtomicReferences and waitFor polls a condition while idling the main looper. The
 * static user counter is the only state shared between tests.
 */
package com.ixlenex.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;

import com.ixlenex.android.AppHost;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.ParseGooglePlusDeepLinkActivity;
import com.ixlenex.android.activities.login.AuthenticationActivity;
import com.ixlenex.android.activities.settings.ProfileFragment;
import com.ixlenex.android.activities.settings.SettingsFragment;
import com.ixlenex.android.activities.settings.TestOptionsFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.ajax.config.Setting;
import com.ixlenex.android.ajax.request.UpdateProfileRequest;
import com.ixlenex.android.ajax.response.AuthenticationResponse;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.ajax.response.ProfileResponse;
import com.ixlenex.android.ajax.response.SettingsResponse;
import com.ixlenex.android.ajax.response.UpdateProfileResponse;
import com.ixlenex.android.ajax.response.details.Registration;
import com.ixlenex.android.models.Gender;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jobs of a signed-in user: the profile (view, edit, verify an email), claiming a reward code,
 * notification settings, the legal page, deep links into the app (web, push and Google+ links),
 * and a session that the server no longer knows.
 * The user is registered through the app's GyftApiManager and its credentials are stored through
 * AuthenticationManager, as AuthenticationGyftActivity does; the app is then started from its
 * launcher, which goes to MainActivity for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Incremented by each signIn and joined with System.nanoTime(), so every registered email
     * differs even across tests in one JVM. It is static because JUnit makes a new test instance
     * per test method.
     */
    private static int users;

    /** The app reads its configuration addresses once, so the server starts before the app does. */
    @BeforeClass
    public static void startServer() {
        // Runs once, before any test builds an activity; the returned value is not kept.
        AppHost.server();
    }

    /**
     * Saves a changed first name and gender, then reads the profile back from the server and from
     * local storage. The unchanged email shows that the save kept the fields it did not touch.
     */
    @Test
    public void editedProfileReachesTheServerAndTheStoredProfile() {
        String email = signIn();
        MainActivity main = openApp(null);
        main.openProfile();
        waitForProfileScreen(main);

        ((EditText) main.findViewById(R.id.first_name)).setText("Grace");
        main.findViewById(R.id.male).performClick();
        main.findViewById(R.id.save).performClick();
        // The save request is asynchronous; the success toast is the only signal that the server
        // has answered.
        waitFor(() -> main.getString(R.string.profile_updated).equals(ShadowToast.getTextOfLatestToast()));

        Profile server = serverProfile(main);
        assertEquals("Grace", server.getFirstName());
        assertEquals(Gender.MALE, server.getGender());
        assertEquals(email, server.getEmail());
        // Profile.load reads the app's stored copy, so this checks that the save also updated
        // local state and not only the server.
        assertEquals("Grace", Profile.load(main).getFirstName());
    }

    /**
     * Opening and cancelling the date picker must leave no birthday, even though a later save
     * sends the rest of the form.
     */
    @Test
    public void aCancelledBirthdayPickerStoresNoBirthday() {
        signIn();
        MainActivity main = openApp(null);
        main.openProfile();
        waitForProfileScreen(main);

        main.findViewById(R.id.dob).performClick();
        // Lets the DatePickerDialog opened by the click be shown, so ShadowDialog.getLatestDialog
        // returns it.
        idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).cancel();
        ((EditText) main.findViewById(R.id.first_name)).setText("Grace");
        // The first name is changed before this click so that the save actually sends a request;
        // the birthday field is then checked as null on the server.
        main.findViewById(R.id.save).performClick();
        waitFor(() -> main.getString(R.string.profile_updated).equals(ShadowToast.getTextOfLatestToast()));

        assertNull(serverProfile(main).getBirthday());
    }

    /**
     * Follows a resent validation mail to its link and checks that opening that link marks the
     * email as validated on the server.
     */
    @Test
    public void resendingTheEmailValidationMailsALinkThatVerifiesTheEmail() throws Exception {
        String email = signIn();
        MainActivity main = openApp(null);
        main.openProfile();
        waitForProfileScreen(main);
        // Row 0 is the address just registered. A new registration is not validated, so its
        // unverified marker must be visible.
        View row = ((ViewGroup) main.findViewById(R.id.emails)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.unverified).getVisibility());

        // The server's mail output appears on standard output, so it is captured here. It is
        // restored in the finally block so that a timeout does not leave System.out redirected for
        // later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            row.findViewById(R.id.unverified).performClick();
            click(main.getString(R.string.dialog_title_verify_resend), DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> main.getString(R.string.toast_email_verification_sent).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(out);
        }
        // Pattern.quote escapes the dots in the address. The lazy .*? takes the first http run of
        // non-whitespace after the message header as the link.
        Matcher link = Pattern.compile("\\[message to " + Pattern.quote(email) + "\\] .*?(http\\S+)").matcher(mail.toString());
        // On failure, the captured output is the assertion message, which shows what was actually
        // mailed.
        assertTrue(mail.toString(), link.find());
        // Fetching the link as a browser would is what validates the address. Reading the whole
        // body lets the request complete before the server is queried.
        try (InputStream page = new URL(link.group(1)).openStream()) {
            page.readAllBytes();
        }
        assertTrue(serverProfile(main).isEmailValidated());
    }

    /**
     * A second address is marked for removal, and then the rows are rebuilt by a resend. The later
     * save must not delete that address.
     */
    @Test
    public void aRemovalUndoneByRebuiltRowsDeletesNoEmailOnSave() {
        signIn();
        MainActivity main = openApp(null);
        // nanoTime keeps this address distinct from every other test's address.
        String second = "second" + System.nanoTime() + "@mail.example";
        UpdateProfileRequest add = new UpdateProfileRequest();
        add.setAddedEmail(second); // added by an earlier session
        AtomicReference<Boolean> added = new AtomicReference<>();
        // Adds the address through the API before the profile opens, so the screen loads with two
        // rows.
        main.getApiService().updateUserProfile(null, add, new GyftAjaxCallback<UpdateProfileResponse>() {
            @Override
            public void onSuccess(UpdateProfileResponse response) {
                added.set(true);
            }
        });
        waitFor(() -> added.get() != null);
        main.openProfile();
        // Waits until both the container and both of its rows exist, since the rows are built
        // after the profile reply arrives.
        waitFor(() -> main.findViewById(R.id.emails) != null && ((ViewGroup) main.findViewById(R.id.emails)).getChildCount() == 2);
        ViewGroup emails = main.findViewById(R.id.emails);

        // Marks the second row for removal without saving; the idle lets the row update.
        emails.getChildAt(1).findViewById(R.id.remove).performClick();
        idle();
        // resending the first address's validation rebuilds the rows, the second one no longer struck through
        emails.getChildAt(0).findViewById(R.id.unverified).performClick();
        click(main.getString(R.string.dialog_title_verify_resend), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> main.getString(R.string.toast_email_verification_sent).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) main.findViewById(R.id.first_name)).setText("Grace");
        main.findViewById(R.id.save).performClick();
        waitFor(() -> main.getString(R.string.profile_updated).equals(ShadowToast.getTextOfLatestToast()));

        // The address must still be among the server's emails after the save.
        assertTrue(serverProfile(main).getAllEmails().stream().anyMatch(e -> second.equals(e.getEmail())));
    }

    /**
     * Claims a code through the dialog, then runs the sync service so the resulting card lands in
     * the local card table.
     */
    @Test
    public void claimedRewardCodeIsConfirmedAndItsCardSyncsIntoTheWallet() throws Exception {
        signIn();
        MainActivity main = openApp(null);
        main.claimGiftCodeStart();
        String title = main.getString(R.string.dialog_title_claim_reward_code);
        // The claim dialog is shown asynchronously and is found by its title text; the title is
        // also the key used by click below.
        waitFor(() -> dialogWith(title) != null);
        ((EditText) dialogWith(title).findViewById(R.id.claimCode)).setText("FREECOFFEE");
        click(title, DialogInterface.BUTTON_POSITIVE);
        // The confirmation text is searched across every showing dialog, because other dialogs may
        // be on screen at the same time.
        waitFor(() -> dialogTexts().contains("A $10 Bean Street Coffee card is now in your wallet."));

        // The card reaches the local database only through the sync service that the app queued,
        // so it must be run by hand.
        runSyncServices(main);
        List<String> merchants = new ArrayList<>();
        for (Card card : main.getHelper().getCardDao().queryForAll()) {
            merchants.add(card.getMerchantId());
        }
        // Exactly one card must exist, with the one expected merchant id; a duplicate or missing
        // card fails the assertion.
        assertEquals(List.of("bean-street"), merchants);
    }

    @Test
    public void aCodeClaimedTwiceIsRefusedTheSecondTime() {
        signIn();
        MainActivity main = openApp(null);
        // This overload passes the code directly, so no dialog typing is needed; the second call
        // reuses the same code.
        main.claimGiftCodeStart("THANKS100");
        waitFor(() -> dialogTexts().contains("100 points were added to your account."));
        main.claimGiftCodeStart("THANKS100");
        waitFor(() -> dialogTexts().contains("This code has already been claimed"));
    }

    /**
     * Settings are read back from the server after each toggle. A value equal to the default is
     * checked as a missing key rather than a stored value.
     */
    @Test
    public void notificationSettingChangesReachTheServerAndTheDefaultIsRemoved() {
        signIn();
        MainActivity first = openApp(null);
        Setting pushOff = new Setting();
        pushOff.setName("notifications.push");
        pushOff.setValue("false");
        first.getApiService().updateSetting(pushOff); // stored for this user by an earlier session
        // Waits until the server holds the off value before a new activity is opened, so the
        // screen starts from that state.
        waitFor(() -> "false".equals(serverSettings(first).get("notifications.push")));
        // A second MainActivity is opened so that the settings screen loads the stored push-off
        // value for this session.
        MainActivity main = openApp(null);
        runSyncServices(main); // the app's sync brings the settings screen file
        FragmentUtil.replaceContentFragment(main.getSupportFragmentManager(), new SettingsFragment());
        idle();
        ListView list = main.findViewById(R.id.list);
        list.performItemClick(null, 0, 0); // "Notifications"
        idle();
        // Rows are found by their label text. The topics row is the label's parent, because
        // enabling applies to the whole row.
        View pushRow = findText(main.findViewById(R.id.settingsParent), "Push notifications");
        View topicsRow = (View) findText(main.findViewById(R.id.settingsParent), "Tell me about").getParent();
        // The checkbox is a sibling of the label inside the same parent. The loop waits until the
        // checkbox reflects the server's off value, and while push is off the topics row must be
        // disabled.
        waitFor(() -> !((CheckBox) ((View) pushRow.getParent()).findViewById(R.id.settingCheckbox)).isChecked());
        assertFalse(topicsRow.isEnabled());
        pushRow.performClick();
        // Turning push back on to its default removes the key on the server instead of storing the
        // default value.
        waitFor(() -> !serverSettings(main).containsKey("notifications.push"));
        assertTrue(topicsRow.isEnabled());

        View emailRow = findText(main.findViewById(R.id.settingsParent), "Email notifications");
        assertNotNull(emailRow);

        // The first click stores the off value; the second click returns to the default and
        // removes the key again.
        emailRow.performClick();
        waitFor(() -> "false".equals(serverSettings(main).get("notifications.email")));
        emailRow.performClick();
        waitFor(() -> !serverSettings(main).containsKey("notifications.email"));
    }

    /**
     * Unchecking all topics must store a marker rather than an empty value, and the screen must
     * still open and show no selection afterwards.
     */
    @Test
    public void clearingEveryTopicStoresTheNoneMarkerAndTheScreenOpensAgain() {
        signIn();
        MainActivity main = openApp(null);
        runSyncServices(main);
        FragmentUtil.replaceContentFragment(main.getSupportFragmentManager(), new SettingsFragment());
        idle();
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 0, 0); // "Notifications"
        idle();
        topicsSpinner(main).performClick();
        idle();
        AlertDialog topics = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only checked items are clicked, so every item ends up unchecked whatever the server's
        // starting selection was.
        for (int i = 0; i < topics.getListView().getCount(); i++) {
            if (topics.getListView().isItemChecked(i)) topics.getListView().performItemClick(null, i, i);
        }
        topics.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server holds the marker string, not an empty or missing value, once every topic is
        // cleared.
        waitFor(() -> "-none-".equals(serverSettings(main).get("notifications.topics")));

        // The fragment is rebuilt so the spinner is filled from the stored marker; an empty
        // selected text means that no topic is shown.
        FragmentUtil.replaceContentFragment(main.getSupportFragmentManager(), new SettingsFragment());
        idle();
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 0, 0);
        idle();
        assertEquals("", ((TextView) topicsSpinner(main).getSelectedView()).getText().toString());
    }

    /**
     * Finds the topics row by its label, then the multi-choice spinner inside that row.
     */
    private static Spinner topicsSpinner(MainActivity main) {
        return ((View) findText(main.findViewById(R.id.settingsParent), "Tell me about").getParent()).findViewById(R.id.settingOptionsMulti);
    }

    /**
     * Fetches the address the WebView last loaded and checks that the served page contains the
     * terms text.
     */
    @Test
    public void legalShowsTheServedTermsPage() throws Exception {
        try (InputStream in = new URL(shadowOf(legalPage()).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Terms of Service"));
        }
    }

    @Test
    public void legalPageIsNotLoadedOverAnUntrustedCertificate() {
        // The expected list holds a single cancel answer, so the page must cancel on an untrusted
        // certificate and give no other answer.
        assertEquals(List.of("cancel"), AppHost.answersToAnUntrustedCertificate(legalPage()));
    }

    /**
     * Shared by both legal tests: it signs in, opens settings, and picks entry 1, then waits for
     * the WebView because the fragment is swapped in asynchronously.
     */
    private static WebView legalPage() {
        signIn();
        MainActivity main = openApp(null);
        FragmentUtil.replaceContentFragment(main.getSupportFragmentManager(), new SettingsFragment());
        idle();
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 1, 1); // "Legal"
        waitFor(() -> main.findViewById(R.id.webview) != null);
        return main.findViewById(R.id.webview);
    }

    @Test
    public void profileLinkOpensTheAppOnTheProfileScreen() {
        signIn();
        // This openApp overload first asserts that the manifest routes this action and link to
        // AuthenticationActivity before starting the app.
        MainActivity main = openApp("com.ixlenex.android.intent.action.PROCESS_RSYS_DEEPLINK", Uri.parse("https://cards.example/profile"));
        idle();
        // The profile link must place a ProfileFragment among the fragments; the wait that follows
        // checks that its data loaded.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProfileFragment));
        waitForProfileScreen(main);
    }

    @Test
    public void redirectLinkWithARewardCodeClaimsTheCode() {
        signIn();
        // The code sits after the hash in the link. The app claims it without any dialog input,
        // and the wait checks the confirmation text.
        openApp(Uri.parse("https://cards.example/redirect#reward_code/CREDIT10"));
        waitFor(() -> dialogTexts().contains("$10.00 of store credit was added to your balance."));
    }

    @Test
    public void googlePlusBuyLinkOpensTheBuyTab() {
        signIn();
        Intent link = new Intent("com.google.android.apps.plus.VIEW_DEEP_LINK", Uri.parse("vnd.google.deeplink://link/?deep_link_id=buy"));
        // The parse activity is only created. The intent it starts is then handed to a new
        // MainActivity, as the system would do.
        ParseGooglePlusDeepLinkActivity parse = Robolectric.buildActivity(ParseGooglePlusDeepLinkActivity.class, link).create().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(parse).getNextStartedActivity()).setup().get();
        // Pager index 1 is the tab that the buy link must select; the wait covers the tab change
        // being posted.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem() == 1);
    }

    /**
     * The server forgets the session while the app still holds it. The next launch must prompt for
     * sign-in and end in a logout that clears the stored credentials.
     */
    @Test
    public void sessionUnknownToTheServerLogsTheUserOut() {
        signIn();
        MainActivity first = openApp(null);
        AtomicReference<Boolean> done = new AtomicReference<>();
        // The server forgets the session (the reply itself is not read here); the app keeps it.
        first.getApiService().logout("", null, new GyftAjaxCallback<NoDetailsResponse>() {
            @Override
            public void onSuccess(NoDetailsResponse response) {
            }

            @Override
            public void onComplete(NoDetailsResponse response) {
                // onComplete is used as the signal because it is the callback this test relies on,
                // whether or not the server reports success.
                done.set(true);
            }
        });
        waitFor(() -> done.get() != null);

        MainActivity main = openApp(null);
        // Confirming the prompt makes MainActivity start an intent with the logout action, which
        // is read next.
        click("Please sign in again", DialogInterface.BUTTON_POSITIVE);
        Intent logout = shadowOf(main).getNextStartedActivity();
        assertEquals("action_logout", logout.getAction());
        // Building AuthenticationActivity with that intent is what clears the session;
        // isAuthenticated is checked afterwards.
        Robolectric.buildActivity(AuthenticationActivity.class, logout).setup();
        idle();
        assertFalse(main.getAuthenticationManager().isAuthenticated());
    }

    @Test
    public void testOptionRowSwitchesItsFlagOnAndOff() {
        signIn();
        MainActivity main = openApp(null);
        FragmentUtil.replaceContentFragment(main.getSupportFragmentManager(), new TestOptionsFragment());
        idle();
        ListView list = main.findViewById(R.id.list);
        list.performItemClick(null, 0, 0); // "Test Payment Pending"
        // The default passed to getBoolean is the opposite of the expected value, so a missing key
        // also fails. Row 0 must therefore write true and show its toast.
        assertTrue(main.getSharedPreferences().getBoolean("gyft.test.paymentPending", false));
        assertEquals("test enabled: gyft.test.paymentPending", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 0, 0);
        // The default is true here, so only a stored false passes; the second click must write the
        // flag rather than remove it.
        assertFalse(main.getSharedPreferences().getBoolean("gyft.test.paymentPending", true));
    }

    /**
     * Links a Facebook account to the first user, checks that a second user cannot link the same
     * account, and checks that signing in with that account returns the first user.
     */
    @Test
    public void facebookAccountLinkedInTheProfileSignsInAndIsRefusedToASecondUser() throws Exception {
        // A fresh id per run keeps earlier links on the server from clashing with this one.
        String email = signIn(), facebookId = "fb-" + System.nanoTime();
        MainActivity main = openApp(null);
        main.openProfile();
        waitForProfileScreen(main);
        main.findViewById(R.id.facebook).performClick();
        facebookLogin(main, facebookId);
        // Polls the server until the link is stored, because the switch click only starts the SDK
        // login.
        waitFor(() -> facebookId.equals(serverProfile(main).getFacebookId()));
        main.logout();

        signIn();
        MainActivity other = openApp(null);
        other.openProfile();
        waitForProfileScreen(other);
        other.findViewById(R.id.facebook).performClick();
        facebookLogin(other, facebookId);
        // The switch falls back to off when the server refuses the link, and the refusal message
        // is the latest toast.
        waitFor(() -> !((SwitchCompat) other.findViewById(R.id.facebook)).isChecked());
        assertEquals("This Facebook account belongs to another user", ShadowToast.getTextOfLatestToast());

        other.logout();
        // the person answers "allow" to the location prompt that the fraud collection asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AuthenticationActivity auth = AppHost.launch(AuthenticationActivity.class);
        auth.findViewById(R.id.sign_in_button).performClick();
        idle();
        // The login screen is the fragment in android.R.id.content; its Facebook button starts the
        // SDK login answered below.
        auth.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.facebook_login_button).performClick();
        facebookLogin(auth, facebookId);
        AppHost.newLogin(auth);
        // The stored profile after login carries the first user's email, which shows the account
        // signed in as its owner.
        assertEquals(email, Profile.load(auth).getEmail());
    }

    @Test
    public void googleSwitchStartsGooglesSignInAndAFailedTokenExchangeClosesItsDialog() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // The sign-in page opens in a browser, and without one the authorization activity would
        // have nothing to open.
        installBrowser();
        MainActivity main = openApp(null);
        main.openProfile();
        waitForProfileScreen(main);
        main.findViewById(R.id.google).performClick();

        // Skips any other activities started by the click until the authorization activity's
        // intent appears.
        Intent signIn = startedActivity(main, AuthorizationManagementActivity.class);
        // The request travels as JSON in the authRequest extra. Deserializing it gives the state
        // and endpoint needed to build a matching reply.
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(signIn.getStringExtra("authRequest"));
        assertEquals(main.getString(R.string.google_authorization_endpoint), request.configuration.authorizationEndpoint.toString());
        // Google's page answers with a code; exchanging it fails, as Google can't be reached here.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK,
                new AuthorizationResponse.Builder(request).setAuthorizationCode("code").setState(request.state).build().toIntent());
        waitFor(() -> main.getString(R.string.error_signing_up).equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog shown during the exchange must be closed once the error toast
        // appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Each poll drains MainActivity's started-activity queue until an intent for the given type
     * turns up. Intents that are skipped are consumed and cannot be read again. The supplier
     * returns null while nothing matches.
     */
    private static Intent startedActivity(Activity activity, Class<?> type) {
        return AppHost.waitFor(() -> {
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (AppHost.isFor(intent, type)) return intent;
            }
            return null;
        });
    }

    /** Hands back the Facebook login that the app started, as the SDK's login activity does, with a token of this user. */
    private static void facebookLogin(Activity activity, String facebookId) throws Exception {
        Intent login = startedActivity(activity, FacebookActivity.class);
        // The SDK's request parcel is taken from the started intent so that the reply can be built
        // from the same request.
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string and user id both come from facebookId, so each test's account is
        // distinct; the trailing nulls leave the other token fields unset.
        AccessToken token = new AccessToken("token-" + facebookId, "app", facebookId, List.of("public_profile"), null, null, null, null, null, null);
        // The result factory is reached by reflection. setAccessible lets the call go through
        // whatever its access level is.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result is put under the key from which the SDK's login fragment reads its outcome.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
    }

    /** The device's web browser, in which Google's sign-in page opens. */
    private static void installBrowser() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[] {new Signature("00")};
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(browser);
        // The filter matches browsable VIEW intents for http and https, which is what a lookup for
        // a web browser asks the package manager for.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        ComponentName activity = new ComponentName(browser.packageName, "Browser");
        // The activity must exist before a filter can be attached to it, so it is added first.
        packages.addActivityIfNotPresent(activity);
        packages.addIntentFilterForActivity(activity, filter);
    }

    /** Registers a new user through the app's API client and stores the session as sign-in does. */
    private static String signIn() {
        AuthenticationActivity auth = AppHost.launch(AuthenticationActivity.class);
        String email = "user" + (++users) + "-" + System.nanoTime() + "@mail.example";
        Registration registration = new Registration();
        registration.setEmail(email);
        registration.setPassword("secret123");
        registration.setFirstName("Ada");
        registration.setLastName("Lovelace");
        AtomicReference<AuthenticationResponse> reply = new AtomicReference<>();
        auth.getApiService().register(null, registration, new GyftAjaxCallback<AuthenticationResponse>() {
            @Override
            public void onSuccess(AuthenticationResponse response) {
                reply.set(response);
            }
        });
        // If registration fails, onSuccess never runs and waitFor fails after its timeout.
        waitFor(() -> reply.get() != null);
        auth.getAuthenticationManager().save(reply.get().getDetails().getSession().getId(),
                reply.get().getDetails().getSession().getAuthenticationKey(), reply.get().getDetails().getId());
        return email;
    }

    /**
     * A null link means a launcher start; otherwise the link is opened as a VIEW intent.
     */
    private static MainActivity openApp(Uri link) {
        return openApp(Intent.ACTION_VIEW, link);
    }

    /** Starts the app from its launcher (or a link, which the manifest routes) and returns the MainActivity that it opens. */
    private static MainActivity openApp(String action, Uri link) {
        // setPackage limits resolution to this app, so the manifest check below cannot match
        // another installed package.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(action, link).setPackage("com.ixlenex.android");
        if (link != null) assertEquals(AuthenticationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The explicit class is set after the resolution check, so the activity is built directly
        // whatever the check found.
        intent.setClassName("com.ixlenex.android", AuthenticationActivity.class.getName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        // The launcher must hand a signed-in user straight to MainActivity; any other next
        // activity fails here.
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Flushes the work that MainActivity posts during setup before the caller starts clicking.
        idle();
        return main;
    }

    /**
     * The profile counts as loaded only when the first name matches the registered first name and
     * at least one email row exists, since both come from the server's reply.
     */
    private static void waitForProfileScreen(MainActivity main) {
        waitFor(() -> {
            TextView name = main.findViewById(R.id.first_name);
            return name != null && "Ada".contentEquals(name.getText())
                    && ((ViewGroup) main.findViewById(R.id.emails)).getChildCount() > 0;
        });
    }

    /**
     * Fetches a fresh profile from the server, independent of what the screen shows; a failed
     * request ends in waitFor's timeout.
     */
    private static Profile serverProfile(MainActivity main) {
        AtomicReference<Profile> profile = new AtomicReference<>();
        main.getApiService().getUserProfile(null, new GyftAjaxCallback<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse response) {
                profile.set(response.getDetails());
            }
        });
        waitFor(() -> profile.get() != null);
        return profile.get();
    }

    /**
     * Builds a name-to-value map of the stored settings. An absent key means that nothing is
     * stored, which is how the tests detect a removed default. For duplicate names, the last value
     * wins.
     */
    private static Map<String, String> serverSettings(MainActivity main) {
        AtomicReference<Map<String, String>> settings = new AtomicReference<>();
        main.getApiService().getSettings(new GyftAjaxCallback<SettingsResponse>() {
            @Override
            public void onSuccess(SettingsResponse response) {
                Map<String, String> map = new java.util.HashMap<>();
                for (Setting setting : response.getDetails()) {
                    map.put(setting.getName(), setting.getValue());
                }
                settings.set(map);
            }
        });
        waitFor(() -> settings.get() != null);
        return settings.get();
    }

    /** Runs the sync services that the app has started, as the system would. */
    private static void runSyncServices(MainActivity main) {
        Intent service;
        while ((service = shadowOf(main).getNextStartedService()) != null) {
            if (service.getComponent() != null && AppDataSyncService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildIntentService(AppDataSyncService.class, service).create().get().onHandleIntent(service);
            }
        }
        idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text content equals
     * the given string, or null. contentEquals compares characters, so styled text also matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of every dialog on screen (a device without Play services also shows its notice). */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) texts.addAll(AppHost.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    /**
     * Returns the first showing AlertDialog that contains the text anywhere in its window, or
     * null.
     */
    private static AlertDialog dialogWith(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && AppHost.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static void click(String dialogText, int button) {
        waitFor(() -> dialogWith(dialogText) != null);
        // The dialog is looked up again after the wait. The idle afterwards lets the button's
        // handler finish its posted work.
        dialogWith(dialogText).getButton(button).performClick();
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by 200 ms and runs every task that falls due, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, because replies come from the real server. Each loop
        // also advances the looper by 200 ms of virtual time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The failure message reports the latest toast and every showing dialog's text, which
            // usually shows why the wait failed.
            if (System.currentTimeMillis() > end) fail("timed out; toast " + ShadowToast.getTextOfLatestToast() + ", dialog " + dialogTexts());
            idle();
            try {
                // The short real sleep gives background network threads time to deliver their
                // replies between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
