/*
 * Callback that receives one NetworkResult, such as the handler given to
 * ApiServiceDispatcher.dispatch.
 */
package app.push;

public interface ResponseHandler {
    void onResponse(NetworkResult result);
}
