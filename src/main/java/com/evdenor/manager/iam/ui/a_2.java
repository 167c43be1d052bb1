/*
 * Launched by InAppMessageLauncher.launchMessage, with the message parcelled in the action extra.
 * It places a PIOMessageInterstitialFragment over the whole content area. When that fragment
 * reports a dismissal, it notifies InAppManager's listener and closes.
 */
package com.evdenor.manager.iam.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ad.model.AdCreative;

import com.evdenor.manager.InAppManager;

/**
 * Holds an interstitial, alert or full-screen in-app message, given as the "action" extra, until
 * the message is dismissed.
 */
public class a_2 extends FragmentActivity implements PIOMessageInterstitialFragment.InterstitialDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdCreative action = getIntent().getParcelableExtra("action");
        if (action == null) {
            finish();
            return;
        }
        // After a configuration change the fragment manager restores the existing fragment, so
        // adding one again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("content", action.title);
            args.putSerializable("url", action.getUrl());
            PIOMessageInterstitialFragment fragment = new PIOMessageInterstitialFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The listener is set on attach rather than at creation, so a fragment the system restores
        // is also connected back to this Activity.
        if (fragment instanceof PIOMessageInterstitialFragment) {
            ((PIOMessageInterstitialFragment) fragment).setDismissListener(this);
        }
    }

    @Override
    public void onDismissed(String tag) {
        InAppManager.getInstance(this).notifyListener();
        finish();
    }
}
