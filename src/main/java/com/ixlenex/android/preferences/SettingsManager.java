package com.ixlenex.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;

/**
 * Boolean settings kept in the default shared preferences; a setting that was never written reads
 * as on.
 */
public class SettingsManager {
	private SharedPreferences prefs;

	/**
	 * Weak, so the instance can be collected once no caller holds it. The next getDefault builds a
	 * new one over the same preferences, so no setting is lost.
	 */
	private static WeakReference<SettingsManager> settingsManagerReference;

	private SettingsManager(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Gives access to the single instance of <code>SettingsManager</code>
	 * 
	 * @param context
	 *        The context asking for the SettingsManager
	 * @return The <code>SettingsManager</code>
	 */
	public static SettingsManager getDefault(Context context) {
		synchronized (context) {
			SettingsManager settingsManager = settingsManagerReference == null ? null : settingsManagerReference.get();

			if (settingsManager == null) {
				settingsManager = new SettingsManager(context);
				SettingsManager.settingsManagerReference = new WeakReference<SettingsManager>(settingsManager);
			}

			return settingsManager;
		}
	}

	/**
	 * @return <code>true</code> if expiration notifications are enabled,
	 * <code>false</code> otherwise
	 */
	public boolean isExpirationNotificationsEnabled() {
		return isSettingOn("gyft.settings.expireNotifications");
	}

	/**
	 * @return <code>true</code> if posting actions to Facebook is enabled
	 */
	public boolean isPostFacebookActionsEnabled() {
		return isSettingOn("gyft.settings.postFacebookActions");
	}

	/**
	 * @return <code>true</code> if posting actions to Google Plus is enabled
	 */
	public boolean isPostGooglePlusActionsEnabled() {
		return isSettingOn("gyft.settings.postGooglePlusActions");
	}

	/**
	 * Toggles the expiration notifications. If expiration notifications are
	 * currently enabled, then after this call expiration notifications will be
	 * disabled.
	 */
	public synchronized void toggleExpirationNotificationsEnabled() {
		toggleSettings("gyft.settings.expireNotifications");
	}

	/**
	 * Toggles posting Facebook actions. If it is enabled, after this call it
	 * will be disabled.
	 */
	public synchronized void togglePostFacebookActionsEnabled() {
		toggleSettings("gyft.settings.postFacebookActions");
	}

	/**
	 * Toggles Google Plus actions. If the user has posting Google Plus actions
	 * enabled, after this call he will have them disabled.
	 */
	public synchronized void togglePostGooglePlusActionsEnabled() {
		toggleSettings("gyft.settings.postGooglePlusActions");
	}

	/**
	 * Toggle the setting on/off.
	 * 
	 * @param name Name of the preference.
	 */
	public void toggleSettings(String name) {
		// Flips the effective value, so a never-set setting, which reads as true, becomes false.
		toggleSettings(name, !isSettingOn(name));
	}

	/**
	 * Sets the setting to the given value.
	 * 
	 * @param name Name of the preference.
	 * @param value The value of the preference.
	 */
	public void toggleSettings(String name, boolean value) {
		// apply() changes the in-memory value at once and writes to disk in the background.
		prefs.edit().putBoolean(name, value).apply();
	}

	/**
	 * True if the setting is on; settings are on by default.
	 * 
	 * @param name Name of the preference.
	 */
	public boolean isSettingOn(String name) {
		// A missing key reads as true.
		return prefs.getBoolean(name, true);
	}
}
