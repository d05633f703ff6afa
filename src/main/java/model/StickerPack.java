/*
 * Holds one pack's provider metadata, its sticker list and its derived fields, and moves between
 * screens as a Parcelable. Identity rests on the identifier alone, so equals and hashCode ignore
 * every other field. The parcel carries identifier, name, publisher, tray file, animated flag,
 * totalSize and sticker file names in that order, and CREATOR reads them back in the same order.
 * isWhitelisted is not written, so an unparcelled pack starts with it false.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack as the app's ContentProvider serves it. Two packs are equal when their
 * identifiers are.
 */
public class StickerPack implements Parcelable {
  public final String identifier;
  public final String name;
  public final String publisher;
  public final String trayImageFile;
  public final boolean animatedStickerPack;
  public final List<Sticker> stickers = new ArrayList<>();
  // Bytes of the tray image and all stickers.
  public long totalSize;
  // Whether WhatsApp has the pack already; asked anew by LoadPacksTask, never stored.
  public transient boolean isWhitelisted;

  public StickerPack(String identifier, String name, String publisher, String trayImageFile, boolean animatedStickerPack) {
    this.identifier = identifier;
    this.name = name;
    this.publisher = publisher;
    this.trayImageFile = trayImageFile;
    this.animatedStickerPack = animatedStickerPack;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof StickerPack && identifier.equals(((StickerPack) other).identifier);
  }

  @Override
  public int hashCode() {
    return identifier.hashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(identifier);
    dest.writeString(name);
    dest.writeString(publisher);
    dest.writeString(trayImageFile);
    // The boolean is written as 1 or 0, and createFromParcel treats only 1 as true.
    dest.writeInt(animatedStickerPack ? 1 : 0);
    dest.writeLong(totalSize);
    // Only file names are written, so a Sticker must remain rebuildable from its name alone.
    ArrayList<String> files = new ArrayList<>();
    for (Sticker sticker : stickers) {
      files.add(sticker.imageFileName);
    }
    dest.writeStringList(files);
  }

  public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
    @Override
    public StickerPack createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the four string reads come back in the order
      // the four writes used.
      StickerPack pack = new StickerPack(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 1);
      pack.totalSize = in.readLong();
      for (String file : in.createStringArrayList()) {
        pack.stickers.add(new Sticker(file));
      }
      return pack;
    }

    @Override
    public StickerPack[] newArray(int size) {
      return new StickerPack[size];
    }
  };
}
