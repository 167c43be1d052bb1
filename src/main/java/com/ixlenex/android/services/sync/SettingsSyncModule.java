/*
 * Configures the HTTP sync base class to fetch the settings file: source URL, local file name,
 * ETag preference key, and true for both the MD5 ETag and isEmbedded flags. A downloaded stream is
 * accepted only if SettingsConfigLoader can parse it, and after a new version the loaded settings
 * are unloaded.
 */
package com.ixlenex.android.services.sync;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.SettingsConfigLoader;

import java.io.InputStream;

import org.joda.time.LocalDateTime;

public class SettingsSyncModule extends AbstractHttpSyncModule {
    @Override
    public String getSyncUrl() {
        return Constants.Settings.configSyncUrl;
    }

    @Override
    public String getOutputFileName() {
        return "settings_configuration.json";
    }

    @Override
    public String getETagPrefName() {
        return "settings.config.etag";
    }

    @Override
    public boolean isETagMD5Checksum() {
        return true;
    }

    @Override
    public boolean isEmbedded(){
        return true;
    }

    /**
     * Any exception from unloading is logged and turned into FAIL instead of propagating.
     */
    @Override
    public Result onVersionUpdate(){
        try{
            SettingsConfigLoader.unload();
            return new Result(Result.Status.OK);
        }catch(Exception e){
            mLog.error("failed to unload settings", e);
        }

        return new Result(Result.Status.FAIL);
    }

    /**
     * Only a null parse result raises SanityCheckException; a runtime exception from parse
     * propagates unchanged.
     */
    @Override
    public void sanityCheck(InputStream is) throws SanityCheckException {
        if(SettingsConfigLoader.parse(is) == null){
            throw new SanityCheckException("could not load settings from inputstream");
        }
    }

    /**
     * commit writes the shared last-sync time synchronously.
     */
    @Override
    public void onSyncComplete() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong("gyft.sync.lastDate", new LocalDateTime().toDate().getTime())
                .commit();
    }

    @Override
    public void onSyncError() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong("gyft.sync.lastErrorDate", new LocalDateTime().toDate().getTime())
                .commit();
    }

    @Override
    public String serviceLabel() {
        return "Settings";
    }


    public SettingsSyncModule(Context context) {
        super(context);

    }
}
