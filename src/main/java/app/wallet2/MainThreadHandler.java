/*
 * A plain Handler subclass with no added behavior; the no-argument form binds to the calling
 * thread's Looper.
 */
package app.wallet2;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
  public static volatile MainThreadHelper sharedInstance;

  public MainThreadHandler() {}

  public MainThreadHandler(Looper looper) {
    super(looper);
  }
}
