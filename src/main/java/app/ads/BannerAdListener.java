package app.ads;

import android.widget.FrameLayout;

import mobileads.AdListener;
import mobileads.AdView;
import mobileads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final int mode;
    public final AdManager manager;
    public final FrameLayout frame;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Both modes hide the frame (8 is View.GONE) on failure, so a failed banner leaves no
        // empty space.
        switch (mode) {
            case 0:
                frame.setVisibility(8);
                return;
            default:
                frame.setVisibility(8);
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        // Mode 0 shows the manager's banner view, any other mode the view kept in its cause field
        switch (mode) {
            case 0:
                // Clearing first leaves the frame holding only this banner and detaches the view
                // if it was already added here, since a view can have only one parent.
                frame.removeAllViews();
                frame.addView((AdView) manager.adView);
                // 0 is View.VISIBLE; the frame stays hidden until a load succeeds.
                frame.setVisibility(0);
                return;
            default:
                frame.removeAllViews();
                frame.addView((AdView) manager.cause);
                frame.setVisibility(0);
                return;
        }
    }

    public BannerAdListener(AdManager adManager, FrameLayout frameLayout, int mode) {
        super();
        this.mode = mode;
        this.manager = adManager;
        this.frame = frameLayout;
    }
}
