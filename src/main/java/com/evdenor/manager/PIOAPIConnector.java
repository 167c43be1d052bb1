/*
 * Copies the request parameters into an Intent and queues it as JobIntentService work for
 * PIOAPIConnectorService. The Intent also carries a result receiver whose callbacks are posted to
 * the main looper, and the completion listener is registered on that receiver.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.JobIntentService;

import app.push.PushUtils;
import app.push.ResponseListener3;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class that hands request parameters to {@link PIOAPIConnectorService}
 * and reports the result to a completion listener.
 */
final class PIOAPIConnector  {

    public void connectUrl(Context context, Map<String, String> requestParams, ResponseListener3 completionListener) {
        PushUtils.logMap(requestParams);
        PIOAPIResultReceiver apiResultReceiver = new PIOAPIResultReceiver(new Handler(Looper
                .getMainLooper()));
        apiResultReceiver.registerPIOCompletionListener(completionListener);
        // The map is copied into a HashMap because Intent extras need a Serializable value, and
        // the HashMap cast below relies on this copy.
        Map<String, String> intentMap = new HashMap<String, String>(requestParams);
        Intent intent = new Intent(context, PIOAPIConnectorService.class);
        intent.putExtra("requestParams", ((HashMap) intentMap));
        intent.putExtra("resultReceiver", apiResultReceiver);
        intent.setClassName(context, PIOAPIConnectorService.class.getName());
        // Every call uses the same job id, as JobIntentService expects a single id for each
        // service class.
        int id = 3000;
        JobIntentService.enqueueWork(context, PIOAPIConnectorService.class, id, intent);
    }

}
