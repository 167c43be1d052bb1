/*
 * Shows an in-app message as a full-screen fragment. onAttach reads "content" and "url" from the
 * arguments and can hide the host activity's status bar. onCreateView builds a web view with a
 * close button. onStart loads the URL, or the HTML content if there is no URL. The close button,
 * an item click and a load error all call finish, which removes nothing itself and only reports
 * the class's simple name to the dismiss listener.
 */
package com.evdenor.manager.iam.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.glide.StringConcat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import app.ad.model.PlacementType;
import app.push.Logger;

import com.evdenor.manager.InAppManager;

import id.WindowUtils;

import java.net.URL;

public final class PIOMessageInterstitialFragment extends Fragment implements View.OnClickListener, MessageWebView.WebViewListener {
    public String content;
    public Context context;
    public InterstitialDismissListener dismissListener;
    public URL url;
    public MessageWebView webView;

    public interface InterstitialDismissListener {
        void onDismissed(String str);
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onPageLoadProgressChanged(int i) {
        Logger.debug(StringConcat.concat("PIOMIF onPageLoadProgressChanged ", i));
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onItemClick(String str) {
        Logger.debug(StringConcat.concat("PIOMIF onItemClick ", str));
        finish();
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onPageLoadStarted(String str, Bitmap bitmap) {
        Logger.debug(StringConcat.concat("PIOMIF onPageLoadStarted ", str));
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onReceivedError(int i, String str, String str2) {
        Logger.debug("PIOMIF onReceivedError " + i + ", " + str + ", " + str2);
        finish();
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onPageLoadFinished(WebView webView, String str) {
        Logger.debug(StringConcat.concat("PIOMIF onPageLoadFinished ", str));
    }

    public PIOMessageInterstitialFragment() {
        Logger.verbose("PIOMIF init");
    }

    public void clearDismissListener() {
        this.dismissListener = null;
    }

    /**
     * Does not detach or hide this fragment; with no listener set, nothing happens.
     */
    public final void finish() {
        Logger.verbose("PIOMIF finish");
        InterstitialDismissListener interstitialDismissListener = this.dismissListener;
        if (interstitialDismissListener != null) {
            interstitialDismissListener.onDismissed(PIOMessageInterstitialFragment.class.getSimpleName());
        }
    }

    public void setDismissListener(InterstitialDismissListener interstitialDismissListener) {
        Logger.verbose("PIOMIF rOFIL");
        this.dismissListener = interstitialDismissListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        finish();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Activity activity;
        Logger.verbose("PIOMIF onAttach");
        super.onAttach(context);
        // Applies the status-bar hiding to the host activity's window, not to a dialog window, and
        // only when an activity is attached and InAppManager asks for it.
        if ((activity = getActivity()) != null && InAppManager.getInstance(context).isHideStatusBar()) {
            activity.getWindow().addFlags(512);
            activity.getWindow().getDecorView().setSystemUiVisibility(260);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowUtils.setLayoutInDisplayCutoutMode(activity.getWindow().getAttributes(), 1);
            }
        }
        this.context = context;
        Bundle arguments = getArguments();
        Logger.verbose("PIOMIF extras: " + arguments);
        if (arguments != null) {
            this.content = arguments.getString("content");
            // The URL arrives as a Serializable; it may be absent, in which case content is used.
            this.url = (URL) arguments.getSerializable("url");
            return;
        }
        // With no arguments, both content and url stay null, so onStart later reaches finish
        // again.
        finish();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.verbose("PIOMIF onCreateView");
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // Unlike the banner, no touch listener is installed, so this web view can scroll.
        this.webView = new MessageWebView(this.context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.webView.setLayoutParams(layoutParams);
        this.webView.webViewListener = this;
        // The close button always uses the interstitial placement type.
        View createCloseButton = InAppManager.getInstance(getActivity()).createCloseButton(getActivity(), PlacementType.INTERSTITIAL);
        createCloseButton.setOnClickListener(this);
        relativeLayout.addView(this.webView);
        relativeLayout.addView(createCloseButton);
        return relativeLayout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        Logger.verbose("PIOMIF oD");
        Activity activity = getActivity();
        if (activity != null) {
            // Clears only the window flag set in onAttach; the system UI visibility set there is
            // left unchanged.
            activity.getWindow().clearFlags(512);
        }
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Logger.verbose("PIOMIF oS content: " + this.content);
        URL url = this.url;
        // The URL wins over content, and an empty or null content string counts as nothing to
        // show.
        if (url != null) {
            this.webView.loadUrl(url.toString());
        } else if (!TextUtils.isEmpty(this.content)) {
            this.webView.loadDataWithBaseURL(null, this.content, "text/html", "utf-8", null);
        } else {
            finish();
        }
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Logger.debug("PIOMIF oAWI " + windowInsetsCompat.toString());
    }
}
