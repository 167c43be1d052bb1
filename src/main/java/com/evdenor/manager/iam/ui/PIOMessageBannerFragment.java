/*
 * Shows an in-app message as a full-width banner dialog pinned to the top or bottom of the screen.
 * onAttach reads an AdCreative from the "messageAction" argument. onCreateDialog builds a web view
 * with a close button on top of it. onStart positions the window by placement type and then loads
 * either the creative's URL or its HTML title. The close button, an item click and a load error
 * all go through finish, which dismisses the dialog and reports a key built from the placement
 * type to the dismiss listener.
 */
package com.evdenor.manager.iam.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import app.glide.StringConcat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import android.annotation.SuppressLint;
import app.ad.model.AdCreative;
import app.ad.model.PlacementType;
import app.push.Logger;
import app.push.PushUtils;

import com.evdenor.manager.InAppManager;

import id.WindowUtils;

import java.net.URL;

public final class PIOMessageBannerFragment extends DialogFragment implements View.OnClickListener, MessageWebView.WebViewListener {
    public Context context;
    public BannerDismissListener dismissListener;
    public AdCreative messageAction;
    public MessageWebView webView;

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public interface BannerDismissListener {
        void onDismissed(String str);
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onPageLoadProgressChanged(int i) {
        Logger.debug(StringConcat.concat("PIOMBF onPageLoadProgressChanged ", i));
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onItemClick(String str) {
        Logger.debug(StringConcat.concat("PIOMBF onItemClick ", str));
        finish();
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onPageLoadStarted(String str, Bitmap bitmap) {
        Logger.debug(StringConcat.concat("PIOMBF onPageLoadStarted ", str));
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onReceivedError(int i, String str, String str2) {
        Logger.debug("PIOMBF onReceivedError " + i + ", " + str + ", " + str2);
        finish();
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onPageLoadFinished(WebView webView, String str) {
        Logger.debug(StringConcat.concat("PIOMBF onPageLoadFinished ", str));
    }

    public PIOMessageBannerFragment() {
        Logger.verbose("PIOMBF init");
    }

    @SuppressLint("ClickableViewAccessibility")
    public final View createContentView() {
        Logger.verbose("PIOMBF getCustomView");
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        MessageWebView messageWebView = new MessageWebView(this.context);
        this.webView = messageWebView;
        // consume move events so the banner content cannot be scrolled
        messageWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return motionEvent.getAction() == 2;
            }
        });
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.webView.setLayoutParams(layoutParams);
        // The fragment registers itself as the web view's listener, which routes clicks and errors
        // back into finish.
        this.webView.webViewListener = this;
        View createCloseButton = InAppManager.getInstance(getActivity()).createCloseButton(getActivity(), this.messageAction.type);
        createCloseButton.setOnClickListener(this);
        relativeLayout.addView(this.webView);
        // The close button is added after the web view so that it is drawn above it.
        relativeLayout.addView(createCloseButton);
        return relativeLayout;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public void clearDismissListener() {
        this.dismissListener = null;
    }

    /**
     * Dismisses before notifying. The listener receives the class's simple name followed by the
     * placement type's string form, and is skipped when there is no listener or no messageAction.
     */
    public final void finish() {
        Logger.verbose("PIOMBF finish");
        dismiss();
        BannerDismissListener bannerDismissListener = this.dismissListener;
        if (bannerDismissListener != null && this.messageAction != null) {
            bannerDismissListener.onDismissed(PIOMessageBannerFragment.class.getSimpleName() + this.messageAction.type);
        }
    }

    /**
     * Needs the dialog and its window to exist, which is why it is called from onStart and not
     * earlier. A null window closes the fragment instead.
     */
    public final void applyWindowLayout(PlacementType placementType) {
        Window window = getDialog().getWindow();
        if (window == null) {
            Logger.verbose("PIOMBF sP window is null, closing fragment");
            finish();
            return;
        }
        // Full width; the height is InAppManager's banner height converted from dp to pixels for
        // this context.
        window.setLayout(-1, PushUtils.dpToPx(this.context, InAppManager.getInstance(this.context).getBannerHeight()));
        window.setFlags(32, 32);
        window.clearFlags(2);
        if (placementType == PlacementType.BANNER_HEADER) {
            window.setGravity(48);
            // When the status bar is hidden, the banner can sit at the very top, so the method
            // returns before any offset is applied.
            if (InAppManager.getInstance(this.context).isHideStatusBar()) {
                window.getDecorView().setSystemUiVisibility(260);
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowUtils.setLayoutInDisplayCutoutMode(window.getAttributes(), 1);
                }
                window.addFlags(512);
                return;
            }
            // getIdentifier returns 0 if the platform has no such dimension. In that case no
            // offset is applied and the banner keeps the default position for its gravity.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                int dimensionPixelSize = getResources().getDimensionPixelSize(identifier);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.x = 0;
                // Moves the banner down by the status bar height. For example, a 63 px status bar
                // gives y = 63, so the banner starts just below the bar.
                attributes.y = dimensionPixelSize;
                window.setAttributes(attributes);
                return;
            }
            return;
        }
        if (placementType == PlacementType.BANNER_FOOTER) {
            window.setGravity(80);
            // The footer is lifted by the navigation bar height only on API 30 and above; older
            // versions keep the default bottom position.
            if (Build.VERSION.SDK_INT >= 30) {
                int identifier2 = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (identifier2 > 0) {
                    int dimensionPixelSize2 = this.context.getResources().getDimensionPixelSize(identifier2);
                    WindowManager.LayoutParams attributes2 = window.getAttributes();
                    attributes2.x = 0;
                    attributes2.y = dimensionPixelSize2;
                    window.setAttributes(attributes2);
                }
            }
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public void setDismissListener(BannerDismissListener bannerDismissListener) {
        Logger.verbose("PIOMBF rOFIL");
        this.dismissListener = bannerDismissListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        finish();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Logger.verbose("PIOMBF onAttach");
        super.onAttach(context);
        this.context = context;
        Bundle arguments = getArguments();
        Logger.verbose("PIOMBF extras: " + arguments);
        if (arguments != null) {
            // A missing "messageAction" key leaves messageAction null. A missing Bundle calls
            // finish, which only dismisses, because the listener check needs messageAction.
            this.messageAction = (AdCreative) arguments.getParcelable("messageAction");
        } else {
            finish();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.requestWindowFeature(1);
        onCreateDialog.setContentView(createContentView());
        // Touches outside do not cancel the dialog, so it closes only through finish.
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onDestroy() {
        Logger.verbose("PIOMBF oD");
        super.onDestroy();
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Runs on every start, so the layout is applied again each time the dialog comes back to
        // the foreground.
        applyWindowLayout(this.messageAction.type);
        AdCreative adCreative = this.messageAction;
        String str = adCreative.title;
        URL url = adCreative.getUrl();
        Logger.verbose(StringConcat.concat("PIOMBF oS content: ", str));
        // The URL takes priority over the title HTML. If neither is present, the banner closes at
        // once. HTML is loaded with a null base URL.
        if (url != null) {
            this.webView.loadUrl(url.toString());
        } else if (!TextUtils.isEmpty(str)) {
            this.webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        } else {
            finish();
        }
    }

    @Override // com.evdenor.manager.iam.ui.MessageWebView.WebViewListener
    public void onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Logger.debug("PIOMBF onApplyWindowInsets " + windowInsetsCompat.toString());
    }
}
