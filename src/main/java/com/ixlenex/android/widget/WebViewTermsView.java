/*
 * Shows terms as a web page inside a WebView. Each of the three constructors hands the same layout
 * to the inherited init, and loadUrl passes the caller's URL unchanged to the WebView bound from
 * that layout.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import butterknife.BindView;

import com.ixlenex.android.R;

/**
 * Terms shown as a web page: the merchant's HTML terms, loaded from the URL the caller builds.
 */
public class WebViewTermsView extends TermsView {
    /**
     * Filled from the view with id webview by the view binding; it stays null until then, so
     * loadUrl needs the binding done first.
     */
    @BindView(R.id.webview)
    WebView mWebView;

    public WebViewTermsView(Context context) {
        super(context);
        init(context, null, R.layout.widget_webview_terms_layout);
    }

    public WebViewTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.layout.widget_webview_terms_layout);
    }

    public WebViewTermsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, R.layout.widget_webview_terms_layout);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
