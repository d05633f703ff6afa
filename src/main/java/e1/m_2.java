package e1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

/** Mode 1: shows the details' divider once the sticker grid is scrolled from its top. */
public final class m_2 extends RecyclerView.OnScrollListener {
  public final StickerPackDetailsActivity activity;

  public m_2(int mode, StickerPackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    activity.divider.setVisibility(recyclerView.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.INVISIBLE);
  }
}
