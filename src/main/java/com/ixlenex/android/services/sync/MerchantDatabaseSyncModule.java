/*
 * Downloads the full merchant database and folds it into the local tables in one pass: merchants,
 * merchant categories and categories are merged, while card templates and card fields are
 * replaced. No authentication check is made here. resetDataForResynchronize clears the local
 * merchant data through the helper.
 */
package com.ixlenex.android.services.sync;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ajax.response.details.MerchantDatabaseDetails;
import com.ixlenex.android.models.orm.Merchant;

import org.joda.time.LocalDateTime;

public class MerchantDatabaseSyncModule extends AbstractSyncModule {
    @Override
    public Result onSync() {
        try {
            GyftResponse response = mGyftApiManager.getMerchantDatabase();

            if (response == null) {
                mLog.warn("sync response from server is null");
                return new Result(Result.Status.FAIL);
            }

            // A non-OK status returns FAIL with the response attached for the caller.
            if (response.getStatus() != GyftResponse.Status.OK) {
                return new Result(Result.Status.FAIL, response);
            }


            // Each downloaded merchant is marked Synced before the merge, so rows written from the
            // server carry that state.
            for (Merchant merchant : ((MerchantDatabaseDetails) response.getDetails()).getMerchants()
                    ) {
                merchant.setSyncStatus(Merchant.SyncStatus.Synced);
            }

            // If a later call here throws, FAIL is returned after the earlier calls have already
            // run.
            mHelper.getMerchantDao().mergeServerDBIntoLocalDB(((MerchantDatabaseDetails) response.getDetails()).getMerchants(), false);
            mHelper.getMerchantCategoryDao().mergeServerDBIntoLocalDB(((MerchantDatabaseDetails) response.getDetails()).getMerchantCategories(), true);
            mHelper.getCategoryDao().mergeServerDBIntoLocalDB(((MerchantDatabaseDetails) response.getDetails()).getCategories(), true);
            mHelper.getMerchantCardTemplateDao().replaceLocalDatabase(((MerchantDatabaseDetails) response.getDetails()).getMerchantCardTemplates(), false);
            mHelper.getMerchantCardFieldDao().replaceLocalDatabase(((MerchantDatabaseDetails) response.getDetails()).getMerchantCardFields(), true);

        } catch (Exception e) {
            mLog.error("failed to merge merchants", e);
            return new Result(Result.Status.FAIL);
        }


        return new Result(Result.Status.OK);

    }

    /**
     * Stores the current time as epoch milliseconds under the key the other sync modules also
     * write.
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
        return "Merchants Data";
    }

    @Override
    public void resetDataForResynchronize() {
        mHelper.clearMerchantData();
    }


    public MerchantDatabaseSyncModule(Context context) {
        super(context);
    }
}
