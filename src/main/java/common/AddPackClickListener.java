/*
 * Forwards a tap on the details screen's add button to the activity, which offers the pack it
 * currently shows to WhatsApp.
 */
package common;

import android.view.View;

import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

/** The details' add button, offering the pack to WhatsApp. */
public final class AddPackClickListener implements View.OnClickListener {
  public final StickerPackDetailsActivity activity;

  public AddPackClickListener(StickerPackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The pack is read from the activity at tap time, not fixed when the listener is built.
    activity.addStickerPackToWhatsApp(activity.stickerPack);
  }
}
