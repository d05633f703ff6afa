package app.ads;

import android.app.Activity;

import fullscreen.ContentCallback;

public final class ReloadAdListener extends ContentCallback {
    public final AdManager manager;
    public final AdCallback callback;
    public final Activity activity;

    public ReloadAdListener(AdManager adManager, AdCallback adCallback, Activity activity) {
        this.manager = adManager;
        this.callback = adCallback;
        this.activity = activity;
    }

    /**
     * The shown ad is dropped, control returns to the caller, then the next interstitial starts
     * loading so one can be ready for the next show cycle.
     */
    @Override
    public final void onDismissed() {
        this.manager.adObject = null;
        this.callback.onAdFinished();
        this.manager.loadInterstitial(this.activity);
    }

    /**
     * A failed show takes the same path, so the caller is never left waiting.
     */
    @Override
    public final void onFailedToShow() {
        this.manager.adObject = null;
        this.callback.onAdFinished();
        this.manager.loadInterstitial(this.activity);
    }
}
