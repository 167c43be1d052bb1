/*
 * Loads the settings screen configuration from a JSON file in the app's private files directory
 * and caches the parsed result. The cache is only a weak reference, so the garbage collector may
 * drop it, and the next load then rereads and reparses the file. load and unload share the class
 * lock; unload forces a reread on the next load.
 */
package com.ixlenex.android.util;

import android.content.Context;

import com.ixlenex.android.ajax.config.SettingScreen;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Collections;

public class SettingsConfigLoader {

    private static WeakReference<SettingScreen> settingsConfigReference;

    private SettingsConfigLoader() {
    }

    /**
     * Returns the cached screen if it is still reachable; otherwise parses the file and caches the
     * result. A missing file or a read error is logged and yields null.
     */
    public static synchronized SettingScreen load(Context context) {

        try {
            SettingScreen settingScreen = null;

            if(settingsConfigReference != null){
                settingScreen = settingsConfigReference.get();
            }

            if(settingScreen == null) {
                FileInputStream configInputStream =
                        context.openFileInput("settings_configuration.json");

                try {
                    settingScreen = parse(configInputStream);
                    settingsConfigReference = new WeakReference<>(settingScreen);
                } finally {
                    // The stream opened here is closed whether or not parsing succeeds; parse
                    // itself never closes its input.
                    for (Closeable closeable : Collections.singletonList(configInputStream)) {
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                }
            }

            return settingScreen;

        } catch (FileNotFoundException e) {
            Log.error(SettingsConfigLoader.class, "Could not load configuration file", e);
        } catch (IOException e) {
            Log.error(SettingsConfigLoader.class, "Could not load configuration file", e);
        }

        return null;
    }

    /**
     * Maps the whole stream onto SettingScreen with the shared Gson instance; the caller owns and
     * closes the stream.
     */
    public static SettingScreen parse(InputStream inputStream){

        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        return GsonUtil.getGson().fromJson(bufferedReader, SettingScreen.class);
    }

    public static synchronized void unload() {
        settingsConfigReference = null;
    }
}
