package common;

import android.content.res.Resources;
import android.view.ViewTreeObserver;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

/**
 * Sets the details' grid span count to the cells (image size plus padding on each side)
 * that fit its width.
 */
public final class StickerGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final StickerPackDetailsActivity activity;

  public StickerGridLayoutListener(StickerPackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    Resources resources = activity.getResources();
    int cell = resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)
        + 2 * resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding);
    int span = Math.max(1, activity.stickerList.getWidth() / cell);
    if (span != activity.gridLayoutManager.getSpanCount()) {
      activity.gridLayoutManager.setSpanCount(span);
    }
  }
}
