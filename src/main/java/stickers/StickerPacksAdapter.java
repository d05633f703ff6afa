/*
 * Binds a list of packs in which null entries stand for ad slots. View type 1 creates a banner
 * that starts loading at once, and type 0 inflates a pack row. Binding a row fills in the name and
 * publisher, rebuilds the preview strip up to maxPreviews images, shows either the add button or
 * the already-added text according to isWhitelisted, and wires the add button and the row itself
 * to the host activity. The list is held by reference, so callers that change it must notify the
 * adapter.
 */
package stickers;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;
import com.facebook.drawee.view.SimpleDraweeView;

import common.StickerPackBaseActivity;

import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

import java.util.ArrayList;

import mobileads.AdRequest;
import mobileads.AdSize;
import mobileads.AdView;

import model.StickerPack;

import request.RequestBuilder;

import util.StickerUriHelper;

/**
 * The rows of a pack list: name, publisher, previews of the first stickers and the add button.
 * A null item is an ad slot, showing a banner.
 */
public class StickerPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final int PREVIEW_LIMIT = 5;
  public final StickerPackBaseActivity activity;
  public final ArrayList<StickerPack> packs;
  /**
   * Stays at the limit until PackListLayoutListener measures the row width.
   */
  public int maxPreviews = PREVIEW_LIMIT;

  public StickerPacksAdapter(StickerPackBaseActivity activity, ArrayList<StickerPack> packs) {
    this.activity = activity;
    this.packs = packs;
  }

  /** How many previews fit in a row: at least one, at most PREVIEW_LIMIT. */
  public void setMaxPreviews(int fitting) {
    // The value is clamped to 1..PREVIEW_LIMIT, so 7 fitting gives 5 and 0 gives 1. The full
    // rebind then redraws every row's previews.
    maxPreviews = Math.max(1, Math.min(PREVIEW_LIMIT, fitting));
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    return packs.get(position) == null ? 1 : 0;
  }

  @Override
  public int getItemCount() {
    return packs.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    if (viewType == 1) {
      // Each ad-slot holder gets its own banner, loaded when the holder is created; binding does
      // nothing for null items, so a recycled holder is not reloaded.
      AdView banner = new AdView(activity);
      banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
      banner.setAdSize(AdSize.DEFAULT);
      banner.loadAd(new AdRequest(new RequestBuilder()));
      view = banner;
    } else {
      view = LayoutInflater.from(activity).inflate(R.layout.sticker_pack_row, parent, false);
    }
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    StickerPack pack = packs.get(position);
    if (pack == null) {
      return;
    }
    View row = holder.itemView;
    ((TextView) row.findViewById(R.id.sticker_pack_title)).setText(pack.name);
    ((TextView) row.findViewById(R.id.sticker_pack_publisher)).setText(pack.publisher);
    LinearLayout previews = row.findViewById(R.id.sticker_pack_previews);
    // Recycled rows still hold their earlier previews, so those are cleared before the new ones
    // are added.
    previews.removeAllViews();
    int size = activity.getResources().getDimensionPixelSize(R.dimen.pack_row_preview_size);
    // Shows the smaller of maxPreviews and the sticker count, so a pack with 3 stickers and
    // maxPreviews of 5 shows 3.
    for (int i = 0; i < Math.min(maxPreviews, pack.stickers.size()); i++) {
      SimpleDraweeView preview = new SimpleDraweeView(activity);
      preview.setImageURI(StickerUriHelper.buildStickerUri(pack.identifier, pack.stickers.get(i).imageFileName));
      previews.addView(preview, size, size);
    }
    View addButton = row.findViewById(R.id.add_button);
    addButton.setVisibility(pack.isWhitelisted ? View.GONE : View.VISIBLE);
    row.findViewById(R.id.already_added_text).setVisibility(pack.isWhitelisted ? View.VISIBLE : View.GONE);
    // The lambdas capture this position's pack, and each bind replaces the listeners, so a
    // recycled row never acts on its earlier pack.
    addButton.setOnClickListener(view -> activity.addStickerPackToWhatsApp(pack));
    row.setOnClickListener(view -> activity.startActivity(
        new Intent(activity, StickerPackDetailsActivity.class).putExtra("sticker_pack", pack)));
  }
}
