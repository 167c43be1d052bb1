/*
 * Configures the HTTP sync base class to fetch the URL configuration file: it names the source
 * URL, the file name it is saved under and the preference key holding its ETag, and reports true
 * for an MD5 ETag and for isEmbedded. A downloaded stream must parse as a UrlConfiguration before
 * it is accepted.
 */
package com.ixlenex.android.services.sync;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixlenex.android.models.UrlConfiguration;
import com.ixlenex.android.util.Constants;

import java.io.InputStream;

import org.joda.time.LocalDateTime;

public class ConfigSyncModule extends AbstractHttpSyncModule {
    @Override
    public String getSyncUrl() {
        return Constants.UrlConfig.configSyncUrl;
    }

    @Override
    public String getOutputFileName() {
        return "url_configuration.json";
    }

    @Override
    public String getETagPrefName() {
        return "url.config.etag";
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
     * Unloads the loaded UrlConfiguration after a new version; any exception is logged and
     * reported as FAIL.
     */
    @Override
    public Result onVersionUpdate(){
        try{
            UrlConfiguration.unload();
            return new Result(Result.Status.OK);
        }catch(Exception e){
            mLog.error("failed to unload url configuration", e);
        }

        return new Result(Result.Status.FAIL);
    }

    /**
     * Parses with the same file name used for output; only a null result raises
     * SanityCheckException, while a runtime exception from parse propagates unchanged.
     */
    @Override
    public void sanityCheck(InputStream is) throws SanityCheckException {
        UrlConfiguration config = UrlConfiguration.parse(getOutputFileName(), is);

        if(config == null){
            throw new SanityCheckException("could not load config from inputstream");
        }
    }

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
        return "Configuration";
    }


    public ConfigSyncModule(Context context) {
        super(context);
    }
}
