package common;

import android.app.Dialog;
import android.view.View;

/** The exit dialog's close and No buttons: both dismiss the dialog. */
public final class DialogButtonListener implements View.OnClickListener {
  public final Dialog dialog;

  public DialogButtonListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
