package app.push;

/**
 * Receives the result of a server badge update started through BadgeManager.setBadgeCount.
 */
public interface BadgeListener {

    /**
     * called when message center badging is success
     *
     * @param requestId response data
     */
    void onBadgeSuccess(String requestId);

    /**
     * called when message center badging is failure
     *
     * @param requestId error data
     */
    void onBadgeError(String requestId);
}
