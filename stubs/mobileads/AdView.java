package mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's banner (no ad service here): loadAd shows a plain placeholder of
 * its size labelled "Ad" and reports it loaded, or reports a failure when it has no ad unit id
 * or a valid size. A destroyed banner reports nothing.
 */
public final class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;
  private boolean destroyed;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (destroyed) {
        return;
      }
      if (adUnitId == null || adUnitId.isEmpty() || adSize == null || adSize.width <= 0) {
        if (adListener != null) {
          adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad request"));
        }
        return;
      }
      float density = getResources().getDisplayMetrics().density;
      TextView label = new TextView(getContext());
      label.setText("Ad");
      label.setGravity(Gravity.CENTER);
      label.setTextColor(Color.BLACK);
      label.setBackgroundColor(0xFFFFE082);
      removeAllViews();
      addView(label, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density), Gravity.CENTER));
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    });
  }

  public void destroy() {
    destroyed = true;
  }
}
