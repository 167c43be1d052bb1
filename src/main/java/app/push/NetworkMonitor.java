/*
 * Process-wide singleton that reports whether any network is connected or connecting and sends
 * that answer to registered listeners. setContext must be called first; until then availability
 * checks log a warning and report false, so every listener is told it is offline. Listeners live
 * in a copy-on-write list, so one can be registered during a dispatch without disturbing the loop
 * in progress.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum NetworkMonitor {
    INSTANCE;
    
    public Context context;
    public List<ConnectivityListener> listeners = new CopyOnWriteArrayList<>();

    NetworkMonitor() {
    }

    public boolean isNetworkAvailable() {
        boolean connected;
        Context context = this.context;
        if (context == null) {
            Logger.warn("PIOCM hIC Context missing.. call init");
            return false;
        }
        // The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Network[] allNetworks = connectivityManager.getAllNetworks();
        if (allNetworks != null) {
            int length = allNetworks.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    Network network = allNetworks[i];
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null) {
                        Logger.verbose("PIOCM hIC network: " + networkInfo.toString());
                        // The loop stops at the first network that is connected or connecting; for
                        // example, a disconnected Wi-Fi followed by a connecting mobile network
                        // yields true.
                        if (networkInfo.isConnectedOrConnecting()) {
                            connected = true;
                            break;
                        }
                    }
                    i++;
                } else {
                    connected = false;
                    break;
                }
            }
        } else {
            connected = false;
        }
        Logger.verbose("PIOCM hIC " + connected);
        return connected;
    }

    public void dispatchConnectivityChange(Intent intent) {
        // Availability is computed once, so every listener receives the same value.
        boolean isNetworkAvailable = isNetworkAvailable();
        List<ConnectivityListener> list = this.listeners;
        if (list != null) {
            for (ConnectivityListener connectivityListener : list) {
                connectivityListener.onConnectivityChanged(isNetworkAvailable);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addListener(ConnectivityListener connectivityListener) {
        this.listeners.add(connectivityListener);
    }
}
