/*
 * Hosts a WebViewContainerFragment as the screen content and hands it the launching intent's
 * extras as its arguments.
 */
package com.ixlenex.android.activities.card.payment;

import android.os.Bundle;

import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.WebViewContainerFragment;
import com.ixlenex.android.util.FragmentUtil;

/**
 * WebView container activity which hosts the Paypal Payment Webview.
 */

public class PaypalPaymentViewActivity extends GyftActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null)
        {
            Bundle extras = getIntent().getExtras();
            WebViewContainerFragment fragment = new WebViewContainerFragment();
            fragment.setArguments(extras);
            FragmentUtil.replaceContentFragment(getSupportFragmentManager(), fragment, false);
        }
    }
}
