package app.push;

/**
 * Listener to receive the success or error callbacks.
 */

public interface RegionResponseListener {
    /**
     * Handle response with the type of request.
     *
     * @param reqUrl request url.
     * @param type   type of request.
     * @param error  error of the request.
     */
    void handleResponse(String reqUrl, RegionEventType type, ErrorCode error);
}
