/*
 * Callback that NetworkMonitor notifies with the current connectivity state.
 */
package app.push;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean isConnected);
}
