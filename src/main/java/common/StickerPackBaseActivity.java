package common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.Dance.Emoji.stickers.forwhatsapp.wastickers.gogoinc.R;

import model.StickerPack;

import util.StickerUriHelper;

/** A screen that offers packs to WhatsApp: the pack list, the favourites and the details. */
public abstract class StickerPackBaseActivity extends BaseActivity {
  public static final int ADD_PACK = 200;
  // Set where the screen registers for the add intent's result (AddPackResultCallback).
  public ActivityResultLauncher<Intent> addPackLauncher;

  public final void addStickerPackToWhatsApp(StickerPack pack) {
    Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
    intent.putExtra("sticker_pack_id", pack.identifier);
    intent.putExtra("sticker_pack_authority", StickerUriHelper.AUTHORITY);
    intent.putExtra("sticker_pack_name", pack.name);
    try {
      if (addPackLauncher != null) {
        addPackLauncher.launch(intent);
      } else {
        startActivityForResult(intent, ADD_PACK);
      }
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, R.string.error_no_whatsapp, Toast.LENGTH_LONG).show();
    }
  }

  /** WhatsApp's answer: a cancelled add with a validation error shows the error. */
  public final void onAddPackResult(int resultCode, Intent data) {
    String error = data == null ? null : data.getStringExtra("validation_error");
    if (resultCode == RESULT_CANCELED && error != null) {
      Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == ADD_PACK) {
      onAddPackResult(resultCode, data);
    }
  }
}
