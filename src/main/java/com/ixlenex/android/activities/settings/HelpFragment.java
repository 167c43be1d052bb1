/*
 * Builds the help screen as three rows, help centre, feedback and resync, and routes taps on them
 * by row id. Help centre opens a web page in an external activity, and feedback hands off to the
 * support helper. Resync goes from showResyncDialog, through an extra data-loss warning when cards
 * have unsynced changes, to doResync. doResync refuses when nobody is signed in and otherwise runs
 * a user-initiated sync behind a progress dialog.
 */
package com.ixlenex.android.activities.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.services.SyncCallback;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.SupportUtil;

public class HelpFragment extends AbstractSettingsFragment {

    @Override
    public String getScreenName() {
        return "help";
    }

    @Override
    public String getTitle() {
        return getString(R.string.help);
    }

    @Override
    public Setting.Builder getBuilder() {
        // Each add pairs a row id, matched later in onSettingClick, with its label string.
        return new Setting.Builder(getActivity())
                .add(R.id.support, R.string.help_centre)
                .add(R.id.feedback, R.string.feedback)
                .add(R.id.resync, R.string.resync)
                ;
    }

    @Override
    public void onSettingClick(Setting setting) {

        // An id that matches none of the three branches does nothing.
        int id = setting.getId();
        if (id == R.id.resync) {
            showResyncDialog();
        } else if (id == R.id.feedback) {
            mAnalyticsManager.tagEvent("clicked feedback", mAuthenticationManager);
            SupportUtil.startFeedBackIntent(getActivity());
        } else if (id == R.id.support) {
            // If no installed app can view the link, this shows an error toast and logs the
            // failure instead of crashing.
            try {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.cardapp.example")));
            } catch (ActivityNotFoundException e) {
                GyftToast.makeText(getActivity(), R.string.unexpectedError2, Toast.LENGTH_LONG).show();
                mLog.error("Activity Not found", e);
            }
        }
    }

    private void doResync() {
        // Checked before the progress dialog appears, so a signed-out user sees only a toast.
        if (!getAuthenticationManager().isAuthenticated()) {
            GyftToast.makeText(getActivity(), getString(R.string.not_logged_in), Toast.LENGTH_LONG).show();
            return;
        }
        // The progress dialog is shown before syncNow so that either callback has a dialog to
        // dismiss.
        final MaterialDialog progress = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity()).title(R.string.data_resync), Theme.LIGHT, R.string.please_wait, false)
                .progress(true, 0).show();
        // Once either callback runs, it dismisses the progress dialog before showing the success
        // or failure toast, so the dialog does not stay open after the sync reports back.
        syncNow(
                "do_resync",
                new SyncCallback() {
                    @Override
                    public void complete() {
                        progress.dismiss();
                        GyftToast.makeText(getActivity(), getString(R.string.resynchronization_success), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void error() {
                        progress.dismiss();
                        GyftToast.makeText(getActivity(), getString(R.string.resynchronization_failed), Toast.LENGTH_LONG).show();
                    }
                },
                Constants.SyncReason.USER_INITIATED_RESYNC
        );
    }

    private void showResyncDialog() {

        // The first dialog asks whether to refresh; Cancel only closes it.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.refresh_data_title)
                .setMessage(R.string.refresh_data_msg)
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {

                                // When cards have unsynced changes, the first dialog closes and a
                                // second warning asks again. Resync runs only if that warning is
                                // confirmed; choosing No syncs nothing.
                                if (getHelper().getCardDao().hasChangesToSync()) {
                                    new AlertDialog.Builder(getActivity()).setTitle(R.string.data_loss_warning).setMessage(R.string.data_loss_warning_msg).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            doResync();
                                        }
                                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).show();
                                    dialog.dismiss();
                                    return;
                                }
                                // With no pending changes, the dialog closes and resync starts at
                                // once.
                                dialog.dismiss();
                                doResync();
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                )
                .show();
    }
}
