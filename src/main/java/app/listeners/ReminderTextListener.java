/*
 * Sets the notification time label to the thirty_minutes_before string, tags it "d" and dismisses
 * the dialog; repeated taps only set the same values again.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class ReminderTextListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final AlertDialog dialog;

    public ReminderTextListener(NoteDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.notificationTimeText.setText(R.string.thirty_minutes_before);
        activity.notificationTimeText.setTag("d");
        dialog.dismiss();
    }
}
