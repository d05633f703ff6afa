package app.ads;

import android.view.View;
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
        // Both modes hide the frame on failure, so a failed banner leaves no empty space.
        switch (mode) {
            case 0:
                frame.setVisibility(View.GONE);
                return;
            default:
                frame.setVisibility(View.GONE);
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
                // The frame stays hidden until a load succeeds.
                frame.setVisibility(View.VISIBLE);
                return;
            default:
                frame.removeAllViews();
                frame.addView((AdView) manager.cause);
                frame.setVisibility(View.VISIBLE);
                return;
        }
    }

    public BannerAdListener(AdManager adManager, FrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.manager = adManager;
        this.frame = frameLayout;
    }
}
