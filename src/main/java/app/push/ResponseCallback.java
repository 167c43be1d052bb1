package app.push;

// Receives the responses of requests sent to the server
public interface ResponseCallback {

    /**
     * Implementers must be notified when a call is successful
     * @param networkResult network response
     */
    void onSuccess2(NetworkResult networkResult);

    /**
     * Implementers must be notified when a call is not successful
     * @param networkResult network response
     */
    void onFailure2(NetworkResult networkResult);
}
