/*
 * Runnable for one retry: on the worker thread that scheduleRetry starts, it increments the
 * manager's shared request counter, takes a backoff delay for that count and posts a
 * RetryFetchTask carrying its form link and event type to the main handler.
 */
package com.evdenor.manager;

import app.push.Logger;
import app.push.PushUtils;
import app.push.RuntimeMarker;

public class DelayedRetryTask implements Runnable {

    public final String formLink;
    public final String eventType;
    public final InAppManager manager;

    public DelayedRetryTask(InAppManager manager, String formLink, String eventType) {
        this.manager = manager;
        this.formLink = formLink;
        this.eventType = eventType;
    }

    @Override
    @RuntimeMarker
    public void run() {
        long waitTime = PushUtils.calculateBackoffDelay(manager.requestCounter.incrementAndGet());
        Logger.verbose("PIOMCM rFM waiting " + waitTime + "...");
        manager.mainHandler.postDelayed(new RetryFetchTask(this), waitTime);
    }
}
