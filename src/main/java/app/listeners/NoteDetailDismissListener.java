/*
 * Closes the AlertDialog it was built with when the clicked view is pressed; nothing else changes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class NoteDetailDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public NoteDetailDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
