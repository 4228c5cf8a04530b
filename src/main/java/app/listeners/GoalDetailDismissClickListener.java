package app.listeners;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog only.
 */
public final class GoalDetailDismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public GoalDetailDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
