package common;

import android.app.Dialog;
import android.view.View;

/** The exit dialog's close (mode 0) and No (mode 1) buttons: both dismiss the dialog. */
public final class DialogButtonListener implements View.OnClickListener {
  public final Dialog dialog;

  public DialogButtonListener(Dialog dialog, int mode) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
