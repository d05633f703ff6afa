package common;

import android.content.DialogInterface;

import in.renrator.stickersapp.activities.MainActivity;

import mobileads.AdView;

/** Releases the exit dialog's banner, kept in the AdManager's cause, when the dialog closes. */
public final class ExitDialogDismissListener implements DialogInterface.OnDismissListener {
  public final MainActivity activity;

  public ExitDialogDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    ((AdView) activity.adManager.cause).destroy();
  }
}
