package common;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.contract.IntentResultContract;

/**
 * Built in the constructors of MainActivity and FavoriteListActivity: registers the screen for
 * the result of WhatsApp's add intent, which the screen then shows.
 */
public final class AddPackResultCallback implements ActivityResultCallback<ActivityResult> {
  public final StickerPackBaseActivity activity;

  public AddPackResultCallback(StickerPackBaseActivity activity) {
    this.activity = activity;
    activity.addPackLauncher = activity.registerForActivityResult(new IntentResultContract(), this);
  }

  @Override
  public final void onActivityResult(ActivityResult result) {
    activity.onAddPackResult(result.getResultCode(), result.getData());
  }
}
