package com.ixlenex.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * What a device gives the app in the tests: the replacement API server on this machine (one per
 * test run, the app's API root pointed at it before the app reads it), the manifest's content
 * providers, and the launch of an activity with the main looper run to idle.
 */
public final class AppHost {
    private static ApiServer server;

    private AppHost() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.root", server.baseUrl());
        }
        return server;
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        server();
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
}
