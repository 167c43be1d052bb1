/*
 * Callback receiving a named setting's new string value from valueUpdated.
 */
package com.ixlenex.android.ajax.config;

public interface SettingValueChangeListener {
    void valueChanged(String settingName, String newValue);
}
