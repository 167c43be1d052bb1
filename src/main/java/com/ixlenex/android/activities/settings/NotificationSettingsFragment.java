/*
 * Shows a settings screen described by a serializable SettingScreen stored in the fragment
 * arguments. The root screen is loaded from config, and each sub-menu gets a new fragment carrying
 * its sub-screen under the same key, so nested menus stack as separate fragments. Once the view
 * exists, the settings are added into the bound parent. When the fragment is destroyed, the screen
 * is unbound from notification handling.
 */
package com.ixlenex.android.activities.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.config.MenuOption;
import com.ixlenex.android.ajax.config.SettingScreen;
import com.ixlenex.android.ajax.config.SettingsUtil;
import com.ixlenex.android.util.SettingsConfigLoader;

/**
 * Fragment For Notification settings
 */

public class NotificationSettingsFragment extends GyftFragment {

    public static final String SETTING_SCREEN_KEY = "setting_screen";

    @BindView(R.id.settingsParent)
    ViewGroup rootView;

    /**
     * Factory for the top-level screen. The loaded config is serialized into the arguments, so it
     * stays with the fragment when the fragment is recreated.
     */
    public static NotificationSettingsFragment getRootSettingsFragment(Context context) {
        Bundle args = new Bundle();
        args.putSerializable(SETTING_SCREEN_KEY, SettingsConfigLoader.load(context));
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static NotificationSettingsFragment getSettingsFragment(MenuOption subMenu) {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        Bundle args = new Bundle();
        args.putSerializable(NotificationSettingsFragment.SETTING_SCREEN_KEY, subMenu.getSubMenuScreen());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        SettingsUtil.unbindScreenFromNotificationManager(getSettingScreen());
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SettingsUtil.appendSettings(this, rootView, getSettingScreen());
    }

    @Override
    public String getScreenName() {
        return "notifications";
    }

    /**
     * Throws NullPointerException if the fragment has no arguments, so instances need to come from
     * the two factories.
     */
    public SettingScreen getSettingScreen() {
        return (SettingScreen) getArguments().getSerializable(SETTING_SCREEN_KEY);
    }

    @Override
    public String getTitle() {
        return getSettingScreen().getTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_settings, container, false);
    }
}
