package com.evdenor.manager;

import android.text.TextUtils;

public class RetryFetchTask implements Runnable {
    public final DelayedRetryTask delayedTask;

    public RetryFetchTask(DelayedRetryTask task) {
        delayedTask = task;
    }

    /**
     * Clears the next-request time first, so fetchIfDue is not held back by the server's requested
     * wait.
     */
    @Override
    public void run() {
        // reset next-request-time
        delayedTask.manager.saveNextRequestTime(null);

        // Fetch the form link only when both form link and event type are present
        if (!TextUtils.isEmpty(delayedTask.formLink) && !TextUtils.isEmpty(delayedTask.eventType)) {
            // start fetch with formlink
            delayedTask.manager.fetchFormLink(delayedTask.formLink, delayedTask.eventType);
        }

        delayedTask.manager.fetchIfDue();
    }
}
