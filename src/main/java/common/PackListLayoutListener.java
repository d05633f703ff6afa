/*
 * Waits for a pack list's first layout with a real width, then works out how many preview images
 * fit in one row and passes that count to the list's adapter. The mode decides whether the
 * activity is read as the main screen or as the favourites screen.
 */
package common;

import android.content.res.Resources;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import in.renrator.stickersapp.activities.FavoriteListActivity;
import in.renrator.stickersapp.activities.MainActivity;

import stickers.StickerPacksAdapter;

/**
 * Once a pack list is laid out, tells its adapter how many sticker previews fit in a row.
 * Mode 0 is the favourites' list, mode 1 the main list.
 */
public final class PackListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final StickerPackBaseActivity activity;
  public final int mode;

  public PackListLayoutListener(StickerPackBaseActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public final void onGlobalLayout() {
    // Mode 1 expects a MainActivity and any other mode a FavoriteListActivity; an activity of the
    // wrong class fails the cast.
    RecyclerView list = mode == 1 ? ((MainActivity) activity).stickerPackList : ((FavoriteListActivity) activity).recyclerView;
    StickerPacksAdapter adapter = mode == 1 ? ((MainActivity) activity).adapter : ((FavoriteListActivity) activity).adapter;
    // A zero width means layout has not happened yet. The listener stays registered and tries
    // again on the next layout pass.
    if (list.getWidth() == 0) {
      return;
    }
    // The listener is removed once a width is known, so the count is computed only once and later
    // width changes do not update it.
    list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    Resources resources = activity.getResources();
    // With a width of 1080, 16 px of padding on each side leaves 1048; 1048 / 200 px previews
    // gives 5 by integer division, and setMaxPreviews then clamps it.
    int room = list.getWidth() - 2 * resources.getDimensionPixelSize(R.dimen.pack_row_padding);
    adapter.setMaxPreviews(room / resources.getDimensionPixelSize(R.dimen.pack_row_preview_size));
  }
}
