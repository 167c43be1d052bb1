/*
 * Static entry point that hands out activity-recognition clients and the legacy API handles. The
 * Api and the three legacy client objects are created once in the static initializer, and every
 * caller shares those same instances. Each getter instead builds a new client around the Activity
 * or Context it is given, so a caller that wants one client should keep the returned object.
 */
package location.services;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.b1_2;
import com.google.android.gms.internal.location.f1_2;
import com.google.android.gms.internal.location.h1_2;
import com.google.android.gms.internal.location.r0_2;
import com.google.android.gms.internal.location.v_2;
import com.google.android.gms.internal.location.x0_2;

public class ActivityRecognition {

    @Deprecated
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> API;

    @Deprecated
    @NonNull
    public static final LegacyActivityRecognitionClient legacyClient;
    @Deprecated
    @NonNull
    public static final LegacyActivityTransitionClient legacyTransitionClient;
    @Deprecated @NonNull public static final LegacyActivityUpdatesClient legacyUpdatesClient;

    static {
        Api api = r0_2.n;
        API = api;
        legacyClient = new v_2();
        legacyUpdatesClient = new x0_2();
        legacyTransitionClient = new f1_2();
    }

    /**
     * The Activity and Context overloads pass their argument straight to the same r0_2
     * constructor. The update getters (b1_2) and the transition getters (h1_2) follow the same
     * pattern.
     */
    @NonNull
    public static ActivityRecognitionClient getActivityRecognitionClient(@NonNull Activity activity) {
        return new r0_2(activity);
    }

    @NonNull
    public static ActivityRecognitionClient getActivityRecognitionClient(@NonNull Context context) {
        return new r0_2(context);
    }

    @NonNull
    public static ActivityUpdatesClient getActivityUpdatesClient(@NonNull Activity activity) {
        return new b1_2(activity);
    }

    @NonNull
    public static ActivityUpdatesClient getActivityUpdatesClient(@NonNull Context context) {
        return new b1_2(context);
    }

    @NonNull
    public static ActivityTransitionClient getActivityTransitionClient(@NonNull Activity activity) {
        return new h1_2(activity);
    }

    @NonNull
    public static ActivityTransitionClient getActivityTransitionClient(@NonNull Context context) {
        return new h1_2(context);
    }
}
