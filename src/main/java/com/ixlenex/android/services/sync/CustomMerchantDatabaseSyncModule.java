/*
 * Downloads the signed-in user's custom merchants and merges them into the local merchant table.
 * onSync refuses with FAIL when the user is not authenticated, otherwise hands over to
 * synchronizeCustomMerchants; any Throwable along the way is logged and becomes FAIL. Success and
 * error times go to the sync timestamp preferences shared with the other modules.
 */
package com.ixlenex.android.services.sync;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.preferences.AuthenticationManager;

import java.util.List;

import org.joda.time.LocalDateTime;

public class CustomMerchantDatabaseSyncModule extends AbstractSyncModule {

    private Result synchronizeCustomMerchants() {
        mLog.debug("Attempting to sync custom merchants...");
        GyftResponse response = mGyftApiManager.getCustomMerchants();

        // A null response or null details fails without attaching the response to the Result.
        if (response == null || response.getDetails() == null) {
            mLog.warn("response from server is null");
            return new Result(Result.Status.FAIL);
        }

        try {
            mLog.debug("merging custom merchants with local database : {}", response.getDetails());
            // The details are cast to a raw List; a different type or any error inside the merge
            // ends in FAIL.
            mHelper.getMerchantDao().mergeWithCustomMerchants((List) response.getDetails());
        } catch (Exception e) {
            mLog.error("Could not fetch cards", e);
            return new Result(Result.Status.FAIL);
        }
        return new Result(Result.Status.OK);
    }


    @Override
    public Result onSync() {
        try {
            AuthenticationManager authenticationManager = new AuthenticationManager(context);
            mLog.debug("Attempting to sync custom merchants...");

            if (!authenticationManager.isAuthenticated()) {
                mLog.info("user not authenticated, skipping custom merchants sync...");
                return new Result(Result.Status.FAIL);
            }

            return synchronizeCustomMerchants();
        } catch (Throwable e) {
            mLog.error("Could not sync custom merchants", e);
        }
        return new Result(Result.Status.FAIL);
    }


    /**
     * Writes the same last-sync key as the other sync modules; commit blocks until the write
     * completes.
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
        return "Custom Merchants Data";
    }

    @Override
    public void resetDataForResynchronize() {

    }


    public CustomMerchantDatabaseSyncModule(Context context) {
        super(context);
    }
}
