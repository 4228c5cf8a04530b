/*
 * Click handler that only dismisses the AlertDialog given to it; PremiumDialogRunnable sets it on
 * the "no" button.
 */
package app.calendar;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
  public final AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }

  public DialogDismissListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

}
