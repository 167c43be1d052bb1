/*
 * Runs on a separate thread. It adds one to the sender's shared retry count, so the first retry
 * uses 1, and gets a backoff delay for that count from PushUtils. It then posts a RetryPost to the
 * sender's main-looper handler, which calls sendRequest after that delay.
 */
package app.push;

public class RetryTask implements Runnable {
    public final RegionRequestSender sender;
    public final String payload;
    public final String regionId;
    public final RegionEventType type;

    public RetryTask(RegionRequestSender sender, String payload, String id,
              RegionEventType type) {
        this.sender = sender;
        this.payload = payload;
        this.regionId = id;
        this.type = type;
    }

    @Override
    public void run() {
        int retryCount = sender.retryCount.incrementAndGet();
        long backoffTime = PushUtils.calculateBackoffDelay(retryCount);
        Logger.verbose("PIORRM rF waiting " + backoffTime + "...");
        sender.handler.postDelayed(new RetryPost(this), backoffTime);
    }
}
