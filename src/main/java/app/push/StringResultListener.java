/*
 * Callback reporting, for a url, either a string message or an error code.
 */
package app.push;

public interface StringResultListener {

    void onValue(String url, String message);

    void onError(String url, ErrorCode error);
}
