package common;

import android.app.Dialog;
import android.view.View;

import in.renrator.stickersapp.activities.MainActivity;

/** The exit dialog's Yes: closes the dialog and leaves the app. */
public final class ExitConfirmListener implements View.OnClickListener {
  public final MainActivity activity;
  public final Dialog dialog;

  public ExitConfirmListener(MainActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    activity.finishAffinity();
  }
}
