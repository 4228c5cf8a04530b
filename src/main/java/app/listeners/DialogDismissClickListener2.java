package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

/**
 * Closes the dialog and changes nothing else; the dateId it reads is not used.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
    private final AlertDialog dialog;

    public DialogDismissClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;
        int dateId = SecondActivity.dateId;
        dialog.dismiss();
    }
}
