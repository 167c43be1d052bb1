/*
 * Base for sync modules: it keeps the context, receives a database helper and API manager by
 * injection in its constructor, and offers resync, which resets the module's data and then syncs
 * again. Subclasses supply the sync, reset, completion and label behavior.
 */
package com.ixlenex.android.services.sync;

import android.content.Context;

import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.Log;

import javax.inject.Inject;

/**
 * Base class to perform sync action
 */
public abstract class AbstractSyncModule {

  protected Context context;

  @Inject
  protected DatabaseHelper mHelper;

  @Inject
  protected GyftApiManager mGyftApiManager;

  protected final Log mLog = Log.getLogger(getClass());

  public AbstractSyncModule(Context context) {
    this.context = context;

    // Injection runs inside this super constructor, so subclass constructor bodies already see
    // mHelper and mGyftApiManager set.
    GyftApplication.component().inject(this);
  }

  /**
   * The reset must come before onSync, and an exception thrown by either is logged and returned as
   * a FAIL Result instead of propagating.
   */
  public final Result resync() {
    try {
      resetDataForResynchronize();
      return onSync();
    } catch (Exception e) {
      mLog.error("resync error", e);
      return new Result(Result.Status.FAIL);
    }
  }

  public abstract Result onSync();

  public abstract void onSyncComplete();

  public abstract void onSyncError();

  public abstract void resetDataForResynchronize();

  public abstract String serviceLabel();

}
