package handler;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ads SDK (not served here): a handler on a given looper. */
public final class LooperHandler extends Handler {
  public LooperHandler(Looper looper) {
    super(looper);
  }
}
