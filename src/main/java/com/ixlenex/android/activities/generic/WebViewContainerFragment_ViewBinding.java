/*
 * Lets the superclass bind its own views first, then fills WebViewContainerFragment's three
 * @BindView fields from the view tree by id, and nulls them again on unbind.
 */
package com.ixlenex.android.activities.generic;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class WebViewContainerFragment_ViewBinding extends GyftFragment_ViewBinding {
	private WebViewContainerFragment target;

	@UiThread
	public WebViewContainerFragment_ViewBinding(WebViewContainerFragment target, View source) {
		super(target, source);
		this.target = target;

		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
		target.mWebViewLayout = Utils.findRequiredView(source, R.id.webview_layout, "field 'mWebViewLayout'");
		target.mProgressBar = Utils.findRequiredView(source, R.id.webview_progbar, "field 'mProgressBar'");
	}

	@Override public void unbind() {
		WebViewContainerFragment target = this.target;

		// target doubles as the bound flag: a second unbind finds it null and throws. This class's
		// fields are nulled before super.unbind clears the superclass bindings.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mWebView = null;
		target.mWebViewLayout = null;
		target.mProgressBar = null;

		super.unbind();
	}
}
