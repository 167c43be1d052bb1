/*
 * Implements a_2 by writing the received string and then each map entry to the debug log. It keeps
 * no state between calls and sends nothing back.
 */
package com.ixlenex.android.util.callback;

import android.content.Context;

import com.ixlenex.android.util.Log;

import ge.a_2;

import java.util.HashMap;
import java.util.Map;

public class TalvivelNewInstallMetaDataCallback implements a_2 {

    protected final Log mLog = Log.getLogger(TalvivelNewInstallMetaDataCallback.class);

    @Override
    public void onCallback(Context context, String s, HashMap<String, Object> hashMap) {
        mLog.debug("string is {}", s);
        for (Map.Entry<String, Object> e : hashMap.entrySet()) {
            // toString is called on every value, so a null value in the map throws a
            // NullPointerException here.
            mLog.debug("entry {} {}", e.getKey(), e.getValue().toString());
        }
    }
}
