package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

/**
 * Closes the dialog only; the DEFAULT_VALUE it reads is not used.
 */
public final class GoalDetailDismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public GoalDetailDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;
        int value = GoalDetailActivity.DEFAULT_VALUE;
        dialog.dismiss();
    }
}
