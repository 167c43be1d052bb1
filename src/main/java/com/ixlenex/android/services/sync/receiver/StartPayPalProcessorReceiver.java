package com.ixlenex.android.services.sync.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ixlenex.android.services.paypal.PayPalLatentPaymentsProcessorService;

/**
 * Starts the latentpayment processor.
 *
 */
public class StartPayPalProcessorReceiver extends BroadcastReceiver {

    /**
     * Start the service.
     * @param context The context.
     * @param intent The intent.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Fired by the repeating alarm from PayPalUtil. It only starts the processor, a Worker,
        // and does no payment work itself.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(PayPalLatentPaymentsProcessorService.class));
    }
}
