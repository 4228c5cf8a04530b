/*
 * On click, sets the note detail screen's notification-time text to the two-hours-before string,
 * tags it "f" and closes the picker dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class TwoHoursOptionListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final AlertDialog dialog;

    public TwoHoursOptionListener(NoteDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NoteDetailActivity activity = this.activity;
        AlertDialog alertDialog = this.dialog;
        activity.notificationTimeText.setText(R.string.two_hours_before);
        // NotificationTimeClickListener maps "f" back to the two-hours radio button the next time
        // the picker opens.
        activity.notificationTimeText.setTag("f");
        alertDialog.dismiss();
    }
}
