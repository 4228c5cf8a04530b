/*
 * Applies one fixed choice in the note reminder dialog. The label becomes the
 * twenty-minutes-before string and is tagged "c", the same letter GoalReminderPickerListener maps
 * to its twenty-minutes option. The dialog is then dismissed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class NoteDetailReminderListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        NoteDetailActivity activity = NoteDetailReminderListener.this.activity;
        AlertDialog dialog = NoteDetailReminderListener.this.dialog;

        activity.notificationTimeText.setText(R.string.twenty_minutes_before);
        activity.notificationTimeText.setTag("c");
        dialog.dismiss();
    }

    public NoteDetailReminderListener(NoteDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
