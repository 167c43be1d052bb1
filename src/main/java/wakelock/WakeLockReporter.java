package wakelock;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

import annotations.KeepAnnotation;

@Deprecated
@KeepAnnotation
public class WakeLockReporter {
	/**
	 * Public and non-final, so getInstance returns whatever was last assigned here.
	 */
	public static WakeLockReporter instance = new WakeLockReporter();
	
	@KeepAnnotation
	@NonNull
	public static WakeLockReporter getInstance() {
		// Returns the shared static field; no new instance is created per call.
		return instance;
	}
	
	/**
	 * Every log method in this class has an empty body, so calls record nothing and all arguments
	 * are ignored.
	 */
	@KeepAnnotation
	public void logIntentEvent(@NonNull Context context, @NonNull Intent intent, @NonNull String pkg, @NonNull String hostPkg, @NonNull String uniqueKey, int eventType, @NonNull String moduleId) {
	
	}

	@KeepAnnotation
	public void logEvent(@NonNull Context context, @NonNull String uniqueKey, @NonNull String pkg, @NonNull String hostPkg, int eventType, @NonNull List<String> moduleIds, boolean isSyncChanges, long usageTimeMs) {
	
	}
	
	@KeepAnnotation
	public void logAcquire(@NonNull Context context, @NonNull String uniqueKey, int eventType, @NonNull String pkg, @NonNull String hostPkg, @NonNull String moduleId, int immediateFlags, @NonNull List<String> cloudForegroundWorkSourceNames) {
	
	}

	@KeepAnnotation
	public void logAcquireWithTime(@NonNull Context context, @NonNull String uniqueKey, int eventType, @NonNull String pkg, @NonNull String hostPkg, @NonNull String moduleId, int immediateFlags, @NonNull List<String> cloudForegroundWorkSourceNames, long usageTimeMs) {
	
	}
	
	@KeepAnnotation
	public void logIntent(@NonNull Context context, @NonNull Intent intent) {
		
	}
}
