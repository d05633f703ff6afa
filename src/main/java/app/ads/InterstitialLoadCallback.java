/*
 * Receives the result of an interstitial load started by AdManager.loadInterstitial. On success it
 * stores the ad in the manager's adObject and attaches the close listener; on failure it clears
 * adObject and resets the show counter to 0, so counting toward the next show starts over.
 */
package app.ads;

import fullscreen.ContentCallback;

import interstitial.InterstitialAd;
import interstitial.LoadCallback;

import mobileads.LoadAdError;

public final class InterstitialLoadCallback extends LoadCallback {
    public final AdManager manager;
    public final ContentCallback closeListener;

    @Override
    public final void onLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        this.manager.adObject = interstitialAd;
        interstitialAd.setContentCallback(this.closeListener);
    }

    public InterstitialLoadCallback(AdManager adManager, ClearAdListener clearAdListener) {
        this.manager = adManager;
        this.closeListener = clearAdListener;
    }

    @Override
    public final void onFailedToLoad(LoadAdError loadAdError) {
        this.manager.adObject = null;
        this.manager.code = 0;
    }
}
