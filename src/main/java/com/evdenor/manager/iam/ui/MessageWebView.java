/*
 * Extends WebView so that its WebViewClient, WebChromeClient and window-insets listener all
 * forward to the single webViewListener field. Each callback checks that field for null, so events
 * that arrive before a listener is set are dropped. The page never navigates inside the view:
 * every navigation it requests is handed to the system as a view intent.
 */
package com.evdenor.manager.iam.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.push.Logger;

/**
 * Web view that shows an in-app message and reports its page events to webViewListener. A link
 * tapped in the message is opened outside the message and reported as an item click.
 */
public class MessageWebView extends WebView {

    /**
     * The hosting message screen implements these callbacks; each one mirrors one WebView client
     * callback.
     */
    public interface WebViewListener {
        void onPageLoadProgressChanged(int progress);

        void onItemClick(String url);

        void onPageLoadStarted(String url, Bitmap favicon);

        void onReceivedError(int errorCode, String description, String failingUrl);

        void onPageLoadFinished(WebView view, String url);

        void onApplyWindowInsets(View view, WindowInsetsCompat insets);
    }

    /**
     * The field is public and read at each event, so it can be set or replaced after construction;
     * null silences every callback.
     */
    public WebViewListener webViewListener;

    public MessageWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading the URL itself. The intent is started
            // even when no listener is set. A URL with no matching Activity is only logged, yet it
            // is still reported as a click.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the start work when the view's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.verbose("PIOMWV sOUL " + e.getMessage());
                }
                if (webViewListener != null) {
                    webViewListener.onItemClick(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webViewListener != null) {
                    webViewListener.onPageLoadStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewListener != null) {
                    webViewListener.onPageLoadFinished(view, url);
                }
            }

            // This is the older callback that takes an int error code, which the listener's
            // signature mirrors.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (webViewListener != null) {
                    webViewListener.onReceivedError(errorCode, description, failingUrl);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webViewListener != null) {
                    webViewListener.onPageLoadProgressChanged(newProgress);
                }
            }
        });
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                if (webViewListener != null) {
                    webViewListener.onApplyWindowInsets(view, insets);
                }
                // The insets are returned as they came in; the listener only observes them.
                return insets;
            }
        });
    }
}
