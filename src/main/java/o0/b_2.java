package o0;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.contract.IntentResultContract;

import common.StickerPackBaseActivity;

/**
 * Built in the constructors of MainActivity (mode 10) and FavoriteListActivity (mode 9): registers
 * the screen for the result of WhatsApp's add intent, which the screen then shows.
 */
public final class b_2 implements ActivityResultCallback<ActivityResult> {
  public final StickerPackBaseActivity activity;

  public b_2(int mode, StickerPackBaseActivity activity) {
    this.activity = activity;
    activity.addPackLauncher = activity.registerForActivityResult(new IntentResultContract(), this);
  }

  @Override
  public final void onActivityResult(ActivityResult result) {
    activity.onAddPackResult(result.getResultCode(), result.getData());
  }
}
