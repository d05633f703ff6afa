package logging;

import android.util.Log;

/** Stand-in for the ads SDK (not served here): its log. */
public final class AdLog {
  public static void log(String message) {
    Log.d("Ads", message);
  }
}
