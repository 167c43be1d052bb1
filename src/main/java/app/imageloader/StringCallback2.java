/*
 * Callback that receives a string response on success or a cancellation notice.
 */
package app.imageloader;

public interface StringCallback2 {
    void onSuccess(String response);
    void onCancel();
}
