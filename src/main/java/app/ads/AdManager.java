/*
 * One class serves three roles chosen by the type field, and each role reuses the same generic
 * fields code, adObject, adView and cause. As the ad controller (type 0), adView holds the banner
 * view, adObject the loaded interstitial and code counts show requests, while the listener classes
 * write back into these fields when loads succeed or fail and when ads are dismissed. As an error
 * record (type 1), code, adObject and adView hold the code, message and domain, and cause links to
 * another error that toJson and toAdError walk. As a looper provider (type 2), cause is the lock,
 * adObject the HandlerThread, adView its handler and code a count of acquisitions.
 */
package app.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import client.AdErrorInfo;

import androidx.core.util.Preconditions;

import handler.LooperHandler;

import interstitial.InterstitialAd;

import logging.AdLog;

import mobileads.AdRequest;
import mobileads.AdSize;
import mobileads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

import request.RequestBuilder;

/**
 * Type 0 manages the banner and interstitial ads, type 1 describes an error
 * (code, message, domain and cause) and type 2 provides a shared looper thread.
 */
public class AdManager {
    /**
     * Shared controller returned by getInstance, created lazily as type 0.
     */
    public static AdManager instance;
    public Object cause;
    public Object adView;
    public Object adObject;
    public int code;
    public int type;

    /**
     * Type 2 gets a fresh lock object in cause and no thread or handler, so acquireLooper starts
     * from scratch; other types start with code 0 and the remaining fields null.
     */
    public AdManager(int type) {
        this.type = type;
        if (type != 2) {
            this.code = 0;
            return;
        }
        this.adObject = null;
        this.adView = null;
        this.code = 0;
        this.cause = new Object();
    }

    public AdManager(int code, String adObject, String adView) {
        this(code, adObject, adView, null);
    }

    /**
     * Builds a type 1 error record; cause may be null, which toJson writes as the string "null"
     * and toAdError as a missing cause.
     */
    public AdManager(int code, String adObject, String adView, AdManager cause) {
        this.type = 1;
        this.code = code;
        this.adObject = adObject;
        this.adView = adView;
        this.cause = cause;
    }

    /**
     * The static synchronized method and the inner block lock the same class monitor, so
     * concurrent callers cannot both create the instance.
     */
    public static synchronized AdManager getInstance() {
        AdManager adManager;
        synchronized (AdManager.class) {
            if (instance == null) {
                instance = new AdManager(0);
            }
            adManager = instance;
        }
        return adManager;
    }

