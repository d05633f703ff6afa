package common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

/** Shows the details' divider once the sticker grid is scrolled from its top. */
public final class DividerScrollListener extends RecyclerView.OnScrollListener {
  public final StickerPackDetailsActivity activity;

  public DividerScrollListener(StickerPackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    activity.divider.setVisibility(recyclerView.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.INVISIBLE);
  }
}
