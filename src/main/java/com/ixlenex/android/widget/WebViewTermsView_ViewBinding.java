/*
 * Binds and unbinds the WebView field of a WebViewTermsView, on top of the TermsView binding. The
 * constructor lets the parent bind its fields first, then looks up the webview; unbind clears this
 * field before the parent clears its own.
 */
package com.ixlenex.android.widget;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class WebViewTermsView_ViewBinding extends TermsView_ViewBinding {
  private WebViewTermsView target;

  @UiThread
  public WebViewTermsView_ViewBinding(WebViewTermsView target) {
    this(target, target);
  }

  @UiThread
  public WebViewTermsView_ViewBinding(WebViewTermsView target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewTermsView target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
