/*
 * Builds the settings menu and routes row taps: notifications and profile replace the content
 * fragment, legal opens the terms page in a web view, and logout asks for confirmation first.
 * Logout shows a progress dialog and sends the stored registration token to the API manager. The
 * local session is then cleared through AuthHelper whether the server call succeeds or fails.
 */
package com.ixlenex.android.activities.settings;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

public class SettingsFragment extends AbstractSettingsFragment {

    /**
     * Supplies the rows shown by the base settings fragment, each pairing a view id that
     * onSettingClick switches on with a label string.
     */
    @Override
    public Setting.Builder getBuilder() {
        Setting.Builder builder = new Setting.Builder(getActivity())
            .add(R.id.notifications, R.string.notifications)
            .add(R.id.legal, R.string.legal)
            .add(R.id.logout, R.string.setting_logout)
            ;

        return builder;
    }

    @Override
    public void onSettingClick(final Setting setting) {
        switch (setting.getId()) {
            case R.id.logout: {
                // The event is tagged on tap, before the user confirms, so a cancelled prompt is
                // still counted.
                mAnalyticsManager.tagEvent("clicked logged out", mAuthenticationManager);

                new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.logout_prompt)
                    .setPositiveButton(android.R.string.yes, (dialog1, which) -> {
                        dialog1.dismiss();
                        // Runs logout on a short delay through a Handler on the current thread, so
                        // it starts after the dismissal has been handled rather than inside the
                        // button callback.
                        new Handler().postDelayed(() -> {
                            try {
                                logout();
                            } catch (Exception ex) {
                                // logout failures are ignored
                            }
                        }, 10);
                    })
                    .setNegativeButton(android.R.string.no, (dialog1, which) -> dialog1.dismiss())
                    .show();
                break;
            }

            case R.id.legal: {
                // The title is the terms-of-service string, and the URL is the legal host plus a
                // fixed terms page path.
                FragmentUtil.startWebView(
                    getActivity().getSupportFragmentManager(),
                    getString(R.string.termsOfService), Constants.legalHost() + "/ios_html/terms.html"
                );
                break;
            }

            case R.id.notifications: {
                FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(),
                        NotificationSettingsFragment.getRootSettingsFragment(getGyftActivity()));
                break;
            }

            case R.id.profile: {
                FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), new ProfileFragment());
                break;
            }
        }
    }

    private void logout() {
        // Indeterminate progress dialog, handed to the logout call together with the callback.
        MaterialDialog progressDialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity()).title(R.string.loadingLogout), Theme.LIGHT, R.string.please_wait, false)
                .progress(true, 0)
                .show();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getGyftActivity());
        // Falls back to an empty string when no registration id has been stored, and the logout
        // request is still sent with it.
        String token = prefs.getString("registration_id", "");
        mGyftApiManager.logout(token, progressDialog, new GyftAjaxCallback<NoDetailsResponse>(this) {
            @Override
            public void onError(NoDetailsResponse details, String errorMessage) {
                // Base error handling runs first, then the local logout still runs, so a failed
                // server call does not keep the user signed in on the device.
                super.onError(details, errorMessage);
                mLog.debug("onError reset password");
                AuthHelper.from(SettingsFragment.this).logout();
            }

            @Override
            public void onSuccess(NoDetailsResponse details) {
                mLog.debug("onSuccess reset password");
                // Same local logout as the error path, so both outcomes end in the same place.
                AuthHelper.from(SettingsFragment.this).logout();
            }
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_settings);
    }

    @Override
    public String getScreenName() {
        return "settings";
    }
}
