/*
 * Keeps the AlertDialog given at construction and calls dismiss() on it each time the view this
 * listener is set on is clicked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog and changes nothing else.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
    private final AlertDialog dialog;

    public DialogDismissClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
