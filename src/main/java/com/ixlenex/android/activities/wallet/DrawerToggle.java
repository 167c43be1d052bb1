/*
 * Callback interface with one no-argument method, onToggle.
 */
package com.ixlenex.android.activities.wallet;

public interface DrawerToggle {
    void onToggle();
}
