/*
 * Handles each broadcast by building a BatteryDataCollector from the delivered context and running
 * its battery collection.
 */
package com.jalvafen.api.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BatteryInfoReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        BatteryDataCollector(context!!).collectBatteryInformation()
    }
}
