/*
 * A stand-in for the profiler of the DalsaLio (TrustDefender-style) fraud profiling SDK, which
 * can't be had. Written from its caller, fraud.DalsaLioFraudPlatform. d() sends one profile of the
 * device, under the caller's session id, to the profiling server that the configuration names
 * (Constants.environment().getProfilingServer(): a stand-in server on this machine in tests) and
 * then tells the configuration's end notifier.
 */
package com.dalsalio.TrustDefenderMobile;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class p0_2 {
    private final String orgId;
    private i_2 config;
    /** The running profile request, if any. */
    private volatile Thread running;
    private volatile boolean locationPaused;

    public p0_2(String orgId) {
        this.orgId = orgId;
    }

    /** Cancels the running profile request; a cancelled request tells the end notifier nothing. */
    public void c() {
        Thread thread = running;
        running = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Sets the profiler up for the next d(). */
    public void b(i_2 config) {
        this.config = config;
    }

    /**
     * Starts a profile request in the background. THM_OK means it started and the end notifier
     * will be told when it ends; any other status means nothing was started.
     */
    public o0_2 d(ProfileRequest profileRequest) {
        final i_2 cfg = config;
        if (cfg == null || cfg.B == null || isEmpty(orgId) || isEmpty(cfg.L)
                || profileRequest == null || isEmpty(profileRequest.label)) {
            return o0_2.THM_Internal_Error;
        }
        final Map<String, String> profile = profile(cfg, profileRequest);
        Thread thread = new Thread("DalsaLioProfile") {
            @Override
            public void run() {
                send(cfg, profile);
                if (running == this && cfg.v != null) {
                    cfg.v.complete(new b0_2(profile.get("session_id")));
                }
            }
        };
        running = thread;
        thread.start();
        return o0_2.THM_OK;
    }

    /**
     * Lets go of the profile request, after waiting up to the given number of seconds for it to
     * end (0: no waiting).
     */
    public void g(int waitSeconds) {
        Thread thread = running;
        if (thread != null && thread != Thread.currentThread() && waitSeconds > 0) {
            try {
                thread.join(waitSeconds * 1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        running = null;
    }

    /** While paused, profiles leave the device location out. */
    public void a(boolean paused) {
        this.locationPaused = paused;
    }

    private Map<String, String> profile(i_2 cfg, ProfileRequest profileRequest) {
        Context context = cfg.B;
        Map<String, String> profile = new LinkedHashMap<>();
        profile.put("org_id", orgId);
        profile.put("session_id", profileRequest.label);
        profile.put("app", context.getPackageName());
        profile.put("model", String.valueOf(Build.MODEL));
        profile.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        profile.put("language", Locale.getDefault().toLanguageTag());
        profile.put("time_zone", TimeZone.getDefault().getID());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        profile.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        Location location = profileRequest.location;
        if (cfg.w && !locationPaused && location != null) {
            profile.put("latitude", String.valueOf(location.getLatitude()));
            profile.put("longitude", String.valueOf(location.getLongitude()));
        }
        if (profileRequest.items != null) {
            for (int i = 0; i < profileRequest.items.size(); i++) {
                profile.put("custom_" + i, profileRequest.items.get(i));
            }
        }
        return profile;
    }

    /** Posts the profile as a form; a failure leaves the profile unsent. */
    private static void send(i_2 cfg, Map<String, String> profile) {
        String server = cfg.L.contains("://") ? cfg.L : "https://" + cfg.L;
        int timeout = Math.max(cfg.t, 1) * 1000;
        HttpURLConnection connection = null;
        try {
            byte[] body = form(profile).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(server).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    while (in.read() != -1) {
                        // drain, so the connection can be reused
                    }
                }
            }
        } catch (IOException e) {
            // the end notifier is told all the same
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String form(Map<String, String> fields) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
