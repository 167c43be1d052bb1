/*
 * Lists test switches and flips a boolean shared preference for the tapped row, then shows a toast
 * naming the key and its new state.
 */
package com.ixlenex.android.activities.settings;

import android.widget.Toast;

import com.ixlenex.android.R;
import com.ixlenex.android.util.GyftToast;

public class TestOptionsFragment extends AbstractSettingsFragment {

    @Override
    public Setting.Builder getBuilder() {
        Setting.Builder builder = new Setting.Builder(getActivity())
            .add(R.id.test_payment_pending, "Test Payment Pending")
            .add(R.id.test_paypal_payment_failure, "Test Failed Paypal Payment")
            .add(R.id.test_outside_us, "Test outside US")
        ;

        return builder;
    }

    @Override
    public void onSettingClick( Setting feature ) {
        int id = feature.getId();

        // Fallback key for any id not matched below, so an unlisted row toggles this flag instead.
        String key = "gyft.test.default";

        switch ( id ) {
            // add to the list each time you add a new feature
            case R.id.test_payment_pending:
                key = "gyft.test.paymentPending";
                break;

            case R.id.test_paypal_payment_failure:
                key = "gyft.test.paypalPayment";
                break;

            case R.id.test_outside_us:
                key = "gyft.test.outsideUS";
                break;
        }

        // Missing keys read as false, so the first tap enables. Tapping Test Payment Pending
        // stores true under gyft.test.paymentPending and shows "test enabled:
        // gyft.test.paymentPending"; a second tap stores false.
        boolean isEnabled = ! mSharedPreferences.getBoolean(key, false);
        mSharedPreferences.edit().putBoolean(key, isEnabled).apply();
        String message = String.format( isEnabled ? "test enabled: %s" : "test disabled: %s", key );

        GyftToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getTitle() {
        return getString(R.string.test_options);
    }
}
