package com.ixlenex.android.services.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlenex.android.ormlite.support.OrmLiteIntentService;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Service that takes care of background sync
 * 
 */
public class AppDataSyncService extends OrmLiteIntentService {

  // Private Members
  private List<AbstractSyncModule> fullSyncModules;
  private List<AbstractSyncModule> merchantDatabaseSyncModules;
  private List<AbstractSyncModule> postLoginSyncModules;
  private List<AbstractSyncModule> preLoginSyncModules;

  /**
   * Static, so the flag is shared across service instances; it is only set while onHandleIntent
   * runs.
   */
  private static boolean syncing = false;

  private final Object lock = new Object();

  protected final Log mLog = Log.getLogger(AppDataSyncService.class);

  // Constructor
  public AppDataSyncService() {
    super("App Data Sync Service");
  }

  /**
   * Merchant data is cleared before any module resyncs. The loop stops at the first FAIL and
   * returns that result; an empty list yields OK.
   */
  private Result doMerchantResync() {
    mLog.debug("doMerchantResync");
    // Clear the merchant data, then call the resync() function
    // on each merchant module, stopping at the first failure
    Result result = null;
    mHelper.clearMerchantData();
    for (AbstractSyncModule module : this.merchantDatabaseSyncModules) {
      result = module.resync();
      if (Result.Status.FAIL == result.getStatus()) {
        return result;
      }
    }
    return new Result(Result.Status.OK);
  }

  private Result doPostloginSync() {
    mLog.debug("doPostloginSync");
    Result result = null;
    for (AbstractSyncModule module : this.postLoginSyncModules) {
      result = module.onSync();
      if (Result.Status.FAIL == result.getStatus()) {
        return result;
      }
    }
    return new Result(Result.Status.OK);
  }

  private Result doPreloginSync() {
    mLog.debug("doPreloginSync");
    Result result = null;
    for (AbstractSyncModule module : this.preLoginSyncModules) {
      result = module.onSync();
      if (Result.Status.FAIL == result.getStatus()) {
        return result;
      }
    }
    return new Result(Result.Status.OK);
  }

  private Result doResync() {
    mLog.debug("doResync");
    // Clear the card sync data, then call the resync() function
    // on each module, stopping at the first failure
    Result result = null;
    // Card sync data is cleared first, and the loop stops at the first failed module.
    mHelper.clearCardSyncData();
    for (AbstractSyncModule module : this.fullSyncModules) {
      result = module.resync();
      if (Result.Status.FAIL == result.getStatus()) {
        return result;
      }
    }
    return new Result(Result.Status.OK);
  }

  private Result doSync() {
    mLog.debug("doSync");
    // Call the onSync() function on each module,
    // stopping at the first failure
    Result result = null;
    for (AbstractSyncModule module : this.fullSyncModules) {
      result = module.onSync();
      if (Result.Status.FAIL == result.getStatus()) {
        return result;
      }
    }
    return new Result(Result.Status.OK);
  }

