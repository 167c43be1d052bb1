/*
 * Offers a shared reporter through getInstance, together with logging entry points for intents,
 * events and wake lock acquisitions. Every logging method has an empty body, so each call returns
 * at once and records nothing.
 */
package wakelock;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

import com.google.android.gms.common.annotation.KeepForSdk;

@Deprecated
@KeepForSdk
public class WakeLockReporter {
	/**
	 * Created when the class initializes; getInstance returns whatever this field holds at the
	 * time of the call.
	 */
	public static WakeLockReporter instance = new WakeLockReporter();
	
	@KeepForSdk
	@NonNull
	public static WakeLockReporter getInstance() {
		return instance;
	}
	
	@KeepForSdk
	public void logIntentEvent(@NonNull Context context, @NonNull Intent intent, @NonNull String pkg, @NonNull String hostPkg, @NonNull String uniqueKey, int eventType, @NonNull String moduleId) {
	
	}

	@KeepForSdk
	public void logEvent(@NonNull Context context, @NonNull String uniqueKey, @NonNull String pkg, @NonNull String hostPkg, int eventType, @NonNull List<String> moduleIds, boolean isSyncChanges, long usageTimeMs) {
	
	}
	
	@KeepForSdk
	public void logAcquire(@NonNull Context context, @NonNull String uniqueKey, int eventType, @NonNull String pkg, @NonNull String hostPkg, @NonNull String moduleId, int immediateFlags, @NonNull List<String> cloudForegroundWorkSourceNames) {
	
	}

	/**
	 * Takes the same arguments as logAcquire plus usageTimeMs.
	 */
	@KeepForSdk
	public void logAcquireWithTime(@NonNull Context context, @NonNull String uniqueKey, int eventType, @NonNull String pkg, @NonNull String hostPkg, @NonNull String moduleId, int immediateFlags, @NonNull List<String> cloudForegroundWorkSourceNames, long usageTimeMs) {
	
	}
	
	/**
	 * Takes only a context and an intent, fewer arguments than logIntentEvent.
	 */
	@KeepForSdk
	public void logIntent(@NonNull Context context, @NonNull Intent intent) {
		
	}
}
