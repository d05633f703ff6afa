/*
 * Shows each sticker of one pack as a fixed-size square cell, and all cells share one expanded
 * image view. Binding a cell sets its image from the sticker's URI and adds a click that loads the
 * same URI into the expanded view and makes it visible. The click listener set in the constructor
 * hides that view again.
 */
package stickers;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import model.StickerPack;

import util.StickerUriHelper;

/**
 * The details' sticker grid; a tap on a sticker shows it large in the expanded view, and a tap
 * there hides it again.
 */
public class StickerImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final LayoutInflater inflater;
  public final int size;
  public final int padding;
  public final StickerPack pack;
  public final SimpleDraweeView expandedView;

  public StickerImageAdapter(LayoutInflater inflater, int size, int padding, StickerPack pack, SimpleDraweeView expandedView) {
    this.inflater = inflater;
    this.size = size;
    this.padding = padding;
    this.pack = pack;
    this.expandedView = expandedView;
    expandedView.setOnClickListener(view -> view.setVisibility(View.GONE));
  }

  @Override
  public int getItemCount() {
    return pack.stickers.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    SimpleDraweeView cell = new SimpleDraweeView(inflater.getContext());
    // The square is the image size plus padding on both sides: a size of 88 and padding of 8 give
    // a 104-pixel cell with the image in the inner 88.
    cell.setLayoutParams(new RecyclerView.LayoutParams(size + 2 * padding, size + 2 * padding));
    cell.setPadding(padding, padding, padding, padding);
    // The subclass is empty because ViewHolder is abstract; the cell itself serves as the item
    // view.
    return new RecyclerView.ViewHolder(cell) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Uri uri = StickerUriHelper.buildStickerUri(pack.identifier, pack.stickers.get(position).imageFileName);
    SimpleDraweeView cell = (SimpleDraweeView) holder.itemView;
    cell.setImageURI(uri);
    cell.setOnClickListener(view -> {
      expandedView.setImageURI(uri);
      expandedView.setVisibility(View.VISIBLE);
    });
  }
}
