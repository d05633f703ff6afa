/*
 * Runs as an ad callback on the details screen. It builds a plain-text send intent whose text is
 * share_text filled with the pack's name and the store page for this app's own package name, then
 * opens it through a chooser titled action_share.
 */
package common;

import android.content.Intent;

import app.ads.AdCallback;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

/** The details' share action: a chooser with a text naming the pack and the app's store link. */
public final class SharePackAction implements AdCallback {
  public final StickerPackDetailsActivity details;

  public SharePackAction(StickerPackDetailsActivity details) {
    this.details = details;
  }

  @Override
  public final void onAdFinished() {
    String link = "https://play.google.com/store/apps/details?id=" + details.getPackageName();
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, details.getString(R.string.share_text, details.stickerPack.name, link));
    details.startActivity(Intent.createChooser(send, details.getString(R.string.action_share)));
  }
}
