package common;

import android.view.MenuItem;

import app.ads.AdCallback;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

/** The details' favourite action: turns the pack's favourite on or off, and its menu icon with it. */
public final class FavoriteToggleAction implements AdCallback {
  public final StickerPackDetailsActivity details;
  public final MenuItem item;

  public FavoriteToggleAction(StickerPackDetailsActivity details, MenuItem item) {
    this.details = details;
    this.item = item;
  }

  @Override
  public final void onAdFinished() {
    details.favorite = !details.favorite;
    details.favoritesStore.setFavorite(details, details.stickerPack, details.favorite);
    item.setIcon(details.favorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border);
  }
}
