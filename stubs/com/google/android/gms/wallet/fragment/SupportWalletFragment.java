/*
 * Stand-in for com.google.android.gms.wallet.fragment.SupportWalletFragment (play-services-wallet,
 * not served by Maven Central), written from CheckoutActivity and ConfirmationActivity. Google
 * Wallet is a payment service that is not rebuilt: in place of the wallet button this fragment
 * shows a disabled button saying that Google Wallet is not available, so no wallet is picked and
 * nothing is paid.
 */
package com.google.android.gms.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public final class SupportWalletFragment extends Fragment {
    private WalletFragmentOptions options;
    private WalletFragmentInitParams initParams;

    public static SupportWalletFragment newInstance(WalletFragmentOptions options) {
        SupportWalletFragment fragment = new SupportWalletFragment();
        fragment.options = options;
        return fragment;
    }

    public void initialize(WalletFragmentInitParams initParams) {
        this.initParams = initParams;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button button = new Button(inflater.getContext());
        button.setText("Google Wallet is not available");
        button.setEnabled(false);
        return button;
    }
}
