package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import fullscreen.ContentCallback;

import mobileads.AdRequest;
import mobileads.LoadAdError;

/**
 * Stand-in for the ads SDK's interstitial (no ad service here): a load hands the callback a
 * loaded ad, or a failure without an ad unit id; show reports shown, then dismissed.
 */
public final class InterstitialAd {
  private ContentCallback contentCallback;

  public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        callback.onFailedToLoad(new LoadAdError(1, "Invalid ad request"));
      } else {
        callback.onLoaded(new InterstitialAd());
      }
    });
  }

  public void setContentCallback(ContentCallback contentCallback) {
    this.contentCallback = contentCallback;
  }

  public void show(Activity activity) {
    if (contentCallback != null) {
      contentCallback.onShown();
      contentCallback.onDismissed();
    }
  }
}
