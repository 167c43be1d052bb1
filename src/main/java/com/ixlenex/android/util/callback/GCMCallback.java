/*
 * Callback pair that reports a registration id when a device is registered or unregistered.
 */
package com.ixlenex.android.util.callback;

public interface GCMCallback {
    public void onDeviceRegistered(String registrationId);

    public void onDeviceUnregistered(String registrationId);
}
