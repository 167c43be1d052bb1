package com.ixlenex.android.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixlenex.android.R;

/**
 * A link in running text that opens the screen its text names: the terms of service or the privacy
 * policy in a web view; any other text (such as the support address) starts a support email.
 */
public class ActivitySpan extends ClickableSpan {

    private static final String TERMS_PATH = "/ios_html/terms.html";
    private static final String PRIVACY_PATH = "/ios_html/privacy.html";

    private final String mText;

    public ActivitySpan(String text) {
        mText = text;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        if (context.getString(R.string.termsOfService).equals(mText) && context instanceof FragmentActivity) {
            FragmentUtil.startWebView(((FragmentActivity) context).getSupportFragmentManager(), mText, Constants.legalHost() + TERMS_PATH);
        } else if (context.getString(R.string.privacyPolicy).equals(mText) && context instanceof FragmentActivity) {
            FragmentUtil.startWebView(((FragmentActivity) context).getSupportFragmentManager(), mText, Constants.legalHost() + PRIVACY_PATH);
        } else {
            SupportUtil.startSupportIntent(context, null, null);
        }
    }
}
