package app.ads;

/** The caller's action, run once an interstitial's turn is over. */
public interface AdCallback {
  void onAdFinished();
}
