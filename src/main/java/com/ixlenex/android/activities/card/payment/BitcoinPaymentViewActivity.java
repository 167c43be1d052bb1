/*
 * Shows a web view container fragment and hands it the launching intent's extras, unchanged, as
 * its arguments. When the activity is recreated with saved state, it adds nothing, because the
 * fragment manager restores the fragment already shown.
 */
package com.ixlenex.android.activities.card.payment;

import android.os.Bundle;

import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.activities.generic.WebViewContainerFragment;
import com.ixlenex.android.util.FragmentUtil;

public class BitcoinPaymentViewActivity extends GyftActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = getIntent().getExtras();
        WebViewContainerFragment fragment = new WebViewContainerFragment();
        fragment.setArguments(args);
        FragmentUtil.replaceContentFragment(getSupportFragmentManager(), fragment, false);
    }
}
