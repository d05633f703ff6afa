/*
 * Runs one of two background jobs, chosen by whether packs are passed to execute, and then updates
 * the screen that started it. With no packs it reads every pack and its stickers from the app's
 * own provider, sums their file sizes and returns the list, or the exception that stopped it. With
 * packs it sets each one's isWhitelisted flag by asking WhatsApp's providers and returns the same
 * array. onPostExecute picks its action by the activity's class: the entry screen shows the error
 * or opens the main list, the main list refreshes, and any other activity is treated as the
 * details screen.
 */
package common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import in.renrator.stickersapp.activities.EntryActivity;
import in.renrator.stickersapp.activities.MainActivity;
import in.renrator.stickersapp.activities.StickerPackDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;

import model.Sticker;
import model.StickerPack;

import util.StickerUriHelper;

/**
 * Without packs (EntryActivity) it loads all packs through the app's ContentProvider and opens
 * MainActivity with them; with packs it asks WhatsApp whether each is already added.
 */
public class LoadPacksTask extends AsyncTask<StickerPack, Void, Object> {
  // WhatsApp's and WhatsApp Business's providers that tell whether a pack is added.
  public static final String[] WHITELIST_CHECKS = {"com.whatsapp.provider.sticker_whitelist_check",
      "com.whatsapp.w4b.provider.sticker_whitelist_check"};
  /**
   * This activity supplies the ContentResolver used in the background and is the screen updated
   * afterwards; onPostExecute casts it to one of three activity classes.
   */
  public final Activity activity;

  public LoadPacksTask(Activity activity) {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(StickerPack... packs) {
    ContentResolver resolver = activity.getContentResolver();
    // An empty varargs array selects the full load. The exception is returned rather than thrown,
    // so onPostExecute can show its message on the main thread.
    if (packs.length == 0) {
      try {
        return loadPacks(resolver);
      } catch (Exception e) {
        return e;
      }
    }
    // The flags are set on the very objects passed in, so the screens holding those packs see the
    // new values when they redraw.
    for (StickerPack pack : packs) {
      pack.isWhitelisted = isAdded(resolver, pack.identifier);
    }
    return packs;
  }

  @Override
  protected final void onPostExecute(Object result) {
    if (activity instanceof EntryActivity) {
      EntryActivity entry = (EntryActivity) activity;
      if (result instanceof Exception) {
        entry.progressView.setVisibility(View.GONE);
        TextView message = entry.findViewById(R.id.error_message);
        message.setText(entry.getString(R.string.error_loading_packs, ((Exception) result).getMessage()));
        message.setVisibility(View.VISIBLE);
        return;
      }
      // The cast expects the entry screen to start the task without packs, so that the result is
      // the ArrayList built by loadPacks.
      entry.startActivity(new Intent(entry, MainActivity.class)
          .putParcelableArrayListExtra("sticker_pack_list", (ArrayList<StickerPack>) result));
      entry.finish();
    } else if (activity instanceof MainActivity) {
      ((MainActivity) activity).adapter.notifyDataSetChanged();
    } else {
      // The buttons follow the flag of the activity's own stickerPack, so they are current only if
      // that object was among the task's arguments.
      StickerPackDetailsActivity details = (StickerPackDetailsActivity) activity;
      boolean added = details.stickerPack.isWhitelisted;
      details.addButton.setVisibility(added ? View.GONE : View.VISIBLE);
      details.alreadyAddedText.setVisibility(added ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Queries the pack metadata, then each pack's sticker rows and the length of each of its files.
   * An IOException from any file aborts the whole load and reaches doInBackground's catch.
   */
  public static ArrayList<StickerPack> loadPacks(ContentResolver resolver) throws IOException {
    ArrayList<StickerPack> packs = new ArrayList<>();
    try (Cursor cursor = resolver.query(StickerUriHelper.build("metadata"), null, null, null, null)) {
      while (cursor.moveToNext()) {
        StickerPack pack = new StickerPack(text(cursor, "sticker_pack_identifier"), text(cursor, "sticker_pack_name"),
            text(cursor, "sticker_pack_publisher"), text(cursor, "sticker_pack_icon"),
            cursor.getInt(cursor.getColumnIndexOrThrow("animated_sticker_pack")) == 1);
        try (Cursor stickers = resolver.query(StickerUriHelper.build("stickers", pack.identifier), null, null, null, null)) {
          while (stickers.moveToNext()) {
            pack.stickers.add(new Sticker(text(stickers, "sticker_file_name")));
          }
        }
        // The sizes of the tray image and of every sticker.
        pack.totalSize = fileSize(resolver, pack, pack.trayImageFile);
        // For example, a 4,000-byte tray and three 30,000-byte stickers give a totalSize of
        // 94,000.
        for (Sticker sticker : pack.stickers) {
          pack.totalSize += fileSize(resolver, pack, sticker.imageFileName);
        }
        packs.add(pack);
      }
    }
    return packs;
  }

  private static String text(Cursor cursor, String column) {
    return cursor.getString(cursor.getColumnIndexOrThrow(column));
  }

  /**
   * Asks the provider for the file's descriptor and returns the length it reports;
   * try-with-resources closes the descriptor before returning.
   */
  private static long fileSize(ContentResolver resolver, StickerPack pack, String file) throws IOException {
    try (AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(StickerUriHelper.buildStickerUri(pack.identifier, file), "r")) {
      return descriptor.getLength();
    }
  }

  /** True when every WhatsApp that answers has the pack, false when none answers. */
  private static boolean isAdded(ContentResolver resolver, String identifier) {
    boolean answered = false;
    // Checks WhatsApp and then WhatsApp Business. A provider whose query yields null or no row is
    // skipped and counts as no answer.
    for (String authority : WHITELIST_CHECKS) {
      Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("is_whitelisted")
          .appendQueryParameter("authority", StickerUriHelper.AUTHORITY)
          .appendQueryParameter("identifier", identifier).build();
      try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
        if (cursor != null && cursor.moveToFirst()) {
          // One answering app without the pack is enough for false, even if the other has it: a
          // consumer result of 1 and a business result of 0 return false.
          if (cursor.getInt(cursor.getColumnIndexOrThrow("result")) != 1) {
            return false;
          }
          answered = true;
        }
      }
    }
    // This is also false when neither provider answered, so the add button stays visible.
    return answered;
  }
}
