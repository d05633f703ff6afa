/*
 * Answers sticker-pack queries from a single JSON asset, which is parsed once on first use and
 * kept in memory. query builds a MatrixCursor: metadata lists every pack, metadata/ID lists one
 * pack, and stickers/ID lists that pack's sticker files with their emojis. openAssetFile maps
 * stickers_asset/ID/FILE to the asset ID/FILE. The provider is read-only: insert, delete and
 * update throw, and getType returns null.
 */
package stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

/**
 * Serves the packs of assets/contents.json as WhatsApp reads a sticker app: metadata, metadata/ID,
 * stickers/ID and the images of assets/ID/ as stickers_asset/ID/FILE.
 */
public class StickerContentProvider extends ContentProvider {
  /**
   * This column order must match PACK_KEYS index for index, because query fills each row by
   * position.
   */
  private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
      "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
      "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
      "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
      "animated_sticker_pack"};
  // The contents file's key of each column above; a key that a pack lacks is read from the file's top level.
  private static final String[] PACK_KEYS = {"identifier", "name", "publisher", "tray_image_file",
      "android_play_store_link", "ios_app_download_link", "publisher_email", "publisher_website",
      "privacy_policy_website", "license_agreement_website", "image_data_version", "avoid_cache",
      "animated_sticker_pack"};
  /**
   * Holds the parsed contents.json; it stays null until the first successful parse.
   */
  private JSONObject contents;

  @Override
  public boolean onCreate() {
    return true;
  }

  /**
   * A subclass can override this to supply the JSON from another stream.
   */
  protected InputStream openContents() throws IOException {
    return getContext().getAssets().open("contents.json");
  }

  /**
   * Synchronized because provider calls can arrive on several binder threads at once. The first
   * caller parses the file and the later ones reuse the result.
   */
  private synchronized JSONObject contents() {
    if (contents == null) {
      try (InputStream in = openContents()) {
        // The \\A delimiter makes next() return the whole stream as one token. Any read, parse or
        // runtime failure becomes an IllegalStateException, and contents stays null, so the next
        // call tries again.
        contents = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
      } catch (IOException | JSONException | RuntimeException e) {
        throw new IllegalStateException("contents.json: " + e.getMessage(), e);
      }
    }
    return contents;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    List<String> path = uri.getPathSegments();
    JSONObject all = contents();
    JSONArray packs = all.optJSONArray("sticker_packs");
    MatrixCursor cursor;
    // The first path segment picks the cursor's columns. The stickers path also needs an ID, and
    // any other path is rejected.
    if (path.get(0).equals("metadata")) {
      cursor = new MatrixCursor(PACK_COLUMNS);
    } else if (path.get(0).equals("stickers") && path.size() == 2) {
      cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
    } else {
      throw new IllegalArgumentException("Unknown URI: " + uri);
    }
    // A missing sticker_packs array yields an empty cursor that still has the chosen columns.
    for (int i = 0; packs != null && i < packs.length(); i++) {
      JSONObject pack = packs.optJSONObject(i);
      // With a second segment, only the pack whose identifier matches it is kept; plain metadata
      // lets every pack through.
      if (path.size() == 2 && !pack.optString("identifier").equals(path.get(1))) {
        continue;
      }
      if (path.get(0).equals("metadata")) {
        Object[] row = new Object[PACK_KEYS.length];
        for (int c = 0; c < row.length; c++) {
          // A pack's own value wins. A pack without android_play_store_link takes the top-level
          // one, and a key absent from both gives null.
          Object value = pack.has(PACK_KEYS[c]) ? pack.opt(PACK_KEYS[c]) : all.opt(PACK_KEYS[c]);
          // Booleans become 1 or 0, so avoid_cache true is served as 1; LoadPacksTask's animated
          // check compares with 1.
          row[c] = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
        }
        cursor.addRow(row);
        continue;
      }
      JSONArray stickers = pack.optJSONArray("stickers");
      for (int s = 0; stickers != null && s < stickers.length(); s++) {
        JSONObject sticker = stickers.optJSONObject(s);
        JSONArray emojis = sticker.optJSONArray("emojis");
        StringBuilder joined = new StringBuilder();
        for (int e = 0; emojis != null && e < emojis.length(); e++) {
          // Emojis are joined by commas without spaces, so two emojis give "a,b" and none gives an
          // empty string.
          joined.append(e == 0 ? "" : ",").append(emojis.optString(e));
        }
        cursor.addRow(new Object[]{sticker.optString("image_file"), joined.toString()});
      }
    }
    return cursor;
  }

  @Override
  public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
    List<String> path = uri.getPathSegments();
    // Only a path of exactly three segments under stickers_asset is served; anything else raises
    // FileNotFoundException.
    if (path.size() != 3 || !path.get(0).equals("stickers_asset")) {
      throw new FileNotFoundException("Unknown URI: " + uri);
    }
    try {
      // openFd works only for assets stored uncompressed in the package. A compressed asset raises
      // an IOException, which is reported here as not found.
      return getContext().getAssets().openFd(path.get(1) + "/" + path.get(2));
    } catch (IOException e) {
      throw new FileNotFoundException(path.get(1) + "/" + path.get(2) + ": " + e.getMessage());
    }
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException();
  }
}
