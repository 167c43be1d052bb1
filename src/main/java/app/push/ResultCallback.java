/*
 * Callback reporting that an operation completed, or that it failed with an exception.
 */
package app.push;

public interface ResultCallback {

    void onSuccess();

    void onFailure(Exception err);
}
