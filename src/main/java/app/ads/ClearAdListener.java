/*
 * Content callback attached to each freshly loaded interstitial; on dismissal it clears the
 * manager's adObject so a shown ad is not reused, and it ignores show events.
 */
package app.ads;

import fullscreen.ContentCallback;

public final class ClearAdListener extends ContentCallback {
    public final AdManager manager;

    public ClearAdListener(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final void onDismissed() {
        this.manager.adObject = null;
    }

    @Override
    public final void onFailedToShow() {
    }

    @Override
    public final void onShown() {
    }
}
