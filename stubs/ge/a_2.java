/*
 * A stand-in for the new-install metadata callback of the Talvivel deep-link attribution SDK
 * (its obfuscated name), which can't be had. Written from its implementation,
 * util.callback.TalvivelNewInstallMetaDataCallback.
 */
package ge;

import android.content.Context;

import java.util.HashMap;

public interface a_2 {
    void onCallback(Context context, String s, HashMap<String, Object> metaData);
}
