package util;

import android.net.Uri;

/** Uris of the app's sticker ContentProvider. */
public final class StickerUriHelper {
  public static final String AUTHORITY = "com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.stickercontentprovider";

  public static Uri build(String... path) {
    Uri.Builder builder = new Uri.Builder().scheme("content").authority(AUTHORITY);
    for (String segment : path) {
      builder.appendPath(segment);
    }
    return builder.build();
  }

  /** The Uri of one of a pack's image files (its tray image or a sticker). */
  public static Uri buildStickerUri(String identifier, String fileName) {
    return build("stickers_asset", identifier, fileName);
  }
}
