package wakelock;

import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@Deprecated
@KeepForSdk
public class WakeLockKeys {

  /** Builds a key from the process id (high 32 bits), the lock's identity hash and the given suffix. */
  @NonNull
  @KeepForSdk
  public static String createWakeLockKey(@NonNull PowerManager.WakeLock wakeLock, @NonNull String timeoutKey) {
    // Packs the pid above the identity hash, e.g. pid 2 and hash 7 give 8589934599.
    long elapsedRealtimeCreated = ((long) Process.myPid() << 32) | System.identityHashCode(wakeLock);
    // Null or empty becomes "", so the key never ends in the text "null".
    if (TextUtils.isEmpty(timeoutKey)) {
    timeoutKey = "";
    }
    return String.valueOf(elapsedRealtimeCreated) + String.valueOf(timeoutKey);
  }

}
