package com.ixlenex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * WebView that ignores child focus requests whose focused view is a WebView, so the
 * focus change does not trigger a scroll of the parent.
 */
public class NoScrollyWebView extends WebView {
    public NoScrollyWebView(Context context) {
        super(context);
    }

    public NoScrollyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollyWebView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Dropping the call keeps ancestors from receiving it, which is what would make an
        // enclosing ScrollView scroll to the focused child.
        if (!(focused instanceof WebView)) {
            super.requestChildFocus(child, focused);
        }
    }
}
