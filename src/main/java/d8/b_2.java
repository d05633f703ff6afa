package d8;

import android.view.MenuItem;

import app.ads.AdCallback;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import in.renrator.stickersapp.activities.EntryActivity;
import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

/**
 * Mode 5: EntryActivity's consent-update listener (target: its ConsentInformation), showing the
 * consent form while no choice is stored. Mode 6: the details' favourite action (target: its
 * menu item), turning the pack's favourite on or off and the icon with it.
 */
public final class b_2 implements ConsentInfoUpdateListener, AdCallback {
  public final Object activity;
  public final Object target;

  public b_2(Object activity, Object target, int mode) {
    this.activity = activity;
    this.target = target;
  }

  @Override
  public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
    if (consentStatus == ConsentStatus.UNKNOWN) {
      EntryActivity entry = (EntryActivity) activity;
      entry.consentForm = new ConsentForm(entry);
      entry.consentForm.show();
    }
  }

  @Override
  public final void onAdFinished() {
    StickerPackDetailsActivity details = (StickerPackDetailsActivity) activity;
    details.favorite = !details.favorite;
    details.favoritesStore.setFavorite(details, details.stickerPack, details.favorite);
    ((MenuItem) target).setIcon(details.favorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border);
  }
}
