/*
 * Runs the email account screens end to end under Robolectric. Each test launches the sign-in
 * activity through AppHost, taps through the tutorial and forms, and then checks the outcome two
 * ways: in the app's default shared preferences, and by calling the test API server directly over
 * HTTP. The helpers fall into three groups: UI steps (getStarted, signIn, topFragment, type),
 * waits that pump the main looper (awaitWallet, awaitTrue), and raw HTTP calls that register, sign
 * in, or read the profile with a signed request. Fraud system properties set by one test are
 * cleared after each test.
 */
package com.ixlenex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlenex.android.AppHost;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.login.AuthenticationActivity;
import com.ixlenex.android.activities.settings.SettingsFragment;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.util.FragmentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import fraudserver.FraudServer;

/**
 * The email account jobs (sign up, sign in, forgotten password, log out) and the fraud session
 * hand-over, driven from the launcher screen as a person would, against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountTest {

    /** The app reads its API root when it starts: the server is up before the first app of this class. */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * Every account made by these tests gets this password; the forgotten-password test checks
     * that it stops working after a reset.
     */
    private static final String PASSWORD = "secret123";

    /**
     * The app's default preferences, where the session is stored; read directly to see what
     * sign-in saved or log-out removed.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppHost.server();
        // the person answers "allow" to the location prompt that the fraud collection asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clears what signInSendsTheFraudPlatformsSessionId sets, so later tests in the class
        // launch without those properties.
        System.clearProperty("dalsalio.profiling.server");
        System.clearProperty("dalsalio.org.id");
    }

    @Test
    public void signUpWithEmailStoresTheSessionAndOpensTheWallet() throws Exception {
        AuthenticationActivity activity = AppHost.launch(AuthenticationActivity.class);
        getStarted(activity);
        activity.findViewById(R.id.sign_up_button).performClick();
        ShadowLooper.idleMainLooper();
        // After the tap and idle, the sign-up form is the fragment placed in android.R.id.content.
        View form = topFragment(activity).getView();
        String email = newEmail();
        type(form, R.id.first_name, "Ann");
        type(form, R.id.last_name, "Lee");
        type(form, R.id.email, email);
        type(form, R.id.password, PASSWORD);
        form.findViewById(R.id.sign_up_button).performClick();

        assertTrue(awaitWallet(activity).getBooleanExtra("new_login", false));
        assertEquals(email, storedProfileEmail());
        // The stored user id must equal the id the server returns for a fresh sign-in with the
        // same credentials, which ties the stored session to the account just made.
        assertEquals(prefs.getString("gyft.auth.gf.userid", null), details(signInOverHttp(email, PASSWORD)).get("id").getAsString());
    }

    @Test
    public void signInWithEmailStoresTheSessionAndOpensTheWallet() throws Exception {
        // The account is created over HTTP before the app starts, so only the sign-in path runs in
        // the app.
        String email = registerOverHttp();
        AuthenticationActivity activity = AppHost.launch(AuthenticationActivity.class);

        signIn(activity, email, PASSWORD);

        awaitWallet(activity);
        assertEquals(email, storedProfileEmail());
    }

    @Test
    public void signInWithAWrongPasswordShowsTheServersErrorAndStoresNothing() throws Exception {
        String email = registerOverHttp();
        AuthenticationActivity activity = AppHost.launch(AuthenticationActivity.class);

        signIn(activity, email, "wrong-password");

        // The error dialog appears only after the request completes, so the test waits for it
        // instead of checking at once.
        awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        List<String> texts = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.dialog_title_error)));
        // Checked as a literal text, unlike the title, which is an app string.
        assertTrue(texts.toString(), texts.contains("The email or password is not correct"));
        assertFalse(prefs.contains("gyft.auth.id"));
        assertFalse(prefs.contains("gyft.auth.key"));
        // Drains every activity the sign-in screen started and checks that none of them is the
        // wallet.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void signInSendsTheFraudPlatformsSessionId() throws Exception {
        FraudServer fraud = FraudServer.start(0);
        try {
            // Both properties are set before AppHost.launch so that the activity started next can
            // see them.
            System.setProperty("dalsalio.profiling.server", fraud.baseUrl() + "/fp");
            System.setProperty("dalsalio.org.id", "org-test");
            String email = registerOverHttp();
            AuthenticationActivity activity = AppHost.launch(AuthenticationActivity.class);
            // The fraud session id the activity holds before sign-in; it must later appear both on
            // the API server and in the fraud server's profiles.
            String fraudSession = activity.getDalsaLioSessionId();
            assertNotNull(fraudSession);

            signIn(activity, email, PASSWORD);

            awaitWallet(activity);
            // The server must link the new stored session id to the same fraud session id the
            // activity held.
            assertEquals(fraudSession, AppHost.server().fraudSessionId(prefs.getString("gyft.auth.id", null)));
            boolean profiled = false;
            for (Map<String, String> profile : fraud.profiles()) {
                // |= keeps a match found in any earlier profile; one profile carrying both this
                // session id and org-test is enough.
                profiled |= fraudSession.equals(profile.get("session_id")) && "org-test".equals(profile.get("org_id"));
            }
            assertTrue(fraud.profiles().toString(), profiled);
        } finally {
            // Stopped in finally so a failed assertion does not leave the fraud server running.
            fraud.stop();
        }
    }

    @Test
    public void forgottenPasswordMailsALinkThatGivesANewPassword() throws Exception {
        String email = registerOverHttp();
        AuthenticationActivity activity = AppHost.launch(AuthenticationActivity.class);
        getStarted(activity);
        activity.findViewById(R.id.sign_in_button).performClick();
        ShadowLooper.idleMainLooper();
        topFragment(activity).getView().findViewById(R.id.forgot_password).performClick();
        ShadowLooper.idleMainLooper();
        View form = topFragment(activity).getView();
        type(form, R.id.email, email);

        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The reset mail is read from standard output, so output is captured only while the reset
        // runs and is restored in finally, even when the wait times out.
        System.setOut(new PrintStream(mail, true));
        try {
            form.findViewById(R.id.reset_password_button).performClick();
            awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setOut(out);
        }
        List<String> texts = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.passwordHasBeenReset)));

        Matcher link = Pattern.compile("\\[message to " + Pattern.quote(email) + "\\] .*?(http://\\S+)").matcher(mail.toString());
        assertTrue(mail.toString(), link.find());
        // Opening the link must return a page that states the new password as a single run of word
        // characters.
        Matcher newPassword = Pattern.compile("new password is (\\w+)").matcher(http("GET", link.group(1), null));
        assertTrue(newPassword.find());
        // Once the reset is done, the old password must get errorCode 46 and the new one status 0.
        assertEquals(46, signInOverHttp(email, PASSWORD).get("errorCode").getAsInt());
        assertEquals(0, signInOverHttp(email, newPassword.group(1)).get("status").getAsInt());
    }

    @Test
    public void logOutFromSettingsEndsTheSessionAndClearsTheDevice() throws Exception {
        String email = registerOverHttp();
        AuthenticationActivity signIn = AppHost.launch(AuthenticationActivity.class);
        signIn(signIn, email, PASSWORD);
        // Opens the wallet with the very intent the sign-in started, as the system would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitWallet(signIn)).setup().get();
        ShadowLooper.idleMainLooper();
        // The credentials are captured before log-out so the server can be asked afterwards
        // whether this session still works.
        String sessionId = prefs.getString("gyft.auth.id", null), key = prefs.getString("gyft.auth.key", null);
        // the drawer's "Settings" row
        FragmentUtil.replaceContentFragment(main.getSupportFragmentManager(), new SettingsFragment());
        ShadowLooper.idleMainLooper();

        ListView settings = topFragment(main).getView().findViewById(R.id.list);
        // The row is found by its place among the list's visible texts; this matches the row index
        // only while each visible row shows exactly one text.
        int logout = AppHost.texts(settings).indexOf(main.getString(R.string.setting_logout));
        settings.performItemClick(settings.getChildAt(logout), logout, settings.getItemIdAtPosition(logout));
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A timed idle instead of idleMainLooper, so work posted with a delay of up to 20 ms also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent[] started = new Intent[1];
        // passing over the permission prompt that the wallet may start first
        awaitTrue(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && "action_logout".equals(started[0].getAction()));
        // Starts the sign-in screen with the log-out intent, so its handling of action_logout
        // runs.
        AuthenticationActivity signedOut = Robolectric.buildActivity(AuthenticationActivity.class, started[0]).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(prefs.contains("gyft.auth.id"));
        // Log-out must put the device back to first-launch state, so the tutorial shows again.
        assertTrue(prefs.getBoolean("firstLaunch", false));
        // A request signed with the old credentials must now get status 1 instead of 0.
        assertEquals(1, profile(sessionId, key).get("status").getAsInt());
        assertNotNull(topFragment(signedOut).getView().findViewById(R.id.sign_up_button));
    }

    /** Taps "Get started" on the tutorial, which scrolls to the sign-up page. */
    private static void getStarted(Activity activity) {
        // Idled at once so the tutorial has scrolled before the caller looks up buttons on the
        // next page.
        activity.findViewById(R.id.get_started).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void signIn(AuthenticationActivity activity, String email, String password) {
        getStarted(activity);
        activity.findViewById(R.id.sign_in_button).performClick();
        ShadowLooper.idleMainLooper();
        View form = topFragment(activity).getView();
        type(form, R.id.email, email);
        type(form, R.id.password, password);
        form.findViewById(R.id.sign_in_button).performClick();
    }

    private static Fragment topFragment(FragmentActivity activity) {
        // Each screen is swapped into android.R.id.content, so the fragment found there is the one
        // on top.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start MainActivity, passing over others (the push SDK's prompt). */
    private static Intent awaitWallet(Activity activity) throws InterruptedException {
        // The one-element array lets the lambda hand back the intent it matched.
        Intent[] started = new Intent[1];
        // Each poll takes the next started activity, so intents for other screens are consumed and
        // skipped; the first wallet intent is returned.
        awaitTrue(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        // Idles before each check so posted work runs, and sleeps 50 ms between checks so network
        // threads can finish; it gives up after 10 s.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static String newEmail() {
        // Eight hex characters of a random UUID give each test its own account on the shared
        // server.
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    private static String registerOverHttp() throws Exception {
        String email = newEmail();
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("plain_text_password", PASSWORD);
        body.addProperty("first_name", "Ann");
        body.addProperty("last_name", "Lee");
        // Fails here, at registration, unless the server answers with status 0, rather than later
        // in the test.
        assertEquals(0, JsonParser.parseString(http("POST", AppHost.server().baseUrl() + "/api/users/register", body.toString()))
                .getAsJsonObject().get("status").getAsInt());
        return email;
    }

    private static JsonObject signInOverHttp(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("plain_text_password", password);
        return JsonParser.parseString(http("POST", AppHost.server().baseUrl() + "/api/users/get_authentication_details", body.toString()))
                .getAsJsonObject();
    }

    private static JsonObject details(JsonObject reply) {
        return reply.getAsJsonObject("details");
    }

    /** The server's reply to a profile request signed with these stored credentials. */
    private static JsonObject profile(String sessionId, String key) throws Exception {
        // The signature is HMAC-SHA1 over the method, two empty lines, the date and the path,
        // keyed with the stored session key; the same date string is sent as X-Date.
        String path = "/api/me/profile/get", date = new Date().toString();
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(
                mac.doFinal(("GET\n\n\n" + date + "\n" + path).getBytes(StandardCharsets.UTF_8)));
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path).openConnection();
        connection.setRequestProperty("X-Date", date);
        connection.setRequestProperty("Authorization", "Gyft " + sessionId + ":" + signature);
        // HttpURLConnection throws on an error status, so a rejected request fails the test
        // instead of returning a reply.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private String storedProfileEmail() throws Exception {
        JsonObject reply = profile(prefs.getString("gyft.auth.id", null), prefs.getString("gyft.auth.key", null));
        // Fails with the whole reply in the message unless the profile request returns status 0.
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return details(reply).get("email").getAsString();
    }

    private static String http(String method, String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // With a null json the request sends no body; otherwise output is enabled and the content
        // type is set before the body stream is opened.
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
