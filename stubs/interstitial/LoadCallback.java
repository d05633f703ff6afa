package interstitial;

import mobileads.LoadAdError;

/** Stand-in for the ads SDK (not served here): what an interstitial load reports. */
public abstract class LoadCallback {
  public abstract void onLoaded(Object ad);

  public abstract void onFailedToLoad(LoadAdError loadAdError);
}
