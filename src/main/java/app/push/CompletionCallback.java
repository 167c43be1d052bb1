/*
 * Single-method callback interface whose onFinished takes no arguments and returns nothing.
 */
package app.push;

public interface CompletionCallback {
    void onFinished();
}
