/*
 * Shows a dialog with the dialog_balance_migration layout; createDialog puts it on an activity,
 * and its single OK button only dismisses it.
 */
package com.ixlenex.android.activities.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftDialogFragment;

/**
 * One-time notice that the user's balance card has moved into the account balance. OK closes it.
 */
public class GyftBalanceMigrationDialogFragment extends GyftDialogFragment {

    @BindView(R.id.btn_ok)
    Button mButton;

    /**
     * The activity must be a FragmentActivity or the cast throws ClassCastException; the tag names
     * this dialog in the support fragment manager.
     */
    public static void createDialog(Activity activity) {
        new GyftBalanceMigrationDialogFragment()
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "gyft_balance_migration_dialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_balance_migration;
    }

    @Override
    public String getScreenName() {
        return "balance migration";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does nothing besides closing the dialog.
                dismiss();
            }
        });
    }
}