    /**
     * Hides the frame, builds a new banner view, sizes it from the screen and starts loading;
     * BannerAdListener in mode 0 adds this.adView to the frame and makes it visible once the ad
     * loads.
     */
    public final void loadBanner(Activity activity, FrameLayout frameLayout) {
        frameLayout.setVisibility(View.GONE);
        this.adView = new AdView(activity);
        ((AdView) this.adView).setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest(new RequestBuilder());
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Width in density-independent pixels, truncated: e.g. 1080 px at density 2.75 gives 392
        // dp.
        int currentWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics screenMetrics;
        int screenHeight;
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Screen height in dp, rounded; -1 marks that resources, metrics or configuration were
            // unavailable.
            screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeight = -1;
        }
        // Anchored adaptive banner: height follows the width, capped at 15% of the screen height
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The cap is 15% of the screen height but never above 90: an 800 dp screen gives
            // min(90, 120) = 90, a 500 dp screen gives 75.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            float scale;
            float baseHeight;
            int height;
            // Width bands choose a reference banner: above 655 scales 728x90, 633 to 655 is fixed
            // at 81, 527 to 632 scales 468x60, 433 to 526 is fixed at 68, and anything narrower
            // scales 320x50.
            if (currentWidth > 655) {
                scale = currentWidth / 728.0F;
                baseHeight = 90.0F;
                height = Math.round(scale * baseHeight);
            } else if (currentWidth > 632) {
                height = 81;
            } else if (currentWidth > 526) {
                scale = currentWidth / 468.0F;
                baseHeight = 60.0F;
                height = Math.round(scale * baseHeight);
            } else if (currentWidth > 432) {
                height = 68;
            } else {
                // E.g. a width of 392 gives round(392 / 320 * 50) = round(61.25) = 61.
                scale = currentWidth / 320.0F;
                baseHeight = 50.0F;
                height = Math.round(scale * baseHeight);
            }
            // Clamped to the cap, then raised to at least 50, so the floor wins over a small cap:
            // 61 with cap 90 stays 61, while a 300 dp screen gives cap 45 and a height of 50.
            int adHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new AdSize(currentWidth, adHeight);
        }
        adSize.adaptive = true;
        ((AdView) this.adView).setAdSize(adSize);
        ((AdView) this.adView).setAdListener(new BannerAdListener(this, frameLayout, 0));
        ((AdView) this.adView).loadAd(adRequest);
    }

    /**
     * Starts an asynchronous load; InterstitialLoadCallback stores the ad in adObject and attaches
     * ClearAdListener, or on failure clears adObject and resets the counter.
     */
    public final void loadInterstitial(Activity activity) {
        ClearAdListener clearAdListener = new ClearAdListener(this);
        AdRequest adRequest = new AdRequest(new RequestBuilder());
        InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(this, clearAdListener);
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, interstitialLoadCallback);
    }

    /**
     * Does nothing when loadBanner has not run yet.
     */
    public final void destroyBanner() {
        if (this.adView != null) {
            ((AdView) this.adView).removeAllViews();
            ((AdView) this.adView).destroy();
        }
    }

    public final void showInterstitial(Activity activity, AdCallback adCallback) {
        // The interstitial is only shown on every third request
        if (this.code != 2) {
            // Skipped requests call back at once so the caller carries on; code moves 0 to 1 to 2,
            // and the call that finds 2 tries to show.
            this.code++;
            adCallback.onAdFinished();
            return;
        }
        // Reset before showing so the next cycle counts from zero even if no ad is ready.
        this.code = 0;
        InterstitialAd interstitialAd = (InterstitialAd) this.adObject;
        if (interstitialAd != null) {
            // ReloadAdListener replaces the callback set at load time, so a dismissal or a show
            // failure clears adObject, calls back and loads the next ad.
            interstitialAd.setContentCallback(new ReloadAdListener(this, adCallback, activity));
            interstitialAd.show(activity);
        } else {
            // No ad ready: the caller proceeds right away and a load starts for a later turn.
            adCallback.onAdFinished();
            loadInterstitial(activity);
        }
    }

    /**
     * Converts this record and one level of cause; any deeper cause chain is not carried over.
     */
    public final AdErrorInfo toAdError() {
        AdManager adManager = (AdManager) this.cause;
        return new AdErrorInfo(this.code, (String) this.adObject, (String) this.adView, adManager == null ? null : new AdErrorInfo(adManager.code, (String) adManager.adObject, (String) adManager.adView, null, null), null);
    }

    @Override
    public String toString() {
        // Type 1 prints its JSON indented by two spaces; other types use the default Object form.
        switch (this.type) {
            case 1:
                try {
                    return toJson().toString(2);
                } catch (JSONException unused) {
                    return "Error forming toString output.";
                }
            default:
                return super.toString();
        }
    }

    /**
     * Needs a type 2 instance, since cause is the lock. A count of 0 with no thread starts the
     * thread and wraps a handler around its looper; a count of 0 with an existing thread wakes
     * waiters on cause. Each call then increments the count and returns the thread's looper.
     */
    public final Looper acquireLooper() {
        synchronized (this.cause) {
            if (this.code == 0) {
                if (this.adObject == null) {
                    AdLog.log("Starting the looper thread.");
                    this.adObject = new HandlerThread("LooperProvider");
                    ((HandlerThread) this.adObject).start();
                    // getLooper blocks until the started thread has prepared its looper.
                    this.adView = new LooperHandler(((HandlerThread) this.adObject).getLooper());
                    AdLog.log("Looper thread started.");
                } else {
                    AdLog.log("Resuming the looper thread");
                    this.cause.notifyAll();
                }
            } else {
                // A nonzero count means an earlier call already created the thread.
                Preconditions.checkNotNull(this.adObject, "Invalid state: handlerThread should already been initialized.");
            }
            this.code++;
            return ((HandlerThread) this.adObject).getLooper();
        }
    }

    /**
     * Nests the whole cause chain recursively; a missing cause is written as the string "null".
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", this.code);
        json.put("Message", (String) this.adObject);
        json.put("Domain", (String) this.adView);
        AdManager adManager = (AdManager) this.cause;
        json.put("Cause", adManager == null ? "null" : adManager.toJson());
        return json;
    }
}
