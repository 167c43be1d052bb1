/*
 * A stand-in for the entry point of the Talvivel deep-link attribution SDK (its obfuscated name),
 * which can't be had. Written from its caller, activities.login.AuthenticationActivity: f() takes
 * the metadata of the link that opened the activity (the query parameters of its URI) and keeps
 * them on the activity's intent, where e() reads them. Nothing is sent anywhere.
 */
package de;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public final class c_2 {
    static final String EXTRA_METADATA = "talvivel.metadata";

    private c_2() {
    }

    /** Reads the metadata of the link that started the activity. */
    public static void f(Activity activity) {
        Intent intent = activity.getIntent();
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || !uri.isHierarchical()) {
            return;
        }
        HashMap<String, Object> metaData = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            metaData.put(name, uri.getQueryParameter(name));
        }
        if (!metaData.isEmpty()) {
            intent.putExtra(EXTRA_METADATA, metaData);
        }
    }

    /**
     * The link metadata that f() kept on this intent, or null. Throws ClassCastException when the
     * intent holds something else under the SDK's key.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static HashMap<String, Object> e(Intent intent) {
        return (HashMap<String, Object>) intent.getSerializableExtra(EXTRA_METADATA);
    }
}
