/*
 * Callback with one method for completion and one for failure with an error message.
 */
package app.imageloader;

public interface LoadStatusListener {
    void onComplete();
    void onFailure(String error);
}
