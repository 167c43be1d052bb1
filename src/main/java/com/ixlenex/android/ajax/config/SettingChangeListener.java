/*
 * Callback told when a named setting is switched on or off.
 */
package com.ixlenex.android.ajax.config;

public interface SettingChangeListener {
    void change(String settingName, boolean enabled);
}
