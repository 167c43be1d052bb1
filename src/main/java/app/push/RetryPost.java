/*
 * Runnable that resends a retry task's payload for its region and event.
 */
package app.push;

public class RetryPost implements Runnable {
    public final RetryTask task;

    public RetryPost(RetryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.sender.sendRequest(task.payload, task.regionId, task.type);
    }
}
