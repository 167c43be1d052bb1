/*
 * Collects fixed string constants used as intent action and extra keys, so code that fills an
 * intent and code that reads it refer to the same literals.
 */
package app.signin.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Keys for intent actions and extras. */
@KeepForSdk
public final class ExtraKeys {

  @NonNull
  @KeepForSdk
  public static final String NETWORK_TO_USE = "networkToUse";

  @NonNull
  @KeepForSdk
  public static final String LOAD_IMAGE_ACTION = "com.google.android.gms.common.images.LOAD_IMAGE";

  @NonNull
  @KeepForSdk
  public static final String URI_EXTRA = "com.google.android.gms.extras.uri";

  @NonNull
  @KeepForSdk
  public static final String RESULT_RECEIVER_EXTRA = "com.google.android.gms.extras.resultReceiver";

  @NonNull
  @KeepForSdk
  public static final String PRIORITY_EXTRA = "com.google.android.gms.extras.priority";

  @NonNull
  @KeepForSdk
  public static final String ERROR_CODE = "gms_error_code";
}
