/*
 * Fetches the shop cards from the server and merges them into the local shop card table. A null
 * response or non-OK status returns FAIL, the latter with the response attached; an exception
 * during the merge is logged and also becomes FAIL. resetDataForResynchronize clears local shop
 * card data.
 */
package com.ixlenex.android.services.sync;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixlenex.android.ajax.response.GyftResponse;

import java.util.List;

import org.joda.time.LocalDateTime;

public class ShopCardSyncModule extends AbstractSyncModule {
    @Override
    public Result onSync() {
        try {
            GyftResponse response = mGyftApiManager.getShopCards();

            if (response == null) {
                mLog.warn("sync response from server is null");
                return new Result(Result.Status.FAIL);
            }

            if (response.getStatus() != GyftResponse.Status.OK) {
                return new Result(Result.Status.FAIL, response);
            }

            // The details are cast to a raw List before the merge; a different type fails inside
            // the try and yields FAIL.
            mHelper.getShopCardDao().mergeServerDBIntoLocalDB((List) response.getDetails(), true);
        } catch (Exception e) {
            mLog.error("failed to merge shop cards", e);
            return new Result(Result.Status.FAIL);
        }


        return new Result(Result.Status.OK);

    }

    /**
     * Writes the current time, in epoch milliseconds, to the last-sync key the other sync modules
     * share.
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
        return "Shop Card Data";
    }

    @Override
    public void resetDataForResynchronize() {
        mHelper.clearShopCardData();
    }

    public ShopCardSyncModule(Context context) {
        super(context);
    }
}
