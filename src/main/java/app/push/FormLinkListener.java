package app.push;

/**
 * Listener to receive the success or error callbacks.
 */

public interface FormLinkListener {

    /**
     * Handle response for the successful completion of the request.
     * @param data {@link NetworkResult} data.
     * @param extra extra data of the request.
     */
    void onSuccess(NetworkResult data, String extra);

    /**
     * Handle response in the case of error.
     * @param errorCode {@link NetworkResult} data.
     * @param extra extra data of the request.
     */
    void onError(NetworkResult errorCode, String extra);
}
