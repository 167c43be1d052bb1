package com.ixlenex.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.services.sync.AppDataSyncService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import apiserver.ApiServer;
import keystore.AndroidKeyStore;

/**
 * What a device gives the app in the tests: the replacement API server on this machine (one per
 * test run, the app's API root pointed at it before the app reads it), the device's key store
 * (the in-memory stand-in, installed with the server, as a device has it), the manifest's content
 * providers, the launch of an activity with the main looper run to idle, and the waits, look-ups
 * and service runs that the job tests share.
 */
public final class AppHost {
    private static ApiServer server;

    private AppHost() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            // This sandbox's own provider, in place of one that another sandbox installed.
            Security.removeProvider(AndroidKeyStore.NAME);
            Security.addProvider(new AndroidKeyStore());
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.root", server.baseUrl());
            System.setProperty("legal.host", server.baseUrl());
        }
        return server;
    }

    /**
     * The device trusts the server's self-signed certificate, for the images that the app loads over
     * https, with the security provider that Robolectric installs for each test.
     */
    private static void trustServerCertificate() {
        try (InputStream in = ApiServer.class.getResourceAsStream("apiserver.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12"), trusted = KeyStore.getInstance("PKCS12");
            keys.load(in, "apiserver".toCharArray());
            trusted.load(null, null);
            trusted.setCertificateEntry("apiserver", keys.getCertificate("apiserver"));
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        server();
        trustServerCertificate();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.ixlenex.android.FacebookInitProvider");
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The texts that the screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        return null;
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The wallet that a sign-in or sign-up started (new_login true), past the one that the sign-in
     * screen starts at once for a user who is still signed in on the device.
     */
    public static Intent newLogin(Activity auth) {
        return waitFor(() -> {
            for (Intent intent; (intent = shadowOf(auth).getNextStartedActivity()) != null; ) {
                if (isFor(intent, MainActivity.class) && intent.getBooleanExtra("new_login", false)) return intent;
            }
            return null;
        });
    }

    public static boolean isFor(Intent intent, Class<?> type) {
        return intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    public static AlertDialog shownAlert() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What a page's web client does with a certificate that failed validation: the calls it makes on the handler. */
    public static List<String> answersToAnUntrustedCertificate(WebView page) {
        List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        SslCertificate certificate = new SslCertificate("CN=127.0.0.1", "CN=127.0.0.1", (Date) null, (Date) null);
        shadowOf(page).getWebViewClient().onReceivedSslError(page, handler, new SslError(SslError.SSL_UNTRUSTED, certificate, page.getUrl()));
        idle();
        return answers;
    }

    /** Runs the last sync that was asked for, as the system would start the service. */
    public static void runStartedSync(Activity activity) {
        Intent intent, last = null;
        while ((intent = shadowOf(activity).getNextStartedService()) != null) {
            if (isFor(intent, AppDataSyncService.class)) last = intent;
        }
        assertNotNull("no sync was started", last);
        Robolectric.buildIntentService(AppDataSyncService.class, last).create().get().onHandleIntent(last);
        idle();
    }
}
