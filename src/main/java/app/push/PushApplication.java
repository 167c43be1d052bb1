package app.push;

import android.app.Application;

import androidx.annotation.RequiresApi;

import com.evdenor.manager.ActivityLifecycleTracker;

/**
 * <b>
 * Application class for setting and providing the application context.
 * </b>
 */
@Deprecated
@RequiresApi(14)
public class PushApplication extends Application {

    public static PushApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the ActivityLifecycleTracker call. getInstance returns null until onCreate has run.
        instance = this;
        ActivityLifecycleTracker.INSTANCE.registerLifecycleCallbacks(this);
    }

    /**
     * Fetches the Application instance from which the application context is retrieved.
     *
     * @return Application instance.
     */
    public static PushApplication getInstance() {
        return instance;
    }
}
