/*
 * Click handler that closes the AlertDialog it was built with, whichever view was clicked; the
 * clicked view is ignored.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public DismissDialogClickListener(AlertDialog alertDialog) {
        dialog = alertDialog;
    }
    @Override
    public final void onClick(View arg0) {
        final AlertDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
