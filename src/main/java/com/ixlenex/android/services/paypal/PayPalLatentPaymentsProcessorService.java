/*
 * WorkManager worker that retries verification of PayPal payments saved locally as latent. The
 * constructor asks the application component to inject the database helper and the API manager,
 * which doWork needs; doWork then calls processLatentPayments, which reads every stored latent
 * payment and sends a verify request for each in turn. A payment confirmed OK, or reported as
 * already paid or refunded, is deleted from the local table, and the OK case also starts
 * AppDataSyncService with a sync reason. Processing stops after the first such deletion or after a
 * null response, while other error responses move on to the next payment.
 */
package com.ixlenex.android.services.paypal;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixlenex.android.ajax.request.VerifyPayPalPaymentRequest;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.models.orm.LatentPayPalPayment;
import com.ixlenex.android.orm.dao.LatentPayPalPaymentDao;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.services.GyftApiManager;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.Log;

import java.util.List;

import okhttp3.OkHttpClient;

import javax.inject.Inject;

public class PayPalLatentPaymentsProcessorService extends Worker {

    private final static Log mLog = Log.getLogger(PayPalLatentPaymentsProcessorService.class);

    OkHttpClient mHttpClient;

    @Inject
    protected DatabaseHelper mHelper;

    @Inject
    protected GyftApiManager mGyftApiManager;

    public PayPalLatentPaymentsProcessorService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // Fills the @Inject fields; without this mHelper is null, processLatentPayments fails on
        // its first line, and doWork reports failure.
        GyftApplication.component().inject(PayPalLatentPaymentsProcessorService.this);
    }

    @Override
    @NonNull
    public Result doWork() {
        // Exceptions inside the payment loop are caught by processLatentPayments itself, so
        // failure is returned only for throwables that escape it, such as one thrown while getting
        // the DAO.
        try {
            processLatentPayments(getApplicationContext());
        } catch (Throwable throwable) {
            mLog.error("Paypal Worker Error : ", throwable);
            return Result.failure();
        }
        return Result.success();
    }

    public void processLatentPayments(Context context) {

        mLog.debug("Latent PayPal Payment started");
        LatentPayPalPaymentDao mLatentPayPalPaymentDao = mHelper.getLatentPayPalPaymentDao();

        try {

            List<LatentPayPalPayment> lpayments = mLatentPayPalPaymentDao.queryForAll();

            for (LatentPayPalPayment lp : lpayments) {

                GyftResponse response = mGyftApiManager.verifyPayPalPayment(
                        new VerifyPayPalPaymentRequest(lp.getId(), lp.getPaymentId(), lp.getAuthorizationId(),
                                lp.getSessionId(), lp.getDalsaLioSessionId(), lp.getForterSessionId(),
                                lp.getPayerId()));

                // A null response ends the whole run, leaving this payment and all later ones in
                // the table.
                if (response == null ) {
                    mLog.warn("PayPal Payment failed to process in the background");
                    return;
                } else if (response.getStatus() == GyftResponse.Status.OK) {
                    mLatentPayPalPaymentDao.removeLatentPayPalPayment(lp);
                    Intent intent = new Intent(context, AppDataSyncService.class);
                    intent.putExtra("syncReason",
                            Constants.SyncReason.AFTER_LATENT_PAYPAL_PAYMENT_PROCESSED);
                    context.startService(intent);
                    return;
                } else if ((response.getError() == GyftResponse.ErrorType.ALREADY_PAID_ORDER)
                        || (response.getError() == GyftResponse.ErrorType.ORDER_REFUNDED)) {
                    mLog.debug("Order already paid");
                    //WE ARE DELETING FROM PAYPAL ACCOUNT WHEN ERROR TYPE IS  ALREADY PAID ORDER AND ORDER IS REFUNDED
                    mLatentPayPalPaymentDao.removeLatentPayPalPayment(lp);
                    return;
                } else {
                    // Any other error keeps the payment stored and the loop continues with the
                    // next one.
                    mLog.warn("error processing paypal payment : {}", response);
                }
            }
        } catch (Exception e) {
            mLog.error("Error processing latent payments:", e);
            return;
        }
    }
}
