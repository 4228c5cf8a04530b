package app.listeners;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener to dismiss the given AlertDialog when a view is clicked.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    // The dialog to be closed when the view is clicked
    private final AlertDialog dialog;

    /**
     * Constructs the listener.
     *
     * @param dialog The AlertDialog that should be dismissed when the click occurs.
     */
    public DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called when the user clicks the view.
     * It dismisses the associated dialog.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {

        // Every click dismisses the dialog and does nothing else, so one instance can serve any
        // view in the dialog that should simply close it.
        dialog.dismiss();
    }
}
