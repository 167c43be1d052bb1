/*
 * Sets up the Jalvafen analytics collector with the environment's merchant id and a session id,
 * then starts device-data collection and logs the outcome. startCollection applies the settings in
 * order and calls collectAnalytics. The success handler in collectAnalytics reads the collector's
 * status through collectionStatusValidation. Outcomes are only logged; nothing is reported back to
 * the caller.
 */
package com.ixlenex.android.fraud;

import android.content.Context;

import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.core.Strings;
import com.jalvafen.api.analytics.AnalyticsCollector;
import com.jalvafen.api.analytics.DeviceDataCollector;

import java.util.UUID;

/**
 * Simple wrapper around the Jalvafen Fraud SDK that simplifies its use for our application.
 */
public class JalvafenFraudPlatform {

  private static final Log mLog = Log.getLogger(JalvafenFraudPlatform.class);

  private static final long TIMEOUT = 1000 * 30;

  protected String mSessionId;

  // Call to Device Collector API for collecting the analytics.

  private void collectAnalytics(Context context) {
    // Exceptions thrown while starting collection are logged and swallowed, so startCollection
    // itself does not fail at this point.
    try {

      AnalyticsCollector.collectDeviceDataForSession(context,
          (session) -> {
            mLog.info("Device Collector, Collected");
            collectionStatusValidation();
            return null;
          },
          (sessionId, error) -> {
            mLog.info("Device Collector, DDC status is " + AnalyticsCollector.getCollectionStatus()
                + ", error: " + error);
            return null;
          });

    } catch (Exception e) {
      mLog.info("Device Collector, Unable to collect analytics");
    }
  }

  // Validation method for collection status.

  private static void collectionStatusValidation() {
    // Only COMPLETED, INPROGRESS and FAILED are logged; any other status, including null, produces
    // no output.
    try {
      DeviceDataCollector.CollectionStatus collectionStatus = AnalyticsCollector.getCollectionStatus();
      if (collectionStatus == DeviceDataCollector.CollectionStatus.COMPLETED) {
        mLog.info("Device Collector success ");
      } else if (collectionStatus == DeviceDataCollector.CollectionStatus.INPROGRESS) {
        mLog.info("Device Collector inProgress ");
      } else if (collectionStatus == DeviceDataCollector.CollectionStatus.FAILED) {
        mLog.info("Device Data Collector status error is " + collectionStatus);
      }

    } catch (Exception e) {
      // Failures while reading the status are ignored.
    }
  }

  public void startCollection(GyftActivity activity, Context context, String sessionId) {
    mSessionId = sessionId;
    mLog.info("Device Collector, Collected Success");
    // A null session id is replaced with a random UUID before it is passed to the collector.
    if (mSessionId == null) mSessionId = UUID.randomUUID().toString();
    // Sits outside any try, so a non-numeric merchant id makes parseInt throw
    // NumberFormatException to the caller.
    int merchantID = Integer.parseInt(Constants.environment().getCollectorMerchantId());

    // A merchant id of zero or below stops setup before any collector setting is changed.
    if (merchantID <= 0 || Strings.isNullOrEmpty("/logo/logo.htm")) {
      return;
    }

    // All settings, including the session id, are applied before collectAnalytics starts
    // collection.
    AnalyticsCollector.setMerchantId(merchantID);

    AnalyticsCollector.collectAnalytics(true);

    AnalyticsCollector.setEnvironment(2);

    AnalyticsCollector.setSessionId(mSessionId);
    collectAnalytics(context);
  }
}
