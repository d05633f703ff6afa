package mobileads;

/** Stand-in for the ads SDK (not served here): what a banner reports about its load. */
public abstract class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(LoadAdError loadAdError) {
  }
}
