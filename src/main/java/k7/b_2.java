package k7;

import android.view.View;

import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

/** Mode 3: the details' add button, offering the pack to WhatsApp. */
public final class b_2 implements View.OnClickListener {
  public final StickerPackDetailsActivity activity;

  public b_2(int mode, StickerPackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.addStickerPackToWhatsApp(activity.stickerPack);
  }
}