  /**
   * Modules are created once per service instance. The same objects appear in several lists, e.g.
   * the merchant database module runs in the merchant, pre-login and full groups. The custom
   * merchant module is in the merchant list only.
   */
  private void init(Context context) {
    // Instantiate the sync modules; the cards module is
    // the last one in the full sync list.
    synchronized (lock) {

      if (this.fullSyncModules == null) {

        MerchantDatabaseSyncModule mMerchantDatabaseSyncModule = new MerchantDatabaseSyncModule(context);
        ConfigSyncModule mConfigSyncModule = new ConfigSyncModule(context);
        SettingsSyncModule mSettingsSyncModule = new SettingsSyncModule(context);
        CustomMerchantDatabaseSyncModule mCustomMerchantDatabaseSyncModule = new CustomMerchantDatabaseSyncModule(
            context);
        CardsSyncModule mCardsSQLHelperSyncModule = new CardsSyncModule(context);
        ShopCardSyncModule mShopCardSyncModule = new ShopCardSyncModule(context);

        this.merchantDatabaseSyncModules = new ArrayList<AbstractSyncModule>(3);
        merchantDatabaseSyncModules.add(mMerchantDatabaseSyncModule);
        merchantDatabaseSyncModules.add(mCustomMerchantDatabaseSyncModule);
        merchantDatabaseSyncModules.add(mShopCardSyncModule);

        this.preLoginSyncModules = new ArrayList<AbstractSyncModule>(4);
        preLoginSyncModules.add(mConfigSyncModule);
        preLoginSyncModules.add(mSettingsSyncModule);
        preLoginSyncModules.add(mMerchantDatabaseSyncModule);
        preLoginSyncModules.add(mShopCardSyncModule);

        this.postLoginSyncModules = new ArrayList<AbstractSyncModule>(2);
        postLoginSyncModules.add(mCardsSQLHelperSyncModule);

        // Order matters because doSync stops at the first FAIL: config and settings run first,
        // cards last.
        this.fullSyncModules = new ArrayList<AbstractSyncModule>(5);
        fullSyncModules.add(mConfigSyncModule);
        fullSyncModules.add(mSettingsSyncModule);
        fullSyncModules.add(mMerchantDatabaseSyncModule);
        fullSyncModules.add(mShopCardSyncModule);
        fullSyncModules.add(mCardsSQLHelperSyncModule);
      }
    }
  }

  private void publishResults(Result result) {
    if (result.getStatus() == Result.Status.FAIL) {
      // Only failures are tagged in analytics; the completion broadcast is sent either way.
      mAnalyticsManager.tagEvent("sync errors", mAuthenticationManager);
    }

    // Create an intent to signify completion of sync
    Intent intent = new Intent("com.ixlenex.android.service.sync.SYNC_COMPLETE_NOTIFICATION");
    intent.putExtra("result", result);

    // Set the package to make this specific to only this application
    intent.setPackage("com.ixlenex.android");

    // Send out a broadcast message to signify completion of the sync
    // If anyone is interested it will be reported there.
    sendBroadcast(intent);
  }

  private void publishSyncStartEvent() {
    // Create an intent to signify start of sync
    Intent intent = new Intent("com.ixlenex.android.service.sync.SYNC_START_NOTIFICATION");

    // Set the package to make this specific to only this application
    intent.setPackage("com.ixlenex.android");

    // Send out a broadcast message to signify start of the sync
    // If anyone is interested it will be reported there.
    sendBroadcast(intent);
  }

  // Public Methods

  @Override
  public void onHandleIntent(Intent intent) {
    // FAIL is the default, so an exception escaping the try still publishes a FAIL result from the
    // finally block.
    Result result = new Result(Result.Status.FAIL);

    init(this.getBaseContext());

    Bundle bundle = (null == intent) ? null : intent.getExtras();

    // publish broadcast so something can know we've begun.
    this.publishSyncStartEvent();

    // figure out what kind of sync we're doing by looking at the
    // sync reason.
    Constants.SyncReason syncReason = null;
    if (bundle != null) {
      syncReason = (Constants.SyncReason) bundle.getSerializable("syncReason");
    }

    // A missing extras bundle or reason is logged as UNKNOWN.
    if (syncReason == null) {
      syncReason = Constants.SyncReason.UNKNOWN;
    }
    mLog.debug("sync begun with reason: {}, {}", syncReason.getNewRelicLabel(), syncReason.getDescription());

    try {
      syncing = true;

      // resync == hard remove and start from scratch
      if (bundle != null && bundle.getBoolean("do_resync", false)) {
        result = doResync();
      }

      // merchant_resync == remove merchant database and start from scratch
      else if (bundle != null && bundle.getBoolean("do_merchant_resync", false)) {
        result = doMerchantResync();
      }

      // pre_login_sync = only do the prelogin sync
      else if (bundle != null && bundle.getBoolean("do_pre_login_sync", false)) {
        result = doPreloginSync();
      }

      // post_login_sync = only do the postlogin sync
      else if (bundle != null && bundle.getBoolean("do_post_login_sync", false)) {
        result = doPostloginSync();
      }

      // Otherwise just do a regular sync
      else {
        result = doSync();
      }
    } finally {
      syncing = false;
      publishResults(result);
    }
  }

  public static boolean isSyncing() {
    return syncing;
  }
}
